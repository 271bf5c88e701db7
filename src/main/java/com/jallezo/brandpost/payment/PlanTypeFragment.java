package com.jallezo.brandpost.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallezo.brandpost.binding.PlanTypeBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.PlanInfo;
import com.jallezo.brandpost.model.PlanResponse;
import com.welrovo.FreeTrailActivity;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class PlanTypeFragment extends Fragment {

    public PlanTypeBinding binding;
    public PaymentActivity activity;
    public ArrayList<PlanInfo> planTypes = new ArrayList<>();
    public PlanInfo selectedType;
    public boolean exploreMode;

    public PlanTypeFragment() {
    }

    public void loadPlanTypes() {
        String pricingData = AppHelper.getMainStringPref(activity, "getPricing");
        PlanResponse data = new Gson().fromJson(pricingData, PlanResponse.class);

        Bundle args = getArguments();
        if (args != null) {
            exploreMode = args.getBoolean("isExplore", false);
        }
        // Logged-out users see the trial card whenever the flag is "1"; logged-in users also need
        // no purchase and pass the free-plan check.
        binding.cvFreePlan.setVisibility(View.GONE);
        if(!AppHelper.isLoggedIn(activity)) {
            if (AppHelper.getMainStringPrefDefault(activity, "is_free_trial_show", "0").equalsIgnoreCase("1")) {
                binding.cvFreePlan.setVisibility(View.VISIBLE);
            }

        }
        else  if (AppHelper.isLoggedIn(activity) && !AppHelper.isPurchased(activity)) {
            String userdata = AppHelper.getUserDetails2(activity);
            LoginResponse2 response2 = new Gson().fromJson(userdata, LoginResponse2.class);
            if (AppHelper.getMainStringPrefDefault(activity, "is_free_trial_show", "0").equalsIgnoreCase("1")) {
                // With exploreMode false this is always true, so only the flag decides.
                if (response2.getUserData().getUserDetails().getIs_free_plan() == 0 || response2.getUserData().getUserDetails().getIs_free_plan() == 1 || !exploreMode) {
                    binding.cvFreePlan.setVisibility(View.VISIBLE);

                }
            }

        }
        binding.cvFreePlan.setOnClickListener(this::onFreeTrialClick);

        try {
            planTypes.clear();
            // planType is a JSON object mapping numeric type keys to display names; a non-numeric
            // key throws and stops the list part-way.
            JSONObject jsonObject = new JSONObject(data.getPlanType());
            Iterator<String> keys = jsonObject.keys();
            // do-while calls next() before hasNext(), so an empty object throws and no adapter is
            // set; the catch swallows it.
            do {
                String next = keys.next();
                selectedType = new PlanInfo();
                selectedType.setPlantype(Integer.parseInt(next));
                selectedType.setName(jsonObject.getString(next));
                planTypes.add(selectedType);
            } while (keys.hasNext());
            // The full pricing JSON is passed so each category row can filter its own plans.
            PaymentCategoryAdapter tabPagerAdapter = new PaymentCategoryAdapter(planTypes, pricingData, AppHelper.getEncryptedDeviceKey(activity));
            binding.rvPayment.setAdapter(tabPagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFreeTrialClick(View view) {
        Intent intent = new Intent(activity, FreeTrailActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlanTypeBinding.inflate(inflater, container, false);
        activity = (PaymentActivity) getActivity();
        loadPlanTypes();
        return binding.getRoot();
    }
}
