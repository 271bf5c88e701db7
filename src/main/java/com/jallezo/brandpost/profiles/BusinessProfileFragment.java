package com.jallezo.brandpost.profiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.binding.MyBusinessBinding;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

/**
 * Lists business profiles (type 1) and switches between the list view and the empty-state view.
 */
public class BusinessProfileFragment extends Fragment implements ItemClickListener2 {

    public MyBusinessBinding binding;
    public ArrayList<BusinessProfile2> profiles;
    public Activity activity;
    public DatabaseHelper database;

    public void setupViews() {
        database = new DatabaseHelper(this.activity);

        this.binding.cvPost.setOnClickListener(view -> openSavedFrames(view));

        this.binding.cvStory.setOnClickListener(view -> openSavedTemplates(view));

        this.binding.floatingActionButton.setOnClickListener(view -> onAddBusinessClick(view));

        this.binding.rvProfile.setLayoutManager(new LinearLayoutManager(getContext()));

        this.binding.lnrNobusiness.setOnClickListener(view -> onAddBusinessEmptyClick(view));

        this.binding.floatingActionButton.setVisibility(View.GONE);

        this.binding.lnrData.setVisibility(View.GONE);

        // Profiles load 100 ms after setup, not straight away in onCreateView.
        new Handler().postDelayed(this::loadProfiles, 100);
    }

    private void openSavedTemplates(View view) {
        android.content.Intent intent = new android.content.Intent(getActivity(), com.jallezo.brandpost.profile.SavedFramesActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void openSavedFrames(View view) {
        android.content.Intent intent = new android.content.Intent(getActivity(), com.jallezo.brandpost.profile.SavedFramesActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void onAddBusinessClick(View view) {
        Intent intent;
        if (AppHelper.isLoggedIn(activity)) {
            if (AppHelper.isPurchased(activity)) {
                intent = new Intent(activity, AddBusinessProfileActivity.class);
            } else {
                intent = new Intent(activity, PaymentActivity.class);
            }
        } else {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 3);
        }
        startActivity(intent);
    }

    /**
     * The empty-state button needs only a login, while the floating add button also needs a
     * purchase.
     */
    private void onAddBusinessEmptyClick(View view) {
        Intent intent;
        if (AppHelper.isLoggedIn(activity)) {
            intent = new Intent(activity, AddBusinessProfileActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 3);
        }
        startActivity(intent);
    }

    @Override
    public void onIndexSelected(int count) {
        if (count == 0) {
            this.binding.floatingActionButton.setVisibility(View.GONE);
            this.binding.lnrNobusiness.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = MyBusinessBinding.inflate(layoutInflater);
        this.activity = getActivity();
        setupViews();
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isEnabled is a one-shot shared flag: the first fragment to resume clears it and reloads.
        // This stops an unchanged list from rebuilding on every resume.
        if (AppHelper.isEnabled) {
            AppHelper.isEnabled = false;
            loadProfiles();
        }
    }

    public void loadProfiles() {
        int primaryId;
        profiles = database.getProfilesByTypeSorted(1);
        // A saved value of 0 means no primary has been chosen, and the first sorted profile is
        // then used as primary.
        int savedPrimaryId = AppHelper.getMainIntPref(activity, "is_primary", 0);
        if (this.profiles.size() > 0) {
            this.binding.floatingActionButton.setVisibility(View.VISIBLE);
            this.binding.lnrData.setVisibility(View.VISIBLE);
            this.binding.lnrNobusiness.setVisibility(View.GONE);

            if (savedPrimaryId == 0) {
                primaryId = this.profiles.get(0).getBus_id();
            } else {
                primaryId = savedPrimaryId;
            }

            BusinessProfileListAdapter profileListAdapter = new BusinessProfileListAdapter(this.profiles, primaryId, this, this.database);
            this.binding.rvProfile.setAdapter(profileListAdapter);

            // On a purchased plan without multiple profiles, the add button stays hidden even when
            // profiles exist.
            if (AppHelper.isPurchased(this.activity) && !AppHelper.isMultipleProfile(this.activity)) {
                this.binding.floatingActionButton.setVisibility(View.GONE);
            }
        } else {
            this.binding.floatingActionButton.setVisibility(View.GONE);
            this.binding.lnrNobusiness.setVisibility(View.VISIBLE);
            this.binding.lnrData.setVisibility(View.GONE);
        }
        this.binding.progressBar.setVisibility(View.GONE);
    }
}
