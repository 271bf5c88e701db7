/*
 * Shows a square preview of each TemplateInfo's sample image, loaded from baseUrl joined with the
 * item's path. The rows are for display only, with no click handling or selection state.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowPostBackCategoryBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;

public class SampleImageAdapter extends RecyclerView.Adapter<SampleImageAdapter.SampleImageHolder> {

    public ArrayList<TemplateInfo> samples;
    public String baseUrl;

    public SampleImageAdapter(ArrayList<TemplateInfo> samples, String baseUrl) {
        this.samples = samples;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public SampleImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowPostBackCategoryBinding binding = RowPostBackCategoryBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new SampleImageHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SampleImageHolder holder, int position) {

        // INVISIBLE rather than GONE hides the frame but keeps its space, so rows line up with
        // layouts that do show it.
        holder.binding.imgFrame.setVisibility(View.INVISIBLE);
        // A fixed ratio of 1.0 makes every preview square, whatever the source image's size.
        holder.binding.imgBg.setHeightRatio(1.00);
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + samples.get(position).getSampleImage());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives type 1, but onCreateViewHolder ignores the type, so both types inflate
        // the same layout.
        return samples.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        if (samples == null) {
            return 0;
        } else {
            return samples.size();
        }
    }

    public static class SampleImageHolder extends RecyclerView.ViewHolder {
        public RowPostBackCategoryBinding binding;

        public SampleImageHolder(RowPostBackCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
