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

import com.jallezo.brandpost.binding.FragmentPoliticalProfileBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.SavedFramesActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

/**
 * Lists NGO profiles (type 4 in the database) and toggles between the list and the empty prompt.
 */
public class ProfilesFragment extends Fragment  implements ItemClickListener2 {
    public FragmentPoliticalProfileBinding binding;
    public ArrayList<BusinessProfile2> profiles;
    public Activity activity;
    public DatabaseHelper database;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding=FragmentPoliticalProfileBinding.inflate(inflater);
        activity=getActivity();
        binding.txtTitle.setText("+ Add Your NGO Profile");
        setupViews();

        return binding.getRoot();
    }
    public void setupViews() {
        database=new DatabaseHelper(activity);
        binding.cvPost.setOnClickListener(this::openSavedFrames);
        binding.floatingActionButton.setOnClickListener(this::onAddProfileClick);
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        binding.rvProfile.setLayoutManager(layoutManager);
        binding.lnrNobusiness.setOnClickListener(this::onAddNgoClick);
        binding.floatingActionButton.setVisibility(View.GONE);
        binding.lnrData.setVisibility(View.GONE);
        (new Handler()).postDelayed(this::loadProfiles, 100);
    }
    public void loadProfiles() {
        profiles=database.getProfilesByTypeSorted(4);

        // A stored primary id of 0 means none was chosen, and the first sorted profile is then
        // shown as primary.
        int primary = 0;
        try {
            // A failed preference read falls back to 0, the same as no primary.
            primary =  AppHelper.getMainIntPref(activity,"is_primary_politics",0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (profiles.size()>0){
            binding.floatingActionButton.setVisibility(View.VISIBLE);
            binding.lnrData.setVisibility(View.VISIBLE);
            binding.lnrNobusiness.setVisibility(View.GONE);
            int primaryId = primary;
            if (primary==0){
                primaryId = profiles.get(0).getBus_id();
            }
            ProfileListAdapter2 businessProfileAdapter = new ProfileListAdapter2(profiles, primaryId,this,database);

            binding.rvProfile.setAdapter(businessProfileAdapter);

            // A purchased plan without multiple-profile access allows only one profile, so the add
            // button is hidden.
            if (AppHelper.isPurchased(activity) && !AppHelper.isMultipleProfile(activity)){
                binding.floatingActionButton.setVisibility(View.GONE);
            }
        }else{
            binding.floatingActionButton.setVisibility(View.GONE);
            binding.lnrNobusiness.setVisibility(View.VISIBLE);
            binding.lnrData.setVisibility(View.GONE);
        }

        binding.progressBar.setVisibility(View.GONE);

    }
    private void onAddProfileClick(View v) {
        if (AppHelper.isLoggedIn(activity)) {
            Intent intent;
            if (AppHelper.isPurchased(activity)) {
                intent= new Intent(activity, AddNGOProfileActivity.class);
            }else{
                intent= new Intent(activity, PaymentActivity.class);
            }
            startActivity(intent);

        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            // Type 6 is passed to the login screen, both here and in onAddNgoClick.
            intent.putExtra("type", 6);
            startActivity(intent);

        }


    }
    private void onAddNgoClick(View v) {
        if (AppHelper.isLoggedIn(activity)) {
            Intent intent;
            intent= new Intent(activity, AddNGOProfileActivity.class);
            startActivity(intent);

        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 6);
            startActivity(intent);

        }


    }
    private void openSavedFrames(View v) {
        Intent intent=new Intent(getActivity(), SavedFramesActivity.class);
        intent.putExtra("type",7);
        startActivity(intent);
    }
    @Override
    public void onIndexSelected(int response) {
        // The adapter sends 0 when its last profile is deleted; this brings back the empty prompt.
        if (response==0){
            binding.floatingActionButton.setVisibility(View.GONE);
            binding.lnrNobusiness.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the list is rebuilt once per set, not on every
        // resume.
        if (AppHelper.isEnabled){
            AppHelper.isEnabled=false;
            loadProfiles();
        }

    }
}
