package com.jallezo.brandpost.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.adapter.PlanHistoryAdapter;
import com.jallezo.brandpost.binding.ActivityPlanHistoryBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.PurchaseOrder;
import com.welrovo.PaymentActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Screen listing the user's purchase orders. With the "checkPoint" extra set, only orders with a
 * positive point count are shown.
 */
public class PlanHistoryActivity extends AppCompatActivity implements ApiCallback {
    public ActivityPlanHistoryBinding binding;
    public ArrayList<PurchaseOrder> plans = new ArrayList<>();
    public ArrayList<PurchaseOrder> filteredPlans = new ArrayList<>();
    public boolean isCheckPoint;

    // Requests the purchase history of the logged-in user
    public void loadPlanHistory() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppHelper.getUserId(PlanHistoryActivity.this));

        // The request code 100 is passed back as calltype to onResponse, which does not check it.
        ApiClient.postRequest(PlanHistoryActivity.this, this, AppHelper.PLAN_HISTORY_API, map, 100);

    }


    @Override
    public void onResponse(JSONObject resp, int calltype) {
        // A null response leaves the progress indicator visible and shows neither the list nor the
        // empty view.
        if (resp != null) {
            try {
                binding.progress.setVisibility(View.GONE);

                Type token = new TypeToken<ArrayList<PurchaseOrder>>() {
                }.getType();

                // Replaces the list instead of clearing it, so the previous list object is dropped
                // on each response.
                plans = new Gson().fromJson(resp.getString("data"), token);
                filteredPlans.clear();


                // Only orders paid with points are listed in check-point mode
                if (isCheckPoint) {
                    for (PurchaseOrder purchaseOrder : plans) {
                        if (purchaseOrder.getPointCount() > 0) {
                            filteredPlans.add(purchaseOrder);
                        }
                    }
                } else {
                    // Aliases the two fields, so in this mode filteredPlans is the same object as
                    // plans.
                    filteredPlans = plans;
                }

                // An empty filter result, for example when no order used points, shows the empty
                // view, which opens the payment screen when tapped.
                if (filteredPlans != null && filteredPlans.size() > 0) {
                    binding.rvHistory.setLayoutManager(new LinearLayoutManager(PlanHistoryActivity.this));
                    PlanHistoryAdapter adapter = new PlanHistoryAdapter(filteredPlans);
                    binding.rvHistory.setAdapter(adapter);
                } else {
                    binding.lnrNoImage.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                binding.progress.setVisibility(View.GONE);
                binding.lnrNoImage.setVisibility(View.VISIBLE);

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPlanHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(this::goBack);

        isCheckPoint = getIntent().getBooleanExtra("checkPoint", false);


        binding.lnrNoImage.setOnClickListener(this::openPayment);


        LoginResponse2 userData = new Gson().fromJson(AppHelper.getUserDetails2(PlanHistoryActivity.this), LoginResponse2.class);
        // Users whose total amount is zero or less skip the network call and go straight to the
        // empty view.
        if (userData.getUserData().getUserDetails().getTotal_amount() > 0) {
            loadPlanHistory();
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.lnrNoImage.setVisibility(View.VISIBLE);
        }

    }

    private void openPayment(View view) {
        Intent intent = new Intent(PlanHistoryActivity.this, PaymentActivity.class);
        intent.putExtra("isDashbroad", true);
        startActivity(intent);
    }

    private void goBack(View view) {
        finish();
    }
}
