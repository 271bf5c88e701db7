/*
 * Shows each string in the list as the text of one RowFreePlanBinding row, with no click handling
 * or per-row state; a null list counts as empty.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowFreePlanBinding;

import java.util.ArrayList;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {

    public ArrayList<String> items;


    public TextAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(RowFreePlanBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        // The entry is given to setText unchanged; getItemViewType gives null entries type 1, and
        // the same row layout is inflated for them.
        holder.binding.txtDetails.setText(items.get(position));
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
        // Ids are plain positions, like the other adapters here.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null) {
            return 1;
        }
        return 0;
    }

    public static class TextHolder extends RecyclerView.ViewHolder {

        public RowFreePlanBinding binding;

        public TextHolder(RowFreePlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
