/*
 * Shows a fixed number of custom-frame rows, set by itemCount rather than by the size of items.
 * Rows whose position falls inside items load that template's sample image through ImageLoader.
 * Every other row shows a static "upcoming" placeholder. Taps are passed to the ItemClickListener2
 * as an index, but only for rows backed by a loaded template. Rows beyond the loaded list never
 * report a click.
 */
package com.jallezo.brandpost.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowCustomFrameBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;

public class CustomFrameAdapter extends RecyclerView.Adapter<CustomFrameAdapter.TemplateViewHolder> {
    public ArrayList<TemplateInfo> items;
    public ItemClickListener2 listener;
    public String baseUrl;
    /**
     * Row count is returned as-is by getItemCount and may exceed items.size(); with 3 items and
     * itemCount 5, positions 3 and 4 become placeholder rows.
     */
    public int itemCount;

    public CustomFrameAdapter(ArrayList<TemplateInfo> items, ItemClickListener2 listener, String basUrl, int itemCount) {
        this.items = items;
        this.listener = listener;
        this.baseUrl = basUrl;
        this.itemCount = itemCount;
    }

    /**
     * items is left null here, so every row binds as a placeholder and no click ever reaches the
     * listener.
     */
    public CustomFrameAdapter( int itemCount, ItemClickListener2 listener, String basUrl) {
        this.listener = listener;
        this.baseUrl = basUrl;
        this.itemCount = itemCount;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowCustomFrameBinding binding = RowCustomFrameBinding.inflate(layoutInflater);
        return new TemplateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        if (items != null && items.size() > position) {
            // The URL is plain string concatenation of baseUrl and the sample image path, with no
            // separator inserted between them.
            ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + items.get(position).getSampleImage());
        } else {
            // Positions beyond the loaded frames show an "upcoming" placeholder
            holder.binding.progressBar.setVisibility(View.GONE);
            holder.binding.imgBg.setImageResource(R.drawable.custom_frame_upcoming);
        }

        // The position is captured when the row is bound, and onItemClick rechecks it against
        // items.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * Both the listener and the index must be valid before anything is reported; placeholder rows
     * and a null listener are silently ignored.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            if (items != null && items.size() > position) {
                listener.onIndexSelected(position);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots rather than particular templates.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so the placeholder and image rows reuse the same holders.
        return 1;
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public RowCustomFrameBinding binding;

        public TemplateViewHolder(RowCustomFrameBinding rowCustomFrameBinding) {
            super(rowCustomFrameBinding.getRoot());
            this.binding = rowCustomFrameBinding;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
