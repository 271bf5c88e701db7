/*
 * Shows FrameTheme colours as swatch bitmaps, with a null entry shown as the alternative image,
 * and marks the row at selectedPosition. selectedPosition starts at -1, so no row is marked until
 * setSelectedPosition is called. That method rebinds every row, which moves the marker from the
 * old row to the new one.
 */
package com.jallezo.brandpost.adapter2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.binding.ShapeColorRowBinding;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    public final ArrayList<FrameTheme> colors;
    public int selectedPosition = -1;

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public ShapeColorRowBinding binding;

        public ColorHolder(ShapeColorRowBinding direct) {
            super(direct.getRoot());
            this.binding = direct;
        }
    }

    public ColorAdapter(ArrayList<FrameTheme> colors) {
        this.colors = colors;
    }

    /**
     * Fills a new 100x100 ARGB_8888 bitmap with colour i, draws a radius-50 circle centred at (50,
     * 50) in the same colour, then draws the bitmap onto its own canvas with SRC_IN. Every call
     * allocates a new bitmap, and each bind calls it once for a non-null entry.
     */
    public Bitmap createCircleBitmap(int i) {
        Bitmap createBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        createBitmap.eraseColor(i);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, 100, 100);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(i);
        canvas.drawCircle(50.0f, 50.0f, 50.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(createBitmap, rect, rect, paint);
        return createBitmap;
    }


    // A null entry stands for "no colour" and shows the alternative image.
    @Override
    public void onBindViewHolder(ColorHolder holder, int i) {
        // Both images are reset before the null check because recycled holders keep whatever
        // visibility the previous row left.
        holder.binding.itemUnimage.setVisibility(View.GONE);
        holder.binding.itemImage.setVisibility(View.VISIBLE);
        if (this.colors.get(i) == null) {
            holder.binding.itemImage.setVisibility(View.GONE);
            holder.binding.itemUnimage.setVisibility(View.VISIBLE);
        } else {
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives opaque red. It
            // throws IllegalArgumentException for any other text, which would fail the bind.
            holder.binding.itemImage.setImageBitmap(createCircleBitmap(Color.parseColor(this.colors.get(i).getFramecolor())));
        }
        // INVISIBLE hides the marker but keeps its layout space, so rows keep the same size
        // whether selected or not.
        holder.binding.viewImage.setVisibility(View.INVISIBLE);
        if (selectedPosition == i) {
            holder.binding.viewImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorHolder(ShapeColorRowBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    /**
     * Passing -1 clears the marker. notifyDataSetChanged rebinds all rows, so both the old and the
     * new selected rows are redrawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // There is no null check here, unlike the other adapters, so colors must be non-null when
        // the list is laid out.
        return this.colors.size();
    }
}
