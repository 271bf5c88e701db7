/*
 * Lists past purchase orders, one row each. A row shows the plan name, the formatted expiry date,
 * the amount prefixed by the currency string, and the coin count. Zero-cost orders replace the
 * amount with "Free Trial". Orders with no coins hide the coin line.
 */
package com.jallezo.brandpost.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.PurchaseOrder;

import java.util.ArrayList;

public class PlanHistoryAdapter extends RecyclerView.Adapter<PlanHistoryAdapter.PlanViewHolder> {
    public ArrayList<PurchaseOrder> plans;

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are found once per holder, so binding does no lookups.
         */
        public TextView planView, expiryView, amountView, pointsView;

        public PlanViewHolder(View itemView) {
            super(itemView);
            planView = itemView.findViewById(R.id.txt_plan);
            expiryView = itemView.findViewById(R.id.txt_exipry_date);
            amountView = itemView.findViewById(R.id.txt_amount);
            pointsView = itemView.findViewById(R.id.txt_point_use);
        }
    }

    public PlanHistoryAdapter(ArrayList<PurchaseOrder> plans) {
        this.plans = plans;
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        holder.planView.setText(plans.get(position).getPlanName());
        // The expiry's seconds value goes to AppHelper.formatTimestamp. A null expiry date throws
        // a NullPointerException here.
        holder.expiryView.setText("Expire Date " + AppHelper.formatTimestamp(plans.get(position).getExpiryDate().getSec()));
        // The currency text from R.string.rs is concatenated directly with the total amount.
        holder.amountView.setText(holder.amountView.getContext().getString(R.string.rs) + plans.get(position).getTotalAmount());
        holder.pointsView.setText("Coin : " + plans.get(position).getPointCount());
        // This overrides the amount set above: a total of 0 or less shows "Free Trial" instead of
        // a price.
        if(plans.get(position).getTotalAmount()<=0)holder.amountView.setText("Free Trial");
        // A coin count of 0 or below hides the whole coin line rather than showing "Coin : 0".
        if(plans.get(position).getPointCount()<=0)holder.pointsView.setVisibility(View.GONE);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new PlanViewHolder( layoutInflater.inflate(R.layout.row_plan_history, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view instead of a crash.
        if (plans == null) return 0;
        else return plans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return plans.get(position) == null ? 1 : 0;
    }

}
