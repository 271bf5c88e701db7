/*
 * Shows a palette of frame themes as solid colour swatches numbered by position. A null entry
 * shows an "empty" image instead of a swatch, and a ring marks the selected swatch. Each swatch is
 * a bitmap filled with the theme's frame colour, and the number's text colour comes from the
 * theme's icon value. Selection lives in selectedPosition, which starts at -1 so no ring shows,
 * and setSelectedPosition redraws every row.
 */
package com.jallezo.brandpost.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.FrameTheme;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    /**
     * -1 matches no position, so no ring shows until a selection is made.
     */
    public int selectedPosition = -1;
    public final ArrayList<FrameTheme> colors;

    public ColorAdapter(ArrayList<FrameTheme> colors) {
        this.colors = colors;
    }


    // Create a bitmap with a solid color

    public Bitmap createColorBitmap(int color) {
        // A new 100x100 ARGB_8888 bitmap is allocated on each bind and filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {

        holder.emptyImage.setVisibility(View.GONE);
        holder.colorImage.setVisibility(View.VISIBLE);


        if (colors.get(position) == null) {
            holder.countText.setVisibility(View.GONE);
            holder.colorImage.setVisibility(View.GONE);
            holder.emptyImage.setVisibility(View.VISIBLE);
        } else {

            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException otherwise, so every non-null theme needs a parsable frame
            // colour string.
            int colorResId = Color.parseColor(colors.get(position).getFramecolor());

            holder.colorImage.setImageBitmap(createColorBitmap(colorResId));

            holder.countText.setVisibility(View.VISIBLE);
            // The label is the raw adapter position, so when entry 0 is null the first swatch
            // reads 1.
            holder.countText.setText(String.valueOf(position));
            // The icon value is also parsed with Color.parseColor, so it follows the same format
            // rule as the frame colour.
            holder.countText.setTextColor(Color.parseColor(colors.get(position).getIcon()));

        }


        // Reset before the check because holders are reused across positions.
        holder.selectionRing.setVisibility(View.INVISIBLE);
        if (selectedPosition == position) {
            holder.selectionRing.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh redraws both the previously selected row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null guard, so colors must be non-null.
        return colors.size();
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {

        public ImageView colorImage, emptyImage, selectionRing;
        public TextView countText;

        public ColorHolder(View view) {
            super(view);

            colorImage = view.findViewById(R.id.item_image);
            emptyImage = view.findViewById(R.id.item_unimage);
            selectionRing = view.findViewById(R.id.view_image);
            countText = view.findViewById(R.id.txt_count);
        }
    }
}
