/*
 * Lists the featured poster sections from the home config cached as JSON under the pref
 * "main_data", one row per section in a vertical list. A banner ad is loaded into the layout's
 * banner and destroyed with the activity, and the back button closes the screen.
 */
package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.jallezo.brandpost.adapter.FeaturedAdapter;
import com.jallezo.brandpost.binding.ActivityFeaturedBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.AppConfigResponse;

/**
 * The dashboard's featured tab: every featured poster section of the cached home config
 * ("main_data").
 */
public class FeaturedLayoutActivity extends AppCompatActivity {
    public ActivityFeaturedBinding binding;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeaturedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The returned AdView is kept so that onDestroy can release it.
        adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        binding.imgBack.setOnClickListener(view -> finish());
        binding.rvFeaturedLayout.setLayoutManager(new LinearLayoutManager(this));
        // Gson gives null when no config is cached; the list then stays without an adapter and
        // shows nothing.
        AppConfigResponse config = new Gson().fromJson(AppHelper.getMainStringPref(this, "main_data"), AppConfigResponse.class);
        if (config != null) {
            // Each row's image path is prefixed with the value of AppHelper.getEncryptedDeviceKey.
            binding.rvFeaturedLayout.setAdapter(new FeaturedAdapter(config.getPoster_category_featured(), AppHelper.getEncryptedDeviceKey(this)));
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the ad view stops its loading and refreshing once the screen is gone.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
