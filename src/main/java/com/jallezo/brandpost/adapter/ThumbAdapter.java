/*
 * Shows background items as thumbnails loaded from imageBaseUrl plus each item's thumbnail path,
 * with the row's progress bar passed along to ImageLoader. The adapter sets no click handling, and
 * a null list counts as empty.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.GradientRowBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.List;

public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> {

    public List<BackgroundItem> items;
    /**
     * Joined directly to each thumbnail path with no separator added.
     */
    public String imageBaseUrl;

    public ThumbAdapter(List<BackgroundItem> items, String imageBaseUrl) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(GradientRowBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        // Runs on every bind, so a reused holder requests the thumbnail for its new position.
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, imageBaseUrl + items.get(position).getThumb_url());
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get view type 1, though onCreateViewHolder inflates the same layout for
        // both types.
        if (items.get(position) == null) {
            return 1;
        }
        return 0;
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {

        public GradientRowBinding binding;

        public ThumbHolder(GradientRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
