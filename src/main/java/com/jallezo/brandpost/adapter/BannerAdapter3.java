/*
 * Shows a row of background thumbnails, each overlaid with one shared header image, and marks one
 * selected row. A tap stores the row's position in selectedIndex and rebinds every row with
 * notifyDataSetChanged, so only the new row shows its selection views. It then reports the index
 * to the listener. Without a listener, taps change nothing. Both the item images and the header
 * image are fetched by joining baseUrl with a relative path.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.FrameBackgroundSelectBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;

public class BannerAdapter3 extends RecyclerView.Adapter<BannerAdapter3.BannerHolder> {

    public ArrayList<BackgroundItem> items;
    public String baseUrl;
    public ItemClickListener2 listener;
    public String headerUrl;
    /**
     * Position of the highlighted row; a value that matches no position simply highlights nothing.
     */
    public int selectedIndex;

    public BannerAdapter3(ArrayList<BackgroundItem> items, int selectedIndex, ItemClickListener2 listener, String baseUrl, String headerUrl) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.headerUrl = headerUrl;
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            selectedIndex = position;
            // A full rebind is needed because the previously selected row, wherever it is, must
            // drop its selectImage and likeLayout.
            notifyDataSetChanged();
            listener.onIndexSelected(selectedIndex);
        }
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameBackgroundSelectBinding binding = FrameBackgroundSelectBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new BannerHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, final int position) {
        holder.binding.backgroundImage.setHeightRatio(1.00);
        holder.binding.frameImage.setVisibility(View.VISIBLE);
        holder.binding.frameImage.setBackground(null);
        holder.binding.frameImage.setHeightRatio(1.00);
        // Every row loads the same header path, so the frame overlay is the same across rows while
        // the background varies.
        ImageLoader.loadImage(holder.binding.frameImage, holder.binding.progressBar, baseUrl + headerUrl);
        ImageLoader.loadImage(holder.binding.backgroundImage, holder.binding.progressBar, baseUrl + items.get(position).getThumb_url());

        holder.binding.backgroundImage.setPadding(0, 0, 0, 0);
        // Both selection views are reset on every bind; the branch below turns them back on only
        // for the selected row.
        holder.binding.likeLayout.setVisibility(View.GONE);
        holder.binding.selectImage.setVisibility(View.GONE);
        if (selectedIndex == position) {
            // selectImage is shown here and hidden above for the other rows, so a recycled holder
            // cannot keep it.
            holder.binding.selectImage.setHeightRatio(1.00);
            holder.binding.selectImage.setVisibility(View.VISIBLE);
            holder.binding.likeLayout.setVisibility(View.VISIBLE);
        }
        // The lambda keeps the position this holder was bound with; the full rebind after each
        // selection refreshes it.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives type 1, but onCreateViewHolder ignores the type, so both types inflate
        // the same layout.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public FrameBackgroundSelectBinding binding;

        public BannerHolder(FrameBackgroundSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
