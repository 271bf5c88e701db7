/*
 * Shows a sample image for each PosterTemplate2 and sizes each row to that template's
 * height-to-width ratio, so the preview keeps the template's shape. A tap reports the row position
 * to the listener when one is set. Sample image URLs are loaded exactly as the model returns them,
 * with no base prefix.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowPostBackCategoryBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.PosterTemplate2;

import java.util.ArrayList;

public class PhotoRatioAdapter extends RecyclerView.Adapter<PhotoRatioAdapter.PhotoRatioHolder> {

    public ArrayList<PosterTemplate2> items;
    public ItemClickListener2 listener;

    public PhotoRatioAdapter(ArrayList<PosterTemplate2> items, ItemClickListener2 listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClick(int position, View view) {
        if (listener != null)
            listener.onIndexSelected(position);
    }

    @NonNull
    @Override
    public PhotoRatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowPostBackCategoryBinding binding = RowPostBackCategoryBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new PhotoRatioHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoRatioHolder holder, final int position) {
        // INVISIBLE rather than GONE hides imgFrame but keeps its space in the layout.
        holder.binding.imgFrame.setVisibility(View.INVISIBLE);
        // Height over width, for example 1080 by 1920 gives about 1.78; a zero width gives infinity
        // or NaN, since this is float division.
        float _ratio = (float) items.get(position).getHeight() / (float) items.get(position).getWidth();
        // The ratio is set before the image loads, so the row takes its final shape before the
        // picture arrives.
        holder.binding.imgBg.setHeightRatio(_ratio);
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, items.get(position).getSampleImage());
        // Each bind replaces the click listener, so a recycled holder reports the position it was
        // most recently bound to.
        holder.itemView.setOnClickListener(view -> PhotoRatioAdapter.this.onItemClick(position, view));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives type 1, but onCreateViewHolder ignores the type and inflates the same
        // layout.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public static class PhotoRatioHolder extends RecyclerView.ViewHolder {
        public RowPostBackCategoryBinding binding;

        public PhotoRatioHolder(RowPostBackCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
