/*
 * Shows a row of text chips: the chip whose label matches today's offset label is yellow, and a
 * selected chip other than the first is drawn black with white text. A tap selects the chip, locks
 * further taps, calls the listener with the index and rebinds every row. Taps stay ignored until
 * the owner calls resetClickLock, so that call must follow the handling of each selection. The
 * items list is final and must not be null.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowFestivalDateBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;

import java.util.ArrayList;

public class FestivalTabAdapter extends RecyclerView.Adapter<FestivalTabAdapter.TextChipViewHolder> {

    public final ArrayList<String> items;
    public ItemClickListener2 listener;
    /**
     * Starts at 0, and index 0 never gets the selected style because of the selectedIndex != 0
     * check, so selecting the first chip leaves it in its default or yellow colours.
     */
    public int selectedIndex = 0;
    /**
     * Set on the first accepted tap and cleared only by resetClickLock.
     */
    public boolean clickLocked = false;
    public String defaultValue;

    public static class TextChipViewHolder extends RecyclerView.ViewHolder {
        public RowFestivalDateBinding binding;

        public TextChipViewHolder(@NonNull RowFestivalDateBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public FestivalTabAdapter(ArrayList<String> items, ItemClickListener2 listener) {
        this.items = items;
        this.listener = listener;
        // Label for offset 0 (the same labels as the chips), compared case-insensitively with each
        // item to pick the yellow chip.
        defaultValue = AppHelper.getDateOffsetLabel(0);

    }

    @NonNull
    @Override
    public TextChipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowFestivalDateBinding binding = RowFestivalDateBinding.inflate(
                LayoutInflater.from(
                        parent.getContext()
                )
        );
        return new TextChipViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TextChipViewHolder holder, int position) {
        // Base colours are set on every bind before the overrides, so a recycled chip never keeps
        // an earlier highlight.
        holder.binding.txtView.setTextColor(ContextCompat.getColor(holder.binding.txtView.getContext(), R.color.black));
        holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.cardView.getContext(), R.color.grey_200));

        holder.binding.txtView.setText(items.get(position));

        if (items.get(position).equalsIgnoreCase(defaultValue)) {
            holder.binding.txtView.setTextColor(ContextCompat.getColor(holder.binding.txtView.getContext(), R.color.black));
            holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.cardView.getContext(), R.color.yellow_end));
        }

        // Runs after the yellow check, so a selected chip that also matches defaultValue ends up
        // black; for example, if items[2] equals defaultValue and selectedIndex is 2, the chip is
        // black with white text.
        if (position == selectedIndex && selectedIndex != 0) {
            holder.binding.txtView.setTextColor(ContextCompat.getColor(holder.binding.txtView.getContext(), R.color.white));
            holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.cardView.getContext(), R.color.black));
        }
        holder.binding.cardView.setOnClickListener(v -> onItemClick(position, v));

    }

    private void onItemClick(int position, View v) {
        // The size check drops taps from a row bound before the list shrank; the lock is set
        // before the listener runs, so repeated taps during its work are ignored.
        if (position < items.size() && !clickLocked) {
            clickLocked = true;
            selectedIndex = position;
            listener.onIndexSelected(position);
            notifyDataSetChanged();
        }
    }

    /**
     * The only way to accept taps again after a selection.
     */
    public void resetClickLock() {
        clickLocked = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
