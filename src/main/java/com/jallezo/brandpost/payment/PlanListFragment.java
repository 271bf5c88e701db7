package com.jallezo.brandpost.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallezo.brandpost.binding.PlanTypeBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.google.gson.Gson;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.PlanResponse;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.welrovo.FreeTrailActivity;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

public class PlanListFragment extends Fragment {

    public PaymentActivity activity;
    public PlanTypeBinding binding;
    public ArrayList<SubscriptionPlan> plans = new ArrayList<>();
    public int planType;


    public boolean exploreMode = false;


    private void onPlanClick(View view, int position) {
        activity.startPurchase(plans.get(position), false);
    }
    private void onFreeTrialClick(View view) {
        Intent intent = new Intent(activity, FreeTrailActivity.class);
        startActivity(intent);
    }

    /**
     * Does nothing unless arguments were set; the pager always sets them.
     */
    public void loadPlans() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            planType = arguments.getInt("type", 0);
            exploreMode = arguments.getBoolean("isExplore", false);
            // Hidden by default; shown only for a logged-in user without a purchase when the
            // free-trial flag is "1".
            binding.cvFreePlan.setVisibility(View.GONE);
            if (AppHelper.isLoggedIn(activity) && !AppHelper.isPurchased(activity)) {
                String userdata = AppHelper.getUserDetails2(activity);
                LoginResponse2 response2 = new Gson().fromJson(userdata, LoginResponse2.class);
                if (AppHelper.getMainStringPrefDefault(activity, "is_free_trial_show", "0").equalsIgnoreCase("1")) {
                    // With exploreMode false this is always true, so the card shows whenever the
                    // outer checks pass.
                    if (response2.getUserData().getUserDetails().getIs_free_plan() == 0 || response2.getUserData().getUserDetails().getIs_free_plan() == 1 || !exploreMode) {
                        binding.cvFreePlan.setVisibility(View.VISIBLE);
                    }
                }
            }
            binding.cvFreePlan.setOnClickListener(this::onFreeTrialClick);
            // The cached pricing JSON must already be stored; if absent or malformed, parsing or
            // getData fails here.
            String pricingJson = AppHelper.getMainStringPref(activity, "getPricing");
            PlanResponse data = new Gson().fromJson(pricingJson, PlanResponse.class);
            // Cleared first so reloading does not duplicate plans held by the adapter.
            plans.clear();
            for (SubscriptionPlan plan : data.getData()) {
                // Same filter as the category rows: matching profile type and a positive discount.
                if (plan.getDiscountAmount() > 0 && plan.getProfile_type() == planType)
                    plans.add(plan);
            }
            PlanAdapter adapter = new PlanAdapter(plans, AppHelper.getEncryptedDeviceKey(activity));
            binding.rvPayment.setAdapter(adapter);
            // Taps go to onPlanClick, which indexes the same plans list the adapter shows.
            binding.rvPayment.s(new ItemClickListener(activity, this::onPlanClick));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlanTypeBinding.inflate(inflater, container, false);
        // The host must be a PaymentActivity, otherwise this cast throws.
        activity = (PaymentActivity) getActivity();
        // Binding and activity must be set before loading, since loadPlanTypes uses both.
        loadPlans();

        return binding.getRoot();
    }
}
