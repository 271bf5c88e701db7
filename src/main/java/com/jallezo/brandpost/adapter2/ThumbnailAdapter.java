/*
 * Shows background thumbnails loaded from baseUrl plus each thumb path, with a marker on the row
 * at selectedPosition. There is no click handling, so the selection changes only through the
 * public field. A caller must notify the adapter after changing it. The field starts at -1, so no
 * row is marked at first.
 */
package com.jallezo.brandpost.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.binding.RowShapeBinding;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    public String baseUrl;
    public List<BackgroundItem> items;
    public int selectedPosition = -1;

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public RowShapeBinding binding;

        public ThumbnailHolder(RowShapeBinding direct) {
            super(direct.getRoot());
            this.binding = direct;
        }
    }

    public ThumbnailAdapter(List<BackgroundItem> items, String imageUrl) {
        this.items = items;
        this.baseUrl = imageUrl;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int i) {
        // The URL is built by plain concatenation, for example base "bg/" plus thumb "t1.jpg"
        // gives "bg/t1.jpg".
        ImageLoader.loadImage(holder.binding.imgShape, holder.binding.progressBar,  baseUrl + items.get(i).getThumb_url());
        // The marker is reset before the check because a recycled holder may still show the
        // previous row's marker.
        holder.binding.viewImage.setVisibility(View.INVISIBLE);
        if (selectedPosition == i) {
            holder.binding.viewImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThumbnailHolder(RowShapeBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // All rows share type 1, so holders move freely between positions, which is why the bind
        // resets the marker.
        return 1;
    }

}
