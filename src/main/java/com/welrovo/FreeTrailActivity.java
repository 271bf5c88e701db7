/*
 * The free-trial screen loads the pricing list on open. When the list arrives, it keeps the first
 * plan whose discount amount is zero and shows its banner and a list of details. The submit button
 * uses that kept plan, so it does nothing until the list has arrived. One callback handles both
 * server replies and tells them apart by request code: 100 is the pricing reply, and any other
 * code is treated as the purchase result.
 */
package com.welrovo;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.binding.ActivityFreeTrialBinding;
import com.jallezo.brandpost.binding.RowFreePlanBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.PlanResponse;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.setting.TermsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The free trial is the plan of the pricing list that costs nothing (the paid lists leave it out).
 * Taking it is the purchase request PaymentActivity sends when points cover the price (type 3, here
 * 0 points); the server decides whether the user may still have it. On success start-up runs again
 * and reads the user's plan back. Logged out, login comes first (its type 11111 reopens this screen).
 */
public class FreeTrailActivity extends AppCompatActivity implements ApiCallback {
    public ActivityFreeTrialBinding binding;
    /**
     * Stays null until a pricing reply has arrived and contains a zero-priced plan.
     */
    public SubscriptionPlan freePlan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFreeTrialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        binding.lnrContactUs.setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        binding.txtUnder.setPaintFlags(binding.txtUnder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.txtUnder.setOnClickListener(v -> startActivity(new Intent(this, TermsActivity.class).putExtra("type", 2)));
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.rvDetails.setLayoutManager(new LinearLayoutManager(this));
        // Request code 100 marks the pricing reply in onResponse.
        ApiClient.postRequest(this, this, AppHelper.PRICING_API, null, 100);
    }

    private void onSubmitClick(View view) {
        // A tap before the pricing has arrived, or when it held no free plan, is ignored.
        if (freePlan == null) {
            return;
        }
        if (!binding.chkTerms.isChecked()) {
            Toast.makeText(this, "Please accept the terms and conditions.", Toast.LENGTH_LONG).show();
        } else if (!AppHelper.isLoggedIn(this)) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("type", 11111));
            // This screen is closed so it is not left behind the login screen.
            finish();
        } else {
            // The spinner is hidden again in onResponse, whatever the reply.
            binding.progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", AppHelper.getUserId(this));
            params.put("pricing_id", freePlan.getId());
            params.put("is_purchase_type", "3");
            // The points are the plan's discount amount as a string, which is zero for the plan
            // kept here.
            params.put("points", freePlan.getDiscountAmount() + "");
            params.put("purchase_parameter", "");
            // Any request code other than 100 goes to the purchase branch of onResponse.
            ApiClient.postRequest(this, this, AppHelper.PURCHASE_API, params, 10000);
        }
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        // The same progress bar is also handed to the banner image loader in showPlan.
        binding.progressBar.setVisibility(View.GONE);
        try {
            if (requestCode == 100) {
                // Parsing and showing run inside the try, so bad JSON or a reply with no data list
                // ends in the generic "Please try again" message.
                showPlan(new Gson().fromJson(response.toString(), PlanResponse.class));
                return;
            }
            // The server's message is shown for every purchase reply, success or not; if "msg" is
            // missing, the exception skips the status check.
            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_LONG).show();
            if (response.getInt("status") == 1) {
                Intent intent = new Intent(this, SplashActivity.class);
                // Clearing the task removes every open screen, this one included, so Back cannot
                // return to the trial after it is granted.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    public void showPlan(PlanResponse pricing) {
        // Only the first zero-priced plan is kept; any later ones are ignored.
        for (SubscriptionPlan plan : pricing.getData()) {
            if (plan.getDiscountAmount() == 0) {
                freePlan = plan;
                break;
            }
        }
        // Without a free plan the details list stays empty and submit stays inert.
        if (freePlan == null) {
            Toast.makeText(this, "No free trial right now.", Toast.LENGTH_LONG).show();
            return;
        }
        // The banner address is the string from AppHelper.getEncryptedDeviceKey followed by the
        // plan's banner path.
        ImageLoader.loadImage(binding.imgPayment, binding.progressBar, AppHelper.getEncryptedDeviceKey(this) + freePlan.getBannerImage());
        // A plan "Trial" "Weekly" of 7 days with ads free 1, watermark 0 and 2 profiles gives the
        // rows "Trial Weekly", "7 Days", "Ads free", "2 Profiles".
        List<String> details = new ArrayList<>();
        details.add(freePlan.getName() + " " + freePlan.getDurationName());
        details.add(freePlan.getDays() + " Days");
        SubscriptionPlan.PlanFeatures features = freePlan.getFeaturedList();
        // Feature rows appear only when the plan has a feature list, and each flag row only when
        // its value is 1.
        if (features != null) {
            if (features.getAds_free() == 1) details.add("Ads free");
            if (features.getWatermark() == 1) details.add("No watermark");
            details.add(features.getMultipleProfile() + " Profiles");
        }
        binding.rvDetails.setAdapter(new DetailsAdapter(details));
    }

    /**
     * One text row per detail string; the adapter holds the list it was given rather than a copy.
     */
    public static class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.Holder> {
        public final List<String> details;

        public DetailsAdapter(List<String> details) {
            this.details = details;
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final RowFreePlanBinding binding;

            public Holder(RowFreePlanBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Not attached to the parent here, because RecyclerView adds the row itself.
            return new Holder(RowFreePlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.binding.txtDetails.setText(details.get(position));
        }

        @Override
        public int getItemCount() {
            return details.size();
        }
    }
}
