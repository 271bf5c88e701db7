/*
 * Shows a list of shape items, each row loading its shape image from baseUrl plus the item's image
 * path and drawing the same overlayBitmap on top. A marker view is shown only on the row whose
 * index equals selectedPosition. selectedPosition starts at 0, so the first row is marked before
 * any choice is made. Nothing in the adapter changes selectedPosition; a caller that sets the
 * public field must notify the adapter, or rows already bound keep their old marker.
 */
package com.jallezo.brandpost.adapter2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.data.ShapeItem;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.binding.RowShapeBinding;

import java.util.List;

public class BitmapAdapter extends RecyclerView.Adapter<BitmapAdapter.BitmapHolder> {
    public String baseUrl;
    public List<ShapeItem> items;
    public int selectedPosition = 0;
    public Bitmap overlayBitmap;

    public static class BitmapHolder extends RecyclerView.ViewHolder {
        public RowShapeBinding binding;

        public BitmapHolder(RowShapeBinding direct) {
            super(direct.getRoot());
            this.binding = direct;
        }
    }

    public BitmapAdapter(List<ShapeItem> items, Bitmap bitmap, String imageUrl) {
        this.items = items;
        this.overlayBitmap = bitmap;
        this.baseUrl = imageUrl;
    }


    @Override
    public void onBindViewHolder(BitmapHolder holder, int i) {
        // The URL is plain string concatenation, so any separator must already be on one side:
        // base "img/" plus path "s1.png" gives "img/s1.png".
        ImageLoader.loadImage(holder.binding.imgShape, holder.binding.progressBar,  baseUrl + items.get(i).getImagePath());
        // Holders are recycled, so the marker is hidden first; otherwise a holder that last showed
        // the selected row would keep its marker.
        holder.binding.viewImage.setVisibility(View.GONE);
        holder.binding.imgMain.setImageBitmap(this.overlayBitmap);
        if (selectedPosition == i) {
            holder.binding.viewImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BitmapHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BitmapHolder(RowShapeBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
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
        // Each position returns its own view type, so RecyclerView reuses a holder only for the
        // same position and creates a new one per position.
        return i;
    }
}
