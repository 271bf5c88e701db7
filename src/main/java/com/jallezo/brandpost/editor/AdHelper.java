package com.jallezo.brandpost.editor;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ads.TemplateView;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.nativetemplates.Styles;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class AdHelper {

    public static String bannerAdKey = "banner_ads";
    public static String fullAdKey = "full_ads";
    public static String banner2AdKey = "banner_ads2";
    public static String fullAd2Key = "full_ads2";
    public static String nativeAdKey = "native_ads";
    public static String fullRewardsAdKey = "fullrewards_ads";
    public static String rewardsAdKey = "rewards_ads";
    public static String appOpenAdKey = "appopen_ads";
    public static InterstitialAd interstitialAd;

    public static RewardedAd rewardedAd;
    public static RewardedInterstitialAd rewardedInterstitialAd;

    public static boolean rewardEarned = false;

    public static AdSize getAdaptiveBannerSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        int adWidthPixels = displayMetrics.widthPixels;

        float density = displayMetrics.density;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void populateNativeAd(LinearLayout loadingLayout, TemplateView template, NativeAd nativeAd) {
        loadingLayout.setVisibility(View.GONE);
        template.setVisibility(View.VISIBLE);
        Styles styles = new Styles.StylesBuilder()
                .build();

        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }

    public static void onInterstitialReward(RewardItem rewardItem) {
        rewardEarned = true;
    }

    public static void onRewardedReward(RewardItem rewardItem) {
        rewardEarned = true;
    }

    public static void loadInterstitialAd(final Activity activity, DoneCallback callback) {
        if (!AppHelper.isAdsFree(activity) ) {
            LoadingDialog.show(activity, activity.getString(R.string.show_ads), false);

            String unit_id = AppHelper.getMainStringPrefDefault(activity, fullAd2Key, "#");
            if (unit_id.equalsIgnoreCase("#"))
                unit_id = AppHelper.getMainStringPrefDefault(activity, fullAdKey, "#");

            if (interstitialAd == null) {
                InterstitialAd.load(activity, unit_id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        if (LoadingDialog.isShowing())
                            LoadingDialog.dismiss();

                        interstitialAd = ad;
                        showInterstitialAd(activity, callback);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;

                        if (LoadingDialog.isShowing())
                            LoadingDialog.dismiss();

                        callback.onDone();
                    }
                });
            } else {
                if (LoadingDialog.isShowing())
                    LoadingDialog.dismiss();

                showInterstitialAd(activity, callback);
            }
        } else {
            callback.onDone();
        }
    }

    public static void loadRewardedInterstitialAd(final Activity activity, RewardCallback callback) {
        RewardedInterstitialAd.load(activity, AppHelper.getMainStringPrefDefault(activity, fullRewardsAdKey, ""), new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                rewardedInterstitialAd = ad;

                if (LoadingDialog.isShowing())
                    LoadingDialog.dismiss();

                showRewardedInterstitialAd(activity, callback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                try {
                    if (LoadingDialog.isShowing())
                        LoadingDialog.dismiss();
                } catch (Exception error) {
                    error.printStackTrace();
                }

                callback.onResult(false);
            }
        });
    }

    public static void loadRewardedAd(final Activity activity, RewardCallback callback) {
        if (!AppHelper.isAdsFree(activity)) {
            LoadingDialog.show(activity, activity.getString(R.string.show_ads), false);

            String unit_id = AppHelper.getMainStringPrefDefault(activity, rewardsAdKey, "");

            AdRequest adRequest = new AdRequest.Builder().build();

            // no rewarded unit configured: fall back to a rewarded interstitial
            if (unit_id.equalsIgnoreCase(""))
                loadRewardedInterstitialAd(activity, callback);
            else
                RewardedAd.load(activity, unit_id, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;

                        if (LoadingDialog.isShowing())
                            LoadingDialog.dismiss();

                        showRewardedAd(activity, callback);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedAd = null;

                        loadRewardedInterstitialAd(activity, callback);
                    }
                });
        } else {
            callback.onResult(true);
        }
    }

    public static AdView loadBannerAd(final Activity activity,
                                      final RelativeLayout container,
                                      final ShimmerTextView shimmerText,
                                      LinearLayout view) {
        AdView adView = null;
        if (AppHelper.isAdsFree(activity)) {
            view.setVisibility(View.GONE);
        } else {
            container.removeAllViews();

            final Shimmer shimmerAnimator = new Shimmer();

            shimmerAnimator.start(shimmerText);

            AdSize bannerSize = getAdaptiveBannerSize(activity);
            container.addView(shimmerText);

            shimmerText.getLayoutParams().height = (int) bannerSize.getHeightInPixels(activity);
            shimmerText.requestLayout();
            shimmerText.invalidate();


            String banner_id = AppHelper.getMainStringPrefDefault(activity, bannerAdKey, "");

            adView = new AdView(activity);
            final AdView finalAdView = adView;
            adView.setAdSize(bannerSize);
            adView.setAdUnitId(banner_id);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    shimmerAnimator.cancel();
                    shimmerText.setVisibility(View.GONE);

                    if (finalAdView.getParent() == null)
                        container.addView(finalAdView);
                }
            });
        }

        return adView;
    }

    public static void loadNativeAd(Activity activity, TemplateView template, LinearLayout loadingLayout, LinearLayout adLayout) {
        if (AppHelper.isAdsFree(activity)) {
            adLayout.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                    .build();

            final String unit_id = AppHelper.getMainStringPrefDefault(activity, nativeAdKey, activity.getString(R.string.native_ad_unit_id));

            if (!unit_id.equalsIgnoreCase("#"))
                new AdLoader.Builder(activity, unit_id)
                        .forNativeAd(nativeAd -> populateNativeAd(loadingLayout, template, nativeAd))
                        .build().loadAd(adRequest);
        }
    }

    public static void showInterstitialAd(Activity activity, DoneCallback callback) {
        if (AppHelper.isAdsFree(activity)) {
            callback.onDone();
        } else {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        interstitialAd = null;

                        callback.onDone();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        callback.onDone();
                    }
                });

                interstitialAd.show(activity);
            } else {
                callback.onDone();
            }
        }
    }

    public static void showRewardedInterstitialAd(Activity activity, RewardCallback callback) {
        rewardEarned = false;

        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onResult(rewardEarned);

                rewardedInterstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                callback.onResult(rewardEarned);
            }
        });

        rewardedInterstitialAd.show(activity, rewardItem -> {
            AdHelper.onInterstitialReward(rewardItem);
        });
    }

    public static void showRewardedAd(Activity activity, RewardCallback callback) {
        if (rewardedAd == null) {
            callback.onResult(false);
        } else {
            rewardEarned = false;

            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;

                    callback.onResult(rewardEarned);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    rewardedAd = null;

                    callback.onResult(false);
                }
            });

            rewardedAd.show(activity, rewardItem -> {
                AdHelper.onRewardedReward(rewardItem);
            });
        }
    }
}
