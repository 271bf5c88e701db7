/*
 * Shows plan banner images in a list. Each image is loaded from a base prefix joined with the
 * plan's banner name, and its height ratio is fixed. Tapping an image starts a purchase of that
 * plan on the hosting PaymentActivity.
 */
package com.jallezo.brandpost.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.ImageLoader;
import androidx.annotation.NonNull;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.view.DynamicHeightImageView;
import com.welrovo.PaymentActivity;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    public String imageBaseUrl;
    public List<SubscriptionPlan> plans;
    /**
     * This is given to each image's setHeightRatio on bind, and it is the same for every row.
     */
    public float heightRatio = 0.48828125f;

    public PlanAdapter(List<SubscriptionPlan> plans, String baseUrl) {
        this.plans = plans;
        this.imageBaseUrl = baseUrl;
    }

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public DynamicHeightImageView planImage;

        public PlanViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            planImage = itemView.findViewById(R.id.img_payment);
        }
    }

    private void onPlanClicked(int position, View v) {
        // The cast requires the view's context to be a PaymentActivity. Any other context throws
        // ClassCastException.
        PaymentActivity activity = (PaymentActivity) v.getContext();
        activity.startPurchase(plans.get(position), false);
    }


    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        String planImage = plans.get(position).getBannerImage();
        // The URL is plain concatenation with no separator added, so the base must already end
        // with whatever the banner names need.
        ImageLoader.loadImage(holder.planImage, holder.progressBar, imageBaseUrl + planImage);
        holder.planImage.setHeightRatio(heightRatio);
        // The lambda captures the position at bind time, so it indexes plans correctly only while
        // that list is left unchanged after binding.
        holder.planImage.setOnClickListener(v -> {
            onPlanClicked(position, v);
        });

    }


    @Override
    public int getItemCount() {
        return plans.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
