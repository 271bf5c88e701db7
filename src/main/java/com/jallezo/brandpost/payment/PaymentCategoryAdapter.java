package com.jallezo.brandpost.payment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.google.gson.Gson;
import androidx.annotation.NonNull;
import com.jallezo.brandpost.model.PlanInfo;
import com.jallezo.brandpost.model.PlanResponse;
import com.jallezo.brandpost.model.SubscriptionPlan;

import java.util.ArrayList;

public class PaymentCategoryAdapter extends RecyclerView.Adapter<PaymentCategoryAdapter.CategoryViewHolder> {


    public String imageBaseUrl;
    public ArrayList<PlanInfo> categories;
    public ArrayList<SubscriptionPlan> filteredPlans = new ArrayList<>();
    public PlanResponse pricingData;


    /**
     * pricingData is the raw JSON text and is parsed once here; a null or malformed string leaves
     * pricingData unusable and handleTabSelect will then fail.
     */
    public PaymentCategoryAdapter(ArrayList<PlanInfo> categories, String pricingData, String baseUrl2) {
        this.categories = categories;
        this.imageBaseUrl = baseUrl2;
        this.pricingData = new Gson().fromJson(pricingData, PlanResponse.class);

    }


    /**
     * Each row shows one plan category with its own nested list of plans; the list is rebuilt on
     * every bind.
     */
    private void handleTabSelect(CategoryViewHolder holder, int pos) {

        holder.titleView.setText(categories.get(pos).getName());
        holder.titleView.setBackground(null);
        holder.titleView.setTextColor(Color.BLACK);
        // A fresh list per bind, because each nested PlanAdapter keeps a reference to the list it
        // was given.
        filteredPlans = new ArrayList<>();
        for (SubscriptionPlan plan : pricingData.getData()) {
            // Only plans of this row's profile type with a positive discount amount are listed;
            // zero or negative discounts are hidden.
            if (plan.getProfile_type() == categories.get(pos).getPlantype()) {
                if (plan.getDiscountAmount() > 0) {
                    filteredPlans.add(plan);
                }
            }
        }
        PlanAdapter adapter = new PlanAdapter(filteredPlans, imageBaseUrl);
        holder.plansView.setAdapter(adapter);
    }


    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_all_type, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        handleTabSelect(holder, position);
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across data changes.
        return position;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView plansView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_tab);
            plansView = itemView.findViewById(R.id.rv_plan);
        }
    }
}
