/*
 * Shows background items as thumbnails loaded from baseUrl plus each thumb path. A tap on a
 * thumbnail marks that row as selected and redraws all rows. It then reports the item's image URL
 * and index to the FormatCallback. selectedPosition starts at -1, so no row is marked until the
 * first tap.
 */
package com.jallezo.brandpost.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.editor.FormatCallback;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.binding.RowShapeBinding;

import java.util.List;

public class ImageChoiceAdapter extends RecyclerView.Adapter<ImageChoiceAdapter.ImageChoiceHolder> {
    public String baseUrl;
    public List<BackgroundItem> items;
    public FormatCallback listener;
    public int selectedPosition = -1;

    public static class ImageChoiceHolder extends RecyclerView.ViewHolder {
        public RowShapeBinding binding;

        public ImageChoiceHolder(RowShapeBinding direct) {
            super(direct.getRoot());
            this.binding = direct;
        }
    }

    public ImageChoiceAdapter(List<BackgroundItem> items, FormatCallback formatCallback, String imageUrl) {
        this.items = items;
        this.baseUrl = imageUrl;
        this.listener = formatCallback;
    }

    /**
     * The selection is stored before notifyDataSetChanged so that the rebind marks the new row.
     * The callback receives getImage_url as stored, without the baseUrl prefix used for
     * thumbnails, so the receiver must resolve it. listener must be non-null or the tap throws.
     */
    private void onItemClick(int i, View view) {
        this.selectedPosition = i;
        notifyDataSetChanged();
        this.listener.onStringIndex(this.items.get(this.selectedPosition).getImage_url(), this.selectedPosition);
    }


    @Override
    public void onBindViewHolder(ImageChoiceHolder holder, final int i) {
        ImageLoader.loadImage(holder.binding.imgShape, holder.binding.progressBar,  baseUrl + items.get(i).getThumb_url());
        // A new listener is set on each bind and captures that bind's index. The full rebind after
        // every tap keeps the captured indexes current.
        holder.binding.imgShape.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onItemClick(i, view);
            }
        });
        // The marker is reset on every bind because holders of the single view type are recycled
        // across positions.
        holder.binding.viewImage.setVisibility(View.INVISIBLE);
        if (selectedPosition == i) {
            holder.binding.viewImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ImageChoiceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageChoiceHolder(RowShapeBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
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
        // Every row uses the same view type, so any holder can be reused for any position.
        return 1;
    }
}
