/*
 * Builds the dashboard home screen from configuration JSON cached in preferences, parsing it on a
 * worker thread into lists and then binding those lists to RecyclerViews and an auto-sliding
 * banner pager on the UI thread. Tapping tiles, headers and list items starts other activities,
 * some only after an interstitial-ad step run through AdHelper. Festival date tabs first look for
 * a cached result stored under the date string; otherwise they send a network request whose reply
 * arrives in onResponse and is cached. One Handler drives the banner slide runnable, which onPause
 * stops and onResume restarts. Once binding finishes, populateHome may show one promotional popup
 * chosen from preference flags.
 */
package com.jallezo.brandpost.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.activity.CategoryDataActivity;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.binding.FragmentHomeBinding;
import com.jallezo.brandpost.binding.OfferBannerBinding;
import com.jallezo.brandpost.adapter.BannerAdapter2;
import com.jallezo.brandpost.adapter.BannerPagerAdapter;
import com.jallezo.brandpost.adapter.CategoryAdapter2;
import com.jallezo.brandpost.adapter.FeaturedAdapter;
import com.jallezo.brandpost.adapter.FestivalAdapter;
import com.jallezo.brandpost.adapter.FestivalTabAdapter;
import com.jallezo.brandpost.adapter.InAppAdAdapter;
import com.jallezo.brandpost.adapter.ThumbnailAdapter;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.BackgroundCategory;
import com.jallezo.brandpost.model.BackgroundCategory2;
import com.jallezo.brandpost.model.BannerLink;
import com.jallezo.brandpost.model.ImageInfo;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.PosterTemplate;
import com.google.gson.Gson;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.login.ReferAndEarnActivity;
import com.bumptech.glide.load.DataSource;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.bumptech.glide.load.engine.GlideException;
import com.welrovo.FreeTrailActivity;
import com.welrovo.PaymentActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Implements ApiCallback so that the per-date festival request made in loadFestivalBgs delivers
 * its reply to onResponse on this fragment.
 */
public class HomeFragment extends Fragment implements ApiCallback {
    /**
     * Parsed from the "main_data" preference in loadHomeData. populateHome reads it directly, so
     * if parsing failed, the exception there is caught and the sections after the first homeData
     * access are never bound.
     */
    public AppConfigResponse homeData;
    /**
     * Page index that slideRunnable moves the banner pager to; it wraps back to 0 after the last
     * page.
     */
    public int currentPage ;
    /**
     * Date string produced by AppHelper.getDateStringOffset. It is both the preference key for
     * that date's cached background JSON and the "festival_date" request parameter.
     */
    public String festivalDateKey = "";
    /**
     * Poster categories from homeData with one null appended at the end; BannerAdapter2 shows the
     * whole list, and onCategoryClick treats the null entry as the "choose type" tile.
     */
    public ArrayList<PosterTemplate> categories = new ArrayList<>();
    public DashBroadActivity activity;
    public FestivalAdapter adapter;
    public FestivalTabAdapter festivalTabAdapter;
    public String userId;
    public FragmentHomeBinding binding;
    /**
     * Banners for the top pager, filtered in loadHomeData according to purchase and ads-free
     * state.
     */
    public ArrayList<BannerLink> personalAds = new ArrayList<>();
    /**
     * Created in onCreateView on the main thread, so it is bound to the main looper; it schedules
     * slideRunnable.
     */
    public Handler handler;
    /**
     * Holds only trending entries whose bg_type is 0.
     */
    public ArrayList<BackgroundCategory2> trendingBgs = new ArrayList<>();
    /**
     * Backgrounds with category_type 1; shown when festival tab 0 is selected.
     */
    public ArrayList<BackgroundCategory> upcomingBgs = new ArrayList<>();
    /**
     * Result of the most recent per-date festival lookup, whether it came from the cache or the
     * network.
     */
    public ArrayList<BackgroundCategory> searchResults = new ArrayList<>();

