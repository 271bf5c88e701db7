package com.jallezo.brandpost.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.adapter.ReferralAdapter;
import com.jallezo.brandpost.binding.ActivityPlanHistoryBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.UserProfile;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lists the users this account has referred. It reuses the plan-history layout with its title and
 * empty-state label replaced.
 */
public class MyReferralActivity extends AppCompatActivity implements ApiCallback {
    public ActivityPlanHistoryBinding binding;
    public ArrayList<UserProfile> referralList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlanHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(this::onBackClick);
        binding.lnrNoImage.setOnClickListener(this::onReferNowClick);

        binding.txtTitle.setText("Referral History");
        binding.txtType.setText(" + Refer Now");
        LoginResponse2 userResponse = new Gson().fromJson(AppHelper.getUserDetails2(this), LoginResponse2.class);
        // The request is skipped when the stored total_refer count is 0 or less, and the empty
        // state is shown at once. That stored count can lag behind the server until the next sync.
        if (userResponse.getUserData().getUserDetails().getTotal_refer() > 0) {
            fetchReferralHistory();
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.lnrNoImage.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onReferNowClick(View view) {
        startActivity(new Intent(this, ReferAndEarnActivity.class));
    }

    public void fetchReferralHistory() {
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppHelper.getUserId(MyReferralActivity.this));
        ApiClient.postRequest(MyReferralActivity.this, this, AppHelper.referralHistoryKey, params, 100);
    }

    @Override
    public void onResponse(JSONObject jsonResult, int requestCode) {
        try {
            if (jsonResult != null) {
                // A null reply, an empty list or a parse error all end in the same state: the
                // progress bar is hidden and the "Refer Now" empty view is shown.
                binding.progress.setVisibility(View.GONE);
                // The anonymous subclass keeps the generic list type at runtime so the JSON parser
                // knows the element class.
                Type listType = new TypeToken<ArrayList<UserProfile>>() {
                }.getType();
                referralList = new Gson().fromJson(jsonResult.getString("data"), listType);
                if (referralList != null && referralList.size() > 0) {
                    binding.rvHistory.setLayoutManager(new LinearLayoutManager(MyReferralActivity.this));
                    ReferralAdapter adapter = new ReferralAdapter(referralList);
                    binding.rvHistory.setAdapter(adapter);
                } else {
                    binding.progress.setVisibility(View.GONE);
                    binding.lnrNoImage.setVisibility(View.VISIBLE);
                }
            } else {
                binding.progress.setVisibility(View.GONE);
                binding.lnrNoImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.progress.setVisibility(View.GONE);
            binding.lnrNoImage.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }

}
