/*
 * Shows one kind of profile list, chosen by the extra "select_type", with the matching title and a
 * banner ad. Type 2 gets ProfileListFragment, type 3 PoliticalProfileFragment, type 4
 * ProfilesFragment, and any other value BusinessProfileFragment. The fragment is placed in the
 * layout's frame.
 */
package com.jallezo.brandpost.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.jallezo.brandpost.binding.ActivitySelecttypeBinding;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.profiles.BusinessProfileFragment;
import com.jallezo.brandpost.profiles.PoliticalProfileFragment;
import com.jallezo.brandpost.profiles.ProfileListFragment;
import com.jallezo.brandpost.profiles.ProfilesFragment;

/**
 * Hosts the profile list of one type, "select_type" 1-4: business, personal, political, NGO.
 */
public class SelectTypeActivity extends AppCompatActivity {
    public ActivitySelecttypeBinding binding;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelecttypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        BannerBinding b = binding.banner;
        adView = AdHelper.loadBannerAd(this, b.adView, b.txtAdload, b.contentLayout);
        // Without the extra, business profiles (type 1) are shown.
        int type = getIntent().getIntExtra("select_type", 1);
        Fragment fragment = type == 2 ? new ProfileListFragment() : type == 3 ? new PoliticalProfileFragment()
                : type == 4 ? new ProfilesFragment() : new BusinessProfileFragment();
        // The title index is type minus one, so type 3 gives "Political Profiles"; values outside
        // 1 to 4 fall back to the first title, as the fragment choice does.
        binding.txtTitle.setText(new String[]{"Business Profiles", "Personal Profiles", "Political Profiles", "NGO Profiles"}[type >= 1 && type <= 4 ? type - 1 : 0]);
        getSupportFragmentManager().beginTransaction().replace(binding.frameLayout.getId(), fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the ad view releases it along with the screen.
        if (adView != null) {
            adView.destroy();
        }
    }
}