    public ArrayList<BackgroundCategory> businessBgs = new ArrayList<>();
    public Intent intent;
    public ArrayList<BackgroundCategory> generalBgs = new ArrayList<>();
    /**
     * Tab labels for the festival date strip, filled in loadHomeData.
     */
    public ArrayList<String> festivalDates = new ArrayList<>();
    /**
     * After populateHome runs, holds only entries whose status is 1, while allInAppAds keeps the
     * full parsed list.
     */
    public ArrayList<ImageInfo> inAppAds = new ArrayList<>();
    /**
     * Gson type for ArrayList<BackgroundCategory>, set together with gson in loadHomeData.
     * loadFestivalBgs and onResponse both depend on these two fields, so loadHomeData has to run
     * first.
     */
    public Type categoryListType;
    public Gson gson;
    /**
     * Non-null only when populateHome found personal ads. onPause and onResume use it to decide
     * whether the slide loop should be paused or resumed.
     */
    public BannerPagerAdapter bannerAdapter;
    public ArrayList<ImageInfo> allInAppAds=new ArrayList<>();
    public HomeFragment() {
        // Starts the banner at page 0.
        currentPage=0;
        // Required empty public constructor
    }

    /**
     * Sends the business-name search to the background picker after the interstitial step; type
     * becomes the "pos" extra.
     */
    public void searchBackgrounds(int type, String search) {
       AdHelper.loadInterstitialAd(activity, ()->openBackgroundSelector(search,type));
    }

    /**
     * Always opens the background picker with categoryType 10 and passes the category id saved in
     * preferences under "category_id".
     */
    private void openBackgroundSelector(String search, int type) {
        intent = new Intent(activity, SelectBackgroundActivity.class);
        intent.putExtra("categoryType",10);
        intent.putExtra("title", search);
        intent.putExtra("categoryId", AppHelper.getMainStringPref(activity, "category_id"));
        intent.putExtra("pos", type);
        startActivity(intent);
    }

    /**
     * Position -1 reuses the custom-post header's click, which also goes through the ad step. The
     * trailing null entry starts the activity's type selection. Categories with is_frame_show 1
     * open SelectPosterActivity at once; all others open it only after the interstitial callback.
     */
    private void onCategoryClick(int position) {
        if (position == -1){
            binding.txtCustomCate.performClick();
        }else {
                if (categories.get(position) == null){
                    activity.startTypeSelection();
                }else {
                    if (categories.get(position).getIs_frame_show() == 1) {
                        intent = new Intent(activity, SelectPosterActivity.class);
                        intent.putExtra("categoryId", categories.get(position).getId());
                        intent.putExtra("title", categories.get(position).getSearch_text());
                        intent.putExtra("is_frame_show", categories.get(position).getIs_frame_show());
                        startActivity(intent);
                    } else {
                        AdHelper.loadInterstitialAd(activity, ()->openCategoryPoster(position));
                    }
                }

        }

    }

    /**
     * Builds the same intent as the direct branch in onCategoryClick, but runs later as the ad
     * callback, so categories must not have changed in between.
     */
    private void openCategoryPoster(int position) {
        intent = new Intent(activity, SelectPosterActivity.class);
        intent.putExtra("categoryId", categories.get(position).getId());
        intent.putExtra("title", categories.get(position).getSearch_text());
        intent.putExtra("is_frame_show", categories.get(position).getIs_frame_show());
        startActivity(intent);
    }

