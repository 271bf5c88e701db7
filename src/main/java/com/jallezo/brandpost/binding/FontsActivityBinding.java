/*
 * Inflates or wraps the fonts screen layout and exposes its LinearLayout root, a nested
 * BannerBinding and four child views. inflate passes the new root to bind. bind looks up each
 * child by id in a fixed order, wraps the banner view in its own binding, and builds the object
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

public final class FontsActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BannerBinding banner;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabCategory;

    @NonNull
    public final ViewPager viewpager;

    public FontsActivityBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
                                @NonNull AppCompatImageView imgBack, @NonNull ProgressBar progressBar,
                                @NonNull TabLayout tabCategory, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.banner = banner;
        this.imgBack = imgBack;
        this.progressBar = progressBar;
        this.tabCategory = tabCategory;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the parent supplies layout parameters
        // while the returned root stays the layout's own. attachToParent true needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontsActivityBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A break from any failed lookup lands on the throw below, with id still holding that
        // lookup's id.
        missingId: {
            id = R.id.banner;
            // The banner is fetched as a plain View because it is the root of a layout with its
            // own binding class.
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // BannerBinding.bind runs before img_back is looked up, so an error raised while
            // binding the banner surfaces ahead of any problem with the later ids here.
            BannerBinding binding_banner = BannerBinding.bind(banner);

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tab_category;
            TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
            if (tabCategory == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; any other root type throws ClassCastException.
            return new FontsActivityBinding((LinearLayout) rootView, binding_banner, imgBack,
                    progressBar, tabCategory, viewpager);
        }
        // For example, if tab_category is absent, banner, img_back and progressBar resolve first,
        // id is R.id.tab_category, and the message ends in id/tab_category.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
