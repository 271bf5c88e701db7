/*
 * Offers eleven overlay slots: slot 0 is empty, and slots 1 to OVERLAY_COUNT are overlays. The
 * selected slot is marked. selectItem moves the mark and rebinds every row; the adapter handles no
 * taps itself.
 */
package com.jallezo.brandpost.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.binding.OverlayItemBinding;
import com.jallezo.brandpost.editor.AppHelper;

/**
 * The overlay effects of the editor's effect panel: item 0 is "no overlay", item n is overlay
 * o&lt;n&gt; (bgeffect/o&lt;n&gt;.jpg on the media server); the selected one is marked.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.Holder> {
    /**
     * Each number from 1 up to this value is requested as o<n>.jpg.
     */
    public static final int OVERLAY_COUNT = 10;
    /**
     * Starts at 0, so the no-overlay slot is marked until selectItem is called.
     */
    public int selected;

    public static class Holder extends RecyclerView.ViewHolder {
        final OverlayItemBinding binding;

        Holder(OverlayItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void selectItem(int position) {
        selected = position;
        // A full rebind clears the old mark as well as setting the new one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(OverlayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position > 0) {
            // Example: position 3 loads the string from AppHelper.getEncryptedDeviceKey followed
            // by "bgeffect/o3.jpg".
            Glide.with(holder.itemView).load(AppHelper.getEncryptedDeviceKey(holder.itemView.getContext())
                    + "bgeffect/o" + position + ".jpg").into(holder.binding.itemImage);
        } else {
            // Slot 0 has no image; clearing it removes whatever picture a recycled holder was
            // still showing.
            holder.binding.itemImage.setImageDrawable(null);
        }
        holder.binding.viewImage.setVisibility(position == selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return OVERLAY_COUNT + 1;
    }
}
