/*
 * Shows the name of each NamedLink as a text row and reports the tapped row's position to the
 * listener, with no selection state kept.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowDeviceBinding;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.NamedLink;

import java.util.List;

public class NameListAdapter extends RecyclerView.Adapter<NameListAdapter.NameHolder> {

    public List<NamedLink> items;
    public ItemClickListener2 listener;

    public NameListAdapter(List<NamedLink> items, ItemClickListener2 listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClick(int position, View view) {
        // There is no null check here, so a listener must be supplied before any row is tapped.
        listener.onIndexSelected(position);
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowDeviceBinding binding = RowDeviceBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new NameHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, final int position) {
        holder.binding.txtDeviceName.setText(items.get(position).name);
        // Each bind replaces the click listener, so a recycled holder reports the position it was
        // most recently bound to.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 0, so all rows share one layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since there is no fallback to an empty count.
        return items.size();
    }

    public static class NameHolder extends RecyclerView.ViewHolder {
        public RowDeviceBinding binding;

        public NameHolder(RowDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