    /**
     * The adapter position is passed on as the background picker's "pos" extra, together with the
     * business name currently shown.
     */
    private void onUsersCategoryClick(int position) {
        searchBackgrounds(position, binding.txtBusinessname.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Creates the view binding and loads the data; the heavy parsing runs on a worker thread,
        // and the UI is filled later by populateHome.
        binding = FragmentHomeBinding.inflate(inflater);
        activity = (DashBroadActivity) getActivity();
        handler = new Handler();
        AppHelper.loadCount=0;
        // Each adapter built in this class receives this userId.
        userId = AppHelper.getEncryptedDeviceKey(activity);
        binding.rvTranding.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.rvSelectBusiness.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.rvNativeAds.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.txtBusinessname.setText(AppHelper.getMainStringPref(activity, "business_name"));

        binding.rvUpcoming.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.rvBusiness.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.rvGeneralCate.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.rvCustom.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The category_type passed here matches the numbers used when sorting backgrounds in
        // loadHomeData: 0 general, 1 upcoming, 2 business. The tile handlers below add 3 quotes, 4
        // gods and 5 politics.
        binding.txtBusinessCate.setOnClickListener(view -> {
            openCategoryData("Business Categories",2);
        });
        binding.rvDateUpcoming.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        binding.txtUpcoming.setOnClickListener(view -> {
            openCategoryData("Upcoming Festivals",1);
        });
        binding.txtGeneralcate.setOnClickListener(view -> {
            openCategoryData("General Categories",0);
        });
        binding.txtCustomCate.setOnClickListener(view -> {
            onCustomPostEditClick(view);
        });
        binding.txtSelectBusiness.setOnClickListener(view -> {
            searchBackgrounds(0, binding.txtBusinessname.getText().toString());
        });
        binding.imgStory.setOnClickListener(view -> {
                    // The story tile starts CategoryPosterActivity directly with type 2 and no ad
                    // step.
                    intent = new Intent(activity, CategoryPosterActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
        );
        binding.imgVisiting.setOnClickListener(view -> {
                    onCategoryVisitingCardClick(view);
                }
        );
        binding.imgDaily.setOnClickListener(view -> {
                    onCategoryDailyPostClick(view);
                }
        );
        binding.imgGod.setOnClickListener(view -> {
                    onCategoryGodClick(view);
                }
        );
        binding.imgPolitical.setOnClickListener(view -> {
                    onCategoryPoliticalClick(view);
                }
        );
        binding.imgBusiness.setOnClickListener(view -> {
                    onCategoryBusinessClick(view);
                }
        );
        binding.imgCustom.setOnClickListener(view -> {
                    onCustomPostClick(view);
                }
        );
        binding.imgPoster.setOnClickListener(view -> {
                    onCategoryOnPostClick(view);
                }
        );
        binding.imgInvitation.setOnClickListener(view -> {
                    onCategoryInvitationClick(view);
                }
        );
        binding.imgJob.setOnClickListener(view -> {
                    onCategoryJobClick(view);
                }
        );
        // loadHomeData runs synchronously on the worker, and the post is queued only after it
        // returns, so populateHome always sees fully built lists. The 200 ms is an extra delay on
        // the main looper, not a wait for the load to finish.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler2 = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            loadHomeData();
            // Refresh UI with api category data
            handler2.postDelayed(() -> activity.runOnUiThread(this::populateHome), 200);
        });
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Stops the banner slide chain so the pager is not changed while the screen is paused.
        super.onPause();
        try {
            if (bannerAdapter != null) {
                if (handler != null && slideRunnable != null) {
                    handler.removeCallbacks(slideRunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sets the "is_type" preference to 1 each time the screen resumes.
            AppHelper.saveMainIntPref(activity, "is_type",1);

            // On the first resume bannerAdapter is usually still null because populateHome runs
            // later, so the first slide is started by populateHome's 6000 ms post instead.
            if (bannerAdapter != null) {
                if (handler != null && slideRunnable !=null) {
                    handler.postDelayed(slideRunnable, slideDelay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCategoryJobClick(View view) {
        // These tile handlers send no intent extras. The shared AppHelper.templateType set just
        // before the launch is the only value that tells the launches apart (9, 6, 1, 8).
        AppHelper.templateType = "9";
        intent = new Intent(activity, NewTabCategoryPosterActivity.class);
        startActivity(intent);
    }

    private void onCategoryInvitationClick(View view) {
        AppHelper.templateType = "6";//invitation
        intent = new Intent(activity, NewTabCategoryPosterActivity.class);
        startActivity(intent);
    }

    private void onCategoryOnPostClick(View view) {
        AppHelper.templateType = "1";
        intent = new Intent(activity, NewTabCategoryPosterActivity.class);
        startActivity(intent);
    }

    /**
     * Takes the same path as onCustomPostEditClick: the ad step, then the custom post screen.
     */
    private void onCustomPostClick(View view) {
        AdHelper.loadInterstitialAd(activity, ()->openCustomPostScreen());
    }

    private void onCategoryBusinessClick(View view) {
        openCategoryData("Business Categories",2);
    }

    private void onCategoryPoliticalClick(View view) {
        openCategoryData("Politics Categories",5);
    }

    private void onCategoryGodClick(View view) {
        openCategoryData("Gods",4);
    }

    private void onCategoryDailyPostClick(View view) {
        openCategoryData("Quotes",3);
    }

    private void onCategoryVisitingCardClick(View view) {
        AppHelper.templateType = "8";
        intent = new Intent(activity, NewTabCategoryPosterActivity.class);
        startActivity(intent);
    }

    private void onCustomPostEditClick(View view) {
        AdHelper.loadInterstitialAd(activity, ()->openCustomPostScreen());
    }

    private void openCustomPostScreen() {
        intent = new Intent(activity, SelectCustomPostActivity.class);
        startActivity(intent);

    }

    /**
     * Runs on the worker thread and only fills fields; it touches no views. Any exception, such as
     * a missing or unparsable "main_data", is printed and leaves the lists partly filled.
     */
    public void loadHomeData() {
        try {
            if (activity !=null) {
                ScreenTracker.logScreen(activity, "HomePost Fragment");
                String homeJson = AppHelper.getMainStringPref(activity, "main_data");
                homeData = new Gson().fromJson(homeJson, AppConfigResponse.class);
                // 16 labels, offsets 0 to 15. Index 0 is shown from upcomingBgs (see
                // showTabContent), and the others are fetched by date. The lists are cleared first
                // so a second run in the same fragment instance does not append again.
                festivalDates.clear();
                generalBgs.clear();
                upcomingBgs.clear();
                businessBgs.clear();
                categories.clear();
                personalAds.clear();
                for (int i = 0; i < 16; i++) {
                    festivalDates.add(AppHelper.getDateOffsetLabel(i));
                }
                gson = new Gson();
                // Only bg_type 0 entries are kept. Those with a category_type other than 0, 1 or 2
                // fall through the switch and are dropped.
                for (BackgroundCategory bg : homeData.getBgCategory()) {
                    if (bg.getBg_type() == 0) {
                        switch (bg.getCategory_type()) {
                            case 0:
                                generalBgs.add(bg);
                                break;
                            case 1:
                                upcomingBgs.add(bg);
                                break;
                            case 2:
                                businessBgs.add(bg);
                                break;
                        }
                    }

                }
                categories.addAll(homeData.getCategories());
                // The null entry becomes the last tile in rvCustom, which onCategoryClick maps to
                // startTypeSelection.
                categories.add(null);
                categoryListType = new TypeToken<ArrayList<BackgroundCategory>>() {
                }.getType();
                // When nothing is purchased, every personal ad is kept. When purchased, link_type
                // 4 is dropped, and if the user is also ads-free, link_type 1 is dropped too.
                // Example: types [1, 2, 4] with purchase and ads-free give [2]; with purchase only
                // they give [1, 2].
                if (homeData.getPersonalads() != null && homeData.getPersonalads().size() > 0) {
                    if (AppHelper.isPurchased(activity)) {
                        for (BannerLink bannerAd : homeData.getPersonalads()) {
                            if (bannerAd.getLink_type() != 4) {
                                if (AppHelper.isAdsFree(activity)) {
                                    if (bannerAd.getLink_type() == 1) {
                                        continue;
                                    } else {
                                        personalAds.add(bannerAd);
                                    }
                                } else {
                                    personalAds.add(bannerAd);
                                }
                            }
                        }
                    } else {
                        personalAds.addAll(homeData.getPersonalads());
                    }
                }
                if (homeData.getTrending_bg() != null && homeData.getTrending_bg().size() > 0) {
                    // The list is cleared only when new trending data exists, so an empty server
                    // list leaves the earlier entries in place.
                    trendingBgs.clear();
                    for (BackgroundCategory2 backgroundCategory : homeData.getTrending_bg()) {
                        if (backgroundCategory.getBg_type() == 0) {
                            trendingBgs.add(backgroundCategory);
                        }
                    }
                }
                // Ads-free users skip the in-app ad JSON, so inAppAds keeps its earlier value,
                // which starts empty.
                if (!AppHelper.isAdsFree(activity)) {
                    if (AppHelper.getMainStringPref(activity, "in_app_ads") != null && !AppHelper.getMainStringPref(activity, "in_app_ads").equalsIgnoreCase("")) {
                        String response = AppHelper.getMainStringPref(activity, "in_app_ads");
                        Type listType = new TypeToken<ArrayList<ImageInfo>>() {
                        }.getType();
                        inAppAds = gson.fromJson(response, listType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts CategoryDataActivity with the header title and category_type number that the header
     * or tile stands for.
     */
    public void openCategoryData(String title, int categoryType) {
        intent = new Intent(activity, CategoryDataActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("category_type", categoryType);
        startActivity(intent);
    }

    /**
     * A cached, non-empty JSON for festivalDateKey is shown at once. Otherwise the list is hidden
     * behind a progress bar and request number 1 is sent; its reply is handled in onResponse.
     * festivalTabAdapter and gson must already be set, which populateHome and loadHomeData do.
     */
    public void loadFestivalBgs() {
        String response = AppHelper.getMainStringPref(activity, festivalDateKey);
        if (response != null && !response.equalsIgnoreCase("")) {
            festivalTabAdapter.resetClickLock();
            searchResults = gson.fromJson(response, categoryListType);
            adapter = new FestivalAdapter(searchResults, userId);
            binding.rvUpcoming.setAdapter(adapter);
            binding.rvUpcoming.setVisibility(View.VISIBLE);
            binding.txtDateNoData.setVisibility(View.GONE);
            binding.pbUpcoming.setVisibility(View.GONE);
        } else {
            binding.pbUpcoming.setVisibility(View.VISIBLE);
            binding.rvUpcoming.setVisibility(View.INVISIBLE);
            binding.txtDateNoData.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("festival_date", festivalDateKey);
            ApiClient.postRequest(activity, HomeFragment.this, "USKmAV+4leBZXb08joKCgTfPSjIV0EoHHm76JnI4K8GiDrUWloTnnYy7ijmkDlBk", params, 1);
        }
    }

    @Override
    public void onResponse(JSONObject response, int number) {
        try {
            // Releases the tab click lock on every reply, even when the body is null, so the user
            // can choose another date.
            festivalTabAdapter.resetClickLock();
            if (LoadingDialog.isShowing()){
                LoadingDialog.hide();
            }
            // When response is null, the progress bar is left as it was.
            if (response !=null) {
                String bgCategory = response.getString("bg_category");
                binding.pbUpcoming.setVisibility(View.GONE);
                searchResults = gson.fromJson(bgCategory, categoryListType);
                // Only non-empty results are cached, so a date with no backgrounds is requested
                // again the next time its tab is opened. Example: an empty "bg_category" array
                // shows the no-data text and stores nothing.
                if (searchResults.size() > 0) {
                    AppHelper.saveStringPref(activity, festivalDateKey, bgCategory);
                    adapter = new FestivalAdapter(searchResults, userId);
                    binding.rvUpcoming.setAdapter(adapter);
                    binding.rvUpcoming.setVisibility(View.VISIBLE);
                    binding.txtDateNoData.setVisibility(View.GONE);
                } else {
                    binding.txtDateNoData.setVisibility(View.VISIBLE);
                    binding.rvUpcoming.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBannerImage(String url, int type) {
        // submit() starts the load without an ImageView target. Integer.MIN_VALUE is Glide's
        // Target.SIZE_ORIGINAL value, so the image is requested at its original size.
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The listener may run off the main thread, so the dialog is built through
                // runOnUiThread. Returning false in both callbacks leaves Glide's normal handling
                // in place. A failed load shows no popup.
                activity.runOnUiThread(() ->
                        showPopupBanner(resource, type)
                );
                return false;
            }
        }).override(Integer.MIN_VALUE).submit();

    }

    /**
     * Shows the loaded banner in a dialog with a transparent window background. Before the dialog
     * opens, the switch marks a banner in show-once mode "1" as seen, so showBannerIfNeeded skips
     * it next time. Mode "2" is never marked, so such a banner appears on every call.
     */
    public void showPopupBanner(Drawable url, int type) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        OfferBannerBinding b = OfferBannerBinding.inflate(getLayoutInflater());
        dialog.setView(b.getRoot());
        AlertDialog bottomSheetDialog = dialog.create();
        if (bottomSheetDialog.getWindow() != null) {
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        switch (type) {
            case 1:
                if (AppHelper.getMainStringPref(activity, "is_show_offer_banner").equalsIgnoreCase("1")) {
                    AppHelper.saveStringPref(activity, "isshow", "0");
                }
                break;
            case 2:
                if (AppHelper.getMainStringPref(activity, "is_ads_popup_banner").equalsIgnoreCase("1")) {
                    AppHelper.saveStringPref(activity, "adspopupbanner", "0");
                }
                break;
            case 3:
                if (AppHelper.getMainStringPref(activity, "is_free_trial_show").equalsIgnoreCase("1")) {
                    // The trial flag works inversely to the others: showBannerIfNeeded shows the
                    // trial banner while it is not "1".
                    AppHelper.saveStringPref(activity, "is_trial_show_new", "1");
                }
                break;
            case 4:
                if (AppHelper.getMainStringPref(activity, "is_show_referral_banner").equalsIgnoreCase("1")) {
                    AppHelper.saveStringPref(activity, "isshow_referral_banner", "0");
                }
                break;
        }
        // The listener returns true, so it consumes all touch events, but it acts only on
        // ACTION_DOWN. Any press closes the dialog; a press outside the 300-pixel top-right corner
        // also starts the banner's target screen.
        b.imgBanner.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // a tap in the top-right corner only closes the popup
                if (x > (view.getWidth() - 300) && y < 300) {
                    bottomSheetDialog.dismiss();
                } else {
                    bottomSheetDialog.dismiss();
                    switch (type) {
                        case 1:
                            intent = new Intent(activity, PaymentActivity.class);
                            intent.putExtra("isDashbroad", true);
                            startActivity(intent);
                            break;
                        case 2:
                            try {
                                // Tries the Play Store app first by restricting the intent to its
                                // package. If that launch throws, the catch opens the same app id
                                // as a web store page.
                                Uri uri = Uri.parse("market://details?id=" + AppHelper.getMainStringPref(activity, "ads_popup_target"));
                                Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
                                appIntent.setPackage("com.android.vending");
                                startActivity(appIntent);
                            } catch (Exception e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppHelper.getMainStringPref(activity, "ads_popup_target"))));
                            }
                            break;
                        case 3:
                            // Free trial and referral both send users who are not logged in to
                            // LoginActivity first. Only the trial case adds a "type" extra.
                            if (!AppHelper.isLoggedIn(activity)) {
                                intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("type", 11111);
                            } else {
                                intent = new Intent(activity, FreeTrailActivity.class);
                            }
                            startActivity(intent);
                            break;
                        case 4:
                            if (!AppHelper.isLoggedIn(activity)) {
                                intent = new Intent(activity, LoginActivity.class);
                            } else {
                                intent = new Intent(activity, ReferAndEarnActivity.class);
                            }
                            startActivity(intent);
                            break;
                    }
                }

            }
            return true;
        });
        b.imgBanner.setImageDrawable(url);
        bottomSheetDialog.show();
    }

    /**
     * At most one popup is requested per call, in this priority: offer, ads popup, free trial,
     * referral; purchased users can get only the referral banner. isFree stays true when nobody is
     * logged in, and otherwise depends on is_free_plan being 0 or 1.
     */
    public void showBannerIfNeeded() {
        boolean isFree = true;
        if (AppHelper.isLoggedIn(activity)) {
            String s = AppHelper.getUserDetails2(activity);
            LoginResponse2 loginResponse = new Gson().fromJson(s, LoginResponse2.class);
            isFree = (loginResponse.getUserData().getUserDetails().getIs_free_plan() == 0) || (loginResponse.getUserData().getUserDetails().getIs_free_plan() == 1);
        }
        if (!AppHelper.isPurchased(activity)) {
            // Each banner shows when its server flag is "2", or when it is "1" and the matching
            // seen flag still has its default "1". Example: is_show_offer_banner "1" shows the
            // offer banner once; showPopupBanner then stores "0" under "isshow", so the next call
            // moves on to the next condition.
            if ((AppHelper.getMainStringPref(activity, "is_show_offer_banner").equalsIgnoreCase("1") && AppHelper.getMainStringPrefDefault(activity, "isshow", "1").equalsIgnoreCase("1")) || AppHelper.getMainStringPref(activity, "is_show_offer_banner").equalsIgnoreCase("2")) {
                loadBannerImage(AppHelper.getMainStringPref(activity, "offer_banner"), 1);
            } else if ((AppHelper.getMainStringPref(activity, "is_ads_popup_banner").equalsIgnoreCase("1") && AppHelper.getMainStringPrefDefault(activity, "adspopupbanner", "1").equalsIgnoreCase("1")) || AppHelper.getMainStringPref(activity, "is_ads_popup_banner").equalsIgnoreCase("2")) {
                loadBannerImage(AppHelper.getMainStringPref(activity, "ads_popup_banner"), 2);
            } else if (isFree && (AppHelper.getMainStringPrefDefault(activity, "is_free_trial_show", "0").equalsIgnoreCase("1") && !AppHelper.getMainStringPrefDefault(activity, "is_trial_show_new", "0").equalsIgnoreCase("1")) || (isFree && AppHelper.getMainStringPrefDefault(activity, "is_free_trial_show", "0").equalsIgnoreCase("2"))) {
                loadBannerImage(AppHelper.getMainStringPref(activity, "free_trial_banner"), 3);
            } else if ((AppHelper.getMainStringPref(activity, "is_show_referral_banner").equalsIgnoreCase("1") && AppHelper.getMainStringPrefDefault(activity, "isshow_referral_banner", "1").equalsIgnoreCase("1")) || AppHelper.getMainStringPref(activity, "is_show_referral_banner").equalsIgnoreCase("2")) {
                loadBannerImage(AppHelper.getMainStringPref(activity, "referral_popup_banner"), 4);
            }
        } else {
            if ((AppHelper.getMainStringPref(activity, "is_show_referral_banner").equalsIgnoreCase("1") && AppHelper.getMainStringPrefDefault(activity, "isshow_referral_banner", "1").equalsIgnoreCase("1")) || AppHelper.getMainStringPref(activity, "is_show_referral_banner").equalsIgnoreCase("2")) {
                loadBannerImage(AppHelper.getMainStringPref(activity, "referral_popup_banner"), 4);
            }
        }
    }
    // banner ads -----------------------------------
    public Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (activity != null) {
                    activity.runOnUiThread(()->{
                        currentPage = binding.pagerAdvertise.getCurrentItem() + 1;
                        if (bannerAdapter.getCount() == currentPage) {
                            currentPage = 0;
                        }
                        binding.pagerAdvertise.setCurrentItem(currentPage, true);
                        handler.postDelayed(slideRunnable, slideDelay);
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Interval in milliseconds between automatic banner slides, used by slideRunnable and
     * onResume.
     */
    public final int slideDelay = 3000;

    /**
     * Runs on the UI thread after loadHomeData and binds every section. It ends by requesting a
     * popup and enabling the activity's buttons; an exception earlier in the method skips those
     * last steps.
     */
    public void populateHome() {
        try {
            // personal banner ads
            if (personalAds != null && personalAds.size() > 0) {
                binding.pagerAdvertise.setVisibility(View.VISIBLE);
                bannerAdapter = new BannerPagerAdapter(personalAds, userId);
                binding.pagerAdvertise.setAdapter(bannerAdapter);
                // on ads page change
                binding.pagerAdvertise.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    // Any scroll-state change, including the user dragging the pager, cancels the
                    // pending slide and restarts a 6000 ms countdown. Removing the callback first
                    // keeps a second slide chain from starting.
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        try {
                            if (bannerAdapter != null) {
                                handler.removeCallbacks(slideRunnable);
                                handler.postDelayed(slideRunnable, 6000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                try {
                    if (bannerAdapter != null) {
                        handler.postDelayed(slideRunnable, 6000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // festivals
            if (activity != null) {
                // Each date tab click goes to showTabContent with the tab's position, which is
                // also its day offset.
                festivalTabAdapter = new FestivalTabAdapter(festivalDates, position -> {
                    showTabContent(position);
                });
                binding.rvDateUpcoming.setAdapter(festivalTabAdapter);
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.lnrTrending.setVisibility(View.VISIBLE);
                // rvUpcoming starts with the tab-0 list. The adapter field is then reassigned to
                // the business adapter, so after this block it no longer refers to the upcoming
                // list.
                adapter = new FestivalAdapter(upcomingBgs, userId);
                binding.rvUpcoming.setAdapter(adapter);
                adapter = new FestivalAdapter(businessBgs, userId, true, this::triggerBusinessTab);
                binding.rvBusiness.setAdapter(adapter);
                FestivalAdapter adapter1 = new FestivalAdapter(generalBgs, userId, true, this::triggerGeneralTab);//general festival adapter
                binding.rvGeneralCate.setAdapter(adapter1);
                if (generalBgs.size() == 0) {
                    binding.lnrGeneral.setVisibility(View.GONE);
                }
            }
            // This overrides the VISIBLE set above; the trending section comes back only if
            // trendingBgs has entries.
            binding.lnrTrending.setVisibility(View.GONE);
            binding.lnrNativeAds.setVisibility(View.GONE);
            // allInAppAds is cleared first, and inAppAds is rebuilt in place from it, so only ads
            // with status 1 reach the adapter. Example: statuses [1, 0, 1] leave two ads.
            allInAppAds.clear();
            // In app ADs

            if (inAppAds != null && inAppAds.size() > 0) {
                allInAppAds.addAll(inAppAds);
                inAppAds.clear();
                for (ImageInfo ads : allInAppAds) {
                    if (ads.status == 1) {
                        inAppAds.add(ads);
                    }
                }
                binding.lnrNativeAds.setVisibility(View.VISIBLE);
                InAppAdAdapter nativeAdapter = new InAppAdAdapter(inAppAds, userId);
                binding.rvNativeAds.setAdapter(nativeAdapter);
            }
            // trending Backgrounds
            if (trendingBgs != null && trendingBgs.size() > 0) {
                binding.lnrTrending.setVisibility(View.VISIBLE);
                CategoryAdapter2 offerAdapter = new CategoryAdapter2(trendingBgs, userId, true);
                binding.rvTranding.setAdapter(offerAdapter);
            }
            // Hidden by default; shown only when the user-selected category backgrounds list has
            // entries.
            binding.lnrSelectCate.setVisibility(View.GONE);
            if (homeData.getUsers_select_category_bg() != null && homeData.getUsers_select_category_bg().size() > 0) {
                binding.lnrSelectCate.setVisibility(View.VISIBLE);
                ThumbnailAdapter customCateAdapter = new ThumbnailAdapter(homeData.getUsers_select_category_bg(), userId, true, this::onUsersCategoryClick);
                binding.rvSelectBusiness.setAdapter(customCateAdapter);
            }
            //custom category images
            BannerAdapter2 customCateAdapter = new BannerAdapter2(categories, userId, true, this::onCategoryClick);
            binding.rvCustom.setAdapter(customCateAdapter);
            // trending poster categories
            if (homeData.getPoster_category_featured() != null && homeData.getPoster_category_featured().size() > 0) {
                binding.lnrTrendingPoster.setVisibility(View.VISIBLE);
                binding.rvTrendingPoster.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                FeaturedAdapter featuredAdapter = new FeaturedAdapter(homeData.getPoster_category_featured(), userId);
                binding.rvTrendingPoster.setAdapter(featuredAdapter);
            }

            // The loading indicator is hidden only once all sections above have been bound without
            // an exception.
            binding.progressBar.setVisibility(View.GONE);
            // Show Banner
            showBannerIfNeeded();
            if (activity != null) {
                activity.setButtonsEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type argument is ignored; the callback reuses the general header's click, which opens
     * CategoryDataActivity with category_type 0.
     */
    private void triggerGeneralTab(int type) {
        binding.txtGeneralcate.performClick();
    }

    /**
     * Tab 0 shows upcomingBgs from memory without a lookup. Any other tab turns its offset into a
     * date key, for example tab 3 into getDateStringOffset(3), and then loads that date from the
     * cache or the network.
     */
    private void showTabContent(int type) {
        if (type == 0) {
            festivalTabAdapter.resetClickLock();
            adapter = new FestivalAdapter(upcomingBgs, userId);
            binding.rvUpcoming.setAdapter(adapter);
            binding.rvUpcoming.setVisibility(View.VISIBLE);
            binding.txtDateNoData.setVisibility(View.GONE);
        } else {
            festivalDateKey = AppHelper.getDateStringOffset(type);
            loadFestivalBgs();
        }
    }

    /**
     * The type argument is ignored; the callback reuses the business header's click, which opens
     * category_type 2.
     */
    private void triggerBusinessTab(int type) {
        binding.txtBusinessCate.performClick();

    }

    /**
     * Scrolls the home content back to the top; any exception, for example before the binding
     * exists, is caught and printed.
     */
    public void scrollToTop() {
        try {
            binding.scrollView.scrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
