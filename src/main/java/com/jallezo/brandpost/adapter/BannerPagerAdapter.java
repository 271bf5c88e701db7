/*
 * Pages a ViewPager through promotional banners, each inflated on demand with its image loaded
 * from baseUrl plus getBanner_image. A tap on a page dispatches on the banner's link type: to a
 * store page, to poster or background selection after an interstitial ad, or to other screens.
 * Some targets are chosen by setting the static AppHelper.templateType before the launch rather
 * than through an intent extra. instantiateItem adds each page's root view to the container and
 * returns it as the page key. destroyItem removes that view, and isViewFromObject matches the two
 * by identity.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.binding.RowAdsBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.login.ReferAndEarnActivity;
import com.jallezo.brandpost.model.BannerLink;
import com.bumptech.glide.request.RequestOptions;
import androidx.viewpager.widget.PagerAdapter;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.bumptech.glide.Priority;
import com.welrovo.PaymentActivity;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    public List<BannerLink> banners;
    public String baseUrl;
    /**
     * Reused by every click and by the ad callbacks; it holds only the most recently built intent.
     */
    public Intent launchIntent;
    /**
     * Shared decode settings: immediate priority, images sized to 720 by 260, and all disk caching
     * on, so a page that is paged back to can load from disk.
     */
    public static final RequestOptions requestOptions = new RequestOptions()
            .priority(Priority.IMMEDIATE)
            .override(720, 260)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public BannerPagerAdapter(List<BannerLink> banners, String baseUrl) {
        this.banners = banners;
        this.baseUrl = baseUrl;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // banners must not be null; unlike the RecyclerView adapters there is no null check here.
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the root is added to the container explicitly after the
        // image and listener are set up.
        final RowAdsBinding binding = RowAdsBinding.inflate(
                LayoutInflater.from(
                        container.getContext()),
                container,
                false
        );
        // Any exception while loading or wiring the click is only logged; the page is still added
        // and returned, just without an image or click handler.
        try {
            ImageLoader.loadImageWithOptions(
                    binding.imgAds,
                    binding.progressBar,
                    baseUrl + banners.get(position).getBanner_image(),
                    requestOptions
            );

            binding
                    .getRoot()
                    .setOnClickListener(v -> onBannerClick(position, container, v));

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ViewPager) container).addView(binding.getRoot(), 0);
        // The root view is the key object, which isViewFromObject checks by reference.
        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void onBannerClick(int position, @NonNull ViewGroup container, View view) {
        // Link types: 1 store page, 2 poster selection, 3 background selection, 4 payment, 5/7/8/9
        // the tabbed template screen, 10 category posters, 6 login or refer, 11 custom post; any
        // other value does nothing.
        switch (banners.get(position).getLink_type()) {
            case 1: {
                // Tries the store app first; only ActivityNotFoundException triggers the web store
                // fallback, and other exceptions propagate.
                try {
                    launchIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "market://details?id=" + banners.get(position).getPkg_name()
                            )
                    );
                    launchIntent.setPackage("com.android.vending");
                    container.getContext().startActivity(launchIntent);

                } catch (ActivityNotFoundException anfe) {
                    container.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + banners.get(position).getPkg_name())
                            )
                    );
                }
                break;
            }


            // Navigation runs from the callback given to AdHelper.loadInterstitialAd rather than
            // straight away; the cast requires the container's context to be an Activity.
            case 2: {
                    AdHelper.loadInterstitialAd(
                            (Activity) container.getContext(),
                            () -> openPosterSelection(container, position)
                    );
                break;
            }
            case 3: {
                    AdHelper.loadInterstitialAd(
                            (Activity) container.getContext(),
                            () -> openBackgroundSelection(container, position)
                    );
                break;
            }


            case 5: {
                    // The template choice goes through the static AppHelper.templateType, so it
                    // must be set before startActivity; "1" is used here.
                    AppHelper.templateType = "1";
                    launchIntent = new Intent(
                            container.getContext(),
                            NewTabCategoryPosterActivity.class
                    );
                    container.getContext().startActivity(launchIntent);
                    break;
                }

            case 4: {
                    launchIntent = new Intent(
                            container.getContext(),
                            PaymentActivity.class
                    );
                    container.getContext().startActivity(launchIntent);
                    break;
                }

            // Same pattern as case 5, with templateType "6", and launched from the clicked view's
            // context instead of the container's.
            case 7: {
                    AppHelper.templateType = "6";
                    launchIntent = new Intent(
                            view.getContext(),
                            NewTabCategoryPosterActivity.class
                    );
                    view.getContext().startActivity(launchIntent);
                    break;
                }

            case 8: {
                    AppHelper.templateType = "8";
                    launchIntent = new Intent(
                            view.getContext(),
                            NewTabCategoryPosterActivity.class
                    );
                    view.getContext().startActivity(launchIntent);
                    break;
                }

            case 9: {
                    AppHelper.templateType = "9";
                    launchIntent = new Intent(
                            view.getContext(),
                            NewTabCategoryPosterActivity.class
                    );
                    view.getContext().startActivity(launchIntent);
                    break;
                }

            case 10: {
                launchIntent = new Intent(view.getContext(), CategoryPosterActivity.class);
                // The extra "type" is an int, 2 here, while openPosterSelection sends 3 under the
                // same key.
                launchIntent.putExtra("type", 2);
                view.getContext().startActivity(launchIntent);
                break;
            }

            case 6: {
                // Users who are not logged in get the login screen; logged-in users get
                // refer-and-earn with "isBack" set to true.
                if (!AppHelper.isLoggedIn(container.getContext())) {
                    launchIntent = new Intent(container.getContext(), LoginActivity.class);
                    container.getContext().startActivity(launchIntent);
                } else {
                    launchIntent = new Intent(container.getContext(), ReferAndEarnActivity.class);
                    launchIntent.putExtra("isBack", true);
                    container.getContext().startActivity(launchIntent);
                }
                break;
            }

            case 11: {
                // The last case, so control leaves the switch after it without a break.
                launchIntent = new Intent(view.getContext(), SelectCustomPostActivity.class);
                view.getContext().startActivity(launchIntent);
            }


        }


    }

    /**
     * Opens poster selection for the banner's getCategory_id, with "type" 3 and the banner name as
     * the title.
     */
    private void openPosterSelection(@NonNull ViewGroup container, int position) {
        launchIntent = new Intent(container.getContext(), SelectPosterActivity.class);
        launchIntent.putExtra("title", banners.get(position).getName());
        launchIntent.putExtra("categoryId", banners.get(position).getCategory_id());
        launchIntent.putExtra("type", 3);
        container.getContext().startActivity(launchIntent);
    }

    /**
     * Uses getBg_category_id rather than getCategory_id, and always sends categoryType 1, the same
     * extra keys as BackgroundAdapter.openCategory.
     */
    private void openBackgroundSelection(@NonNull ViewGroup container, int position) {
        launchIntent = new Intent(container.getContext(), SelectBackgroundActivity.class);
        launchIntent.putExtra("title", banners.get(position).getName());
        launchIntent.putExtra("categoryId", banners.get(position).getBg_category_id());
        launchIntent.putExtra("categoryType", 1);
        container.getContext().startActivity(launchIntent);
    }
}
