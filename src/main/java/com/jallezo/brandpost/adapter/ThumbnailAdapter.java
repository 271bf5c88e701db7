/*
 * Shows background thumbnails loaded from baseUrl plus each item's thumb path. It reports image
 * taps by position and the "view all" button as index 0. getItemCount stores the shown count in
 * visibleCount, capped at 7 for layout type 1. onBindViewHolder uses that field to find the last
 * shown row for the button. The shared "is_type" preference picks the shape of both the image and
 * frame views.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.BackgroundFestivalRowBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    public ArrayList<BackgroundItem> items;
    public String baseUrl;
    public boolean showMore;
    /**
     * 1 caps the list at 7 items; 0, the default from the four-argument constructor, shows all of
     * them.
     */
    public int layoutType = 0;
    public ItemClickListener2 clickListener;
    public float aspectRatio = 1.7777778F;
    /**
     * Written by getItemCount and read by onBindViewHolder, so it holds the right value only once
     * RecyclerView has asked for the count, which it does before binding.
     */
    public int visibleCount;

    public ThumbnailAdapter(ArrayList<BackgroundItem> items, String baseUrl, boolean showMore, ItemClickListener2 clickListener) {
        this.items = items;
        this.baseUrl = baseUrl;
        this.showMore = showMore;
        this.clickListener = clickListener;
    }

    public ThumbnailAdapter(ArrayList<BackgroundItem> items, String baseUrl, int layoutType, boolean showMore, ItemClickListener2 clickListener) {
        this.items = items;
        this.baseUrl = baseUrl;
        this.layoutType = layoutType;
        this.showMore = showMore;
        this.clickListener = clickListener;
    }

    private void onItemClick(int position, View view) {
        clickListener.onIndexSelected(position);
    }

    private void onMoreClick(View view) {
        // Reports 0, the same index a tap on the first thumbnail gives.
        clickListener.onIndexSelected(0);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, final int position) {
        // Both views are reset to 1.0 so a recycled holder does not keep the other shape; the
        // preference default is 1.
        holder.binding.imgBg.setHeightRatio(1.0);
        holder.binding.imgFrame.setHeightRatio(1.0);
        if (AppHelper.getMainIntPrefValue(holder.binding.imgBg.getContext(), "is_type", 1) == 2) {
            holder.binding.imgBg.setHeightRatio(aspectRatio);
            holder.binding.imgFrame.setHeightRatio(aspectRatio);
        }
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + items.get(position).getThumb_url());
        holder.binding.imgFrame.setVisibility(View.GONE);
        holder.binding.imgBg.setOnClickListener(view -> {
            onItemClick(position, view);
        });
        holder.binding.lnrViewall.setVisibility(View.GONE);
        // The "view all" button sits on the last visible item
        if (showMore && visibleCount == position + 1) {
            // Example: layout type 1 with 10 items gives visibleCount 7, so the button shows on
            // position 6 and items 7 to 9 are never bound.
            holder.binding.txtViewall.setVisibility(View.GONE);
            holder.binding.lnrViewall.setVisibility(View.VISIBLE);
            holder.binding.imgViewall.setOnClickListener(this::onMoreClick);
        }
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThumbnailHolder(BackgroundFestivalRowBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        visibleCount = items.size();
        // Layout type 1 shows at most 7 items
        if (layoutType == 1 && items.size() > 7) {
            visibleCount = 7;
        } else {
            visibleCount = items.size();
        }
        return visibleCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, so all holders share one pool.
        return 1;
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public BackgroundFestivalRowBinding binding;

        public ThumbnailHolder(BackgroundFestivalRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
