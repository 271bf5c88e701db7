/*
 * Shows frame theme colors as swatches, with a null entry shown as the "no color" image. Each
 * swatch is a fresh 100 by 100 bitmap filled with the theme's color string, parsed by
 * Color.parseColor.
 */
package com.jallezo.brandpost.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.FrameTheme;

import java.util.ArrayList;

public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.ColorHolder> {
    /**
     * -1 means no row is selected; setSelectedPosition is the method that changes it.
     */
    public int selectedPosition = -1;
    public final ArrayList<FrameTheme> colors;

    public ColorAdapter2(ArrayList<FrameTheme> colors2) {

        this.colors = colors2;
    }

    /**
     * Allocates a new bitmap on each call, so every bind of a color row creates one.
     */
    public Bitmap createColorBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);

        return bitmap;
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, final int position) {
        // Both images are reset first because a recycled holder may last have shown the null
        // entry.
        holder.emptyImage.setVisibility(View.GONE);
        holder.colorImage.setVisibility(View.VISIBLE);

        // A null entry shows the "no color" image
        if (this.colors.get(position) == null) {
            holder.colorImage.setVisibility(View.GONE);
            holder.emptyImage.setVisibility(View.VISIBLE);

        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each non-null theme needs a valid color string such as "#FF0000".
            holder.colorImage.setImageBitmap(createColorBitmap(Color.parseColor(colors.get(position).getFramecolor())));
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ColorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_color, viewGroup, false));
    }

    /**
     * Rebinds every row through notifyDataSetChanged rather than only the old and new positions.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public ImageView colorImage;
        public ImageView emptyImage;

        public ColorHolder(View itemView) {
            super(itemView);

            colorImage = itemView.findViewById(R.id.item_image);
            emptyImage = itemView.findViewById(R.id.item_unimage);
        }
    }
}
