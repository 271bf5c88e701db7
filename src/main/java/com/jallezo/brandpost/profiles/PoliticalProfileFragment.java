/*
 * Shows the saved political profiles (type 3) in a list, opens the saved frames screen, and routes
 * add-profile taps by login and purchase state. onCreateView inflates the binding and captures the
 * activity, then setupViews wires the listeners and schedules loadPoliticalProfiles 100 ms later.
 * onResume reloads once per setting of the static AppHelper.isEnabled flag. loadPoliticalProfiles
 * builds a ProfileListAdapter in its non-select mode. The adapter calls onIndexSelected with 1
 * after a primary change and with 0 when its list empties. The primary id lives in the
 * "is_primary_politics" preference, which the adapter also reads and writes.
 */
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
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.binding.FragmentPoliticalProfileBinding;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

public class PoliticalProfileFragment extends Fragment implements ItemClickListener2 {
    /**
     * Inflated against the container in onCreateView; all view work goes through it, so nothing
     * here may run earlier.
     */
    public FragmentPoliticalProfileBinding binding;
    public ArrayList<BusinessProfile2> politicalProfiles;
    public Activity activity;
    public DatabaseHelper database;

    /**
     * Needs binding and activity already set; it creates the DatabaseHelper that
     * loadPoliticalProfiles reads.
     */
    public void setupViews() {
        database = new DatabaseHelper(this.activity);

        this.binding.cvPost.setOnClickListener(view -> openSavedPoliticalFrames(view));

        this.binding.floatingActionButton.setOnClickListener(view -> onAddPoliticalClick(view));

        this.binding.rvProfile.setLayoutManager(new LinearLayoutManager(this.activity));

        this.binding.lnrNobusiness.setOnClickListener(view -> onAddPoliticalEmptyClick(view));

        // Both stay hidden until the deferred load chooses between the list and the empty prompt.
        this.binding.floatingActionButton.setVisibility(View.GONE);

        this.binding.lnrData.setVisibility(View.GONE);

        // Posts the first load 100 ms ahead on the main-thread looper that onCreateView runs on.
        new Handler().postDelayed(this::loadPoliticalProfiles, 100);
    }

    /**
     * From the empty prompt, a logged-in user goes straight to the add screen with no purchase
     * check; otherwise login opens with type 5.
     */
    private void onAddPoliticalEmptyClick(View view) {
        Intent intent;
        if (AppHelper.isLoggedIn(activity)) {
            intent = new Intent(getContext(), AddPoliticalProfileActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 5);
        }
        startActivity(intent);
    }

    /**
     * Not logged in opens LoginActivity with type 5, logged in without a purchase opens
     * PaymentActivity, and logged in with a purchase opens AddPoliticalProfileActivity.
     */
    private void onAddPoliticalClick(View view) {
        Intent intent;
        if (AppHelper.isLoggedIn(activity)) {
            if (AppHelper.isPurchased(activity)) {
                intent = new Intent(activity, AddPoliticalProfileActivity.class);
            } else {
                intent = new Intent(activity, PaymentActivity.class);
            }
        } else {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 5);
        }
        startActivity(intent);
    }

    /**
     * Type 6 selects the political variant of SavedFramesActivity; the business screen passes 1
     * and 2.
     */
    private void openSavedPoliticalFrames(View view) {
        android.content.Intent intent = new android.content.Intent(getActivity(), com.jallezo.brandpost.profile.SavedFramesActivity.class);
        intent.putExtra("type", 6);
        startActivity(intent);
    }

    /**
     * The adapter sends 0 when its last row is deleted, which switches to the empty prompt. The 1
     * it sends after a primary change is ignored here.
     */
    @Override
    public void onIndexSelected(int count) {
        if (count == 0) {
            this.binding.floatingActionButton.setVisibility(View.GONE);
            this.binding.lnrNobusiness.setVisibility(View.VISIBLE);
        }
    }

    public void loadPoliticalProfiles() {
        politicalProfiles = database.getProfilesByTypeSorted(3);
        // Starts at 0, so a failed preference read falls through to the first-row choice below.
        int primaryId = 0;
        try {
            primaryId = AppHelper.getMainIntPref(activity, "is_primary_politics", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.politicalProfiles.size() > 0) {
            this.binding.floatingActionButton.setVisibility(View.VISIBLE);
            this.binding.lnrData.setVisibility(View.VISIBLE);
            this.binding.lnrNobusiness.setVisibility(View.GONE);
            // A stored id of 0 means no primary has been saved yet, so the first row's bus_id is
            // used. For rows 4 and 8 with nothing stored, the primary is 4.
            if (primaryId == 0) {
                primaryId = this.politicalProfiles.get(0).getBus_id();
            }
            // The four-argument constructor leaves selectOnly false, so rows open the editor and
            // the overflow menu stays visible.
            ProfileListAdapter profileListAdapter = new ProfileListAdapter(this.politicalProfiles, primaryId, this, this.database);
            this.binding.rvProfile.setAdapter(profileListAdapter);
            // Once a profile exists, a purchased single-profile plan hides the add button.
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

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with the container but attachToParent false lets the layout params resolve
        // while the fragment manager attaches the root.
        this.binding = FragmentPoliticalProfileBinding.inflate(layoutInflater, viewGroup, false);
        this.activity = getActivity();
        setupViews();
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the static flag before reloading means each time it is set it causes exactly
        // one reload.
        if (AppHelper.isEnabled) {
            AppHelper.isEnabled = false;
            loadPoliticalProfiles();
        }
    }
}
