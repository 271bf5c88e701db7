/*
 * Builds a list of plan features as two parallel lists, one of labels and one of drawable icons,
 * once in the constructor. Which rows appear depends on AppHelper checks against the Context and
 * on the custom frame count. Each row then binds one label and the icon at the same index. Both
 * lists must stay equal in length and order, because binding reads them by the same position.
 */
package com.jallezo.brandpost.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowPurchaseDetailsBinding;
import com.jallezo.brandpost.editor.AppHelper;

import java.util.ArrayList;

public class EmptyFrameAdapter extends RecyclerView.Adapter<EmptyFrameAdapter.FeatureViewHolder> {

    public ArrayList<String> features;
    public ArrayList<Integer> icons;

    /**
     * Rows come in a fixed order. With no AppHelper flags and customFrameCount 2, the rows are
     * "Unlimited Post", "HD Post Download" and "Custom Frame (2)". With a count of 0 or below,
     * both frame-related rows are omitted.
     */
    public EmptyFrameAdapter(int customFrameCount, Context context) {
        this.features = new ArrayList<>();
        this.icons = new ArrayList<>();
        if (AppHelper.isAdsFree(context)) {
            features.add("Ads Free");
            icons.add(R.drawable.ic_ads_free);
        }

        if (AppHelper.shouldShowWatermark(context)) {
            features.add("Remove Watermark");
            icons.add(R.drawable.ic_removed_watermark_copy);
        }
        if (AppHelper.isMultipleProfile(context)) {
            features.add("Multiple Profile");
            icons.add(R.drawable.ic_profile);
        }
        features.add("Unlimited Post");
        icons.add(R.drawable.ic_daily_unlimited_post);
        // This check and the next test the same condition, so the HD row always lands directly
        // before the custom frame row.
        if (customFrameCount > 0) {
            features.add("HD Post Download");
            icons.add(R.drawable.hd_post);
        }
        if (customFrameCount > 0) {
            features.add("Custom Frame (" + customFrameCount + ")");
            icons.add(R.drawable.ic_custom_frame);
        }

    }



    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowPurchaseDetailsBinding binding = RowPurchaseDetailsBinding.inflate(layoutInflater);
        return new FeatureViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {

        holder.binding.imgIcon.setImageResource(icons.get(position));
        holder.binding.txtLable.setText(features.get(position));
        // The label text alone decides the red colour. None of the labels built in the constructor
        // contain this phrase, so only entries added to the public features list by other code are
        // affected.
        if(features.get(position).contains("No Custom Frame")){
            holder.binding.txtLable.setTextColor(Color.RED);
        }
    }


    @Override
    public int getItemCount() {
        if (features == null) return 0;
        else return features.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The constructor never adds null, so rows built by it get type 0.
        return features.get(position) == null ? 1 : 0;
    }

    public static class FeatureViewHolder extends RecyclerView.ViewHolder {
        public RowPurchaseDetailsBinding binding;

        public FeatureViewHolder(RowPurchaseDetailsBinding rowProfileBinding) {
            super(rowProfileBinding.getRoot());
            this.binding = rowProfileBinding;
        }
    }

}
