/*
 * Shows the personal profiles stored in the local database and sends the add, empty-state and
 * saved-frames taps to other screens. onCreateView binds the layout and calls setupViews, which
 * wires listeners, hides the content and posts loadProfiles 100 ms later. loadProfiles picks the
 * primary, builds a PersonalProfileAdapter and switches between the list, the empty state and the
 * add button. The fragment is the adapter's listener, and only an index of 0 changes the screen.
 * onResume reloads only when the static AppHelper.isEnabled flag is set.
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

import com.jallezo.brandpost.binding.PersonalProfileBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.SavedFramesActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

public  class ProfileListFragment extends Fragment implements ItemClickListener2 {
    public ArrayList<BusinessProfile2> profiles;
    public PersonalProfileBinding binding;
    public Activity activity;
    public DatabaseHelper database;

    private void onSavedFramesClicked(View v) {
        Intent in = new Intent(getActivity(), SavedFramesActivity.class);
        in.putExtra("type", 5);
        startActivity(in);
    }

    private void onAddClicked(View v) {
        Intent profileIn;
        // The add button sends a logged-out user to login with type 4, a logged-in user without a
        // purchase to PaymentActivity, and only a purchased user to the editor; the empty-state
        // tap below skips the purchase check.
        if (AppHelper.isLoggedIn(activity)) {
            if (AppHelper.isPurchased(activity)) {
                profileIn = new Intent(activity, AddPersonalProfileActivity.class);
            } else {
                profileIn = new Intent(activity, PaymentActivity.class);
            }
        } else {
            profileIn = new Intent(activity, LoginActivity.class);
            profileIn.putExtra("type", 4);
        }
        startActivity(profileIn);
    }

    private void onAddProfileClicked(View v) {
        Intent profileIn;
        if (AppHelper.isLoggedIn(activity)) {
            profileIn = new Intent(getContext(), AddPersonalProfileActivity.class);
        } else {
            profileIn = new Intent(activity, LoginActivity.class);
            profileIn.putExtra("type", 4);
        }
        startActivity(profileIn);
    }

    /**
     * The adapter sends 0 when its last profile is deleted; other values, such as 1 after a
     * primary switch, leave the screen as it is.
     */
    @Override
    public void onIndexSelected(int i) {
        // If empty
        if (i == 0) {
            binding.floatingActionButton.setVisibility(View.GONE);
            binding.lnrNobusiness.setVisibility(View.VISIBLE);
        }
    }

    public void setupViews() {
        database = new DatabaseHelper(activity);

        binding.cvPost.setOnClickListener(v -> onSavedFramesClicked(v));
        binding.floatingActionButton.setOnClickListener(v -> onAddClicked(v));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rvProfile.setLayoutManager(manager);

        binding.lnrNobusiness.setOnClickListener(v -> onAddProfileClicked(v));
        // The add button and list stay hidden until loadProfiles decides which to show, and the
        // progress bar is hidden only there.
        binding.floatingActionButton.setVisibility(View.GONE);
        binding.lnrData.setVisibility(View.GONE);

        Handler handler = new Handler();
        // The Handler is created on the main thread in onCreateView, so loading runs there after
        // the view has been returned.
        handler.postDelayed(() -> loadProfiles(), 100);
    }

    public void loadProfiles() {
        try {
            // Load personal profiles from the local database
            profiles = database.getProfilesByTypeSorted(2);
            // Load primary profile id to mark default
            int primaryId = AppHelper.getMainIntPref(activity, "is_primary_personal", 0);
            if (profiles.size() > 0) {
                binding.floatingActionButton.setVisibility(View.VISIBLE);
                binding.lnrData.setVisibility(View.VISIBLE);
                binding.lnrNobusiness.setVisibility(View.GONE);
                int currentPrimaryId = primaryId;
                // With no saved primary (preference value 0), the first profile in sorted order
                // gets the badge, and the preference is not written.
                if (primaryId == 0) {
                    currentPrimaryId = profiles.get(0).getBus_id();
                }
                PersonalProfileAdapter mAdapter = new PersonalProfileAdapter(getActivity(), profiles, currentPrimaryId, this);
                binding.rvProfile.setAdapter(mAdapter);
                // When the user has purchased but AppHelper.isMultipleProfile is false, the add
                // button is hidden even though profiles exist.
                if (AppHelper.isPurchased(activity) && !AppHelper.isMultipleProfile(activity))
                    binding.floatingActionButton.setVisibility(View.GONE);

            } else {
                binding.floatingActionButton.setVisibility(View.GONE);
                binding.lnrNobusiness.setVisibility(View.VISIBLE);
                binding.lnrData.setVisibility(View.GONE);
            }
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            // An exception is only printed and leaves the views in their current state.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PersonalProfileBinding.inflate(inflater);
        activity = getActivity();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppHelper.isEnabled) {
            // Clearing the flag before reloading means each time the flag is set it triggers only
            // one reload.
            AppHelper.isEnabled = false;
            loadProfiles();
        }
    }
}
