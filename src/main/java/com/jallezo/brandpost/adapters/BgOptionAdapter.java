/*
 * Gives the background-option strips a shared RecyclerView adapter: subclasses only inflate a row
 * binding and fill it from one string value. The binding is stored as the row root's tag when the
 * row is created and read back at bind time. That is why no custom holder type is needed.
 */
package com.jallezo.brandpost.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * Strip of background options under a poster card, one row per option value. A tap hands the
 * option's index to the listener; subclasses make and fill the row.
 */
public abstract class BgOptionAdapter<B extends ViewBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<String> values;
    public ItemClickListener2 listener;

    public BgOptionAdapter(ArrayList<String> values, ItemClickListener2 listener) {
        this.values = values;
        this.listener = listener;
    }

    public abstract B inflate(LayoutInflater inflater, ViewGroup parent);

    public abstract void bind(B binding, String value);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = inflate(LayoutInflater.from(parent.getContext()), parent);
        binding.getRoot().setTag(binding);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((B) holder.itemView.getTag(), values.get(position));
        // The index handed over is the bind-time position within values.
        holder.itemView.setOnClickListener(view -> listener.onIndexSelected(position));
    }

    @Override
    public int getItemCount() {
        // values must be non-null, because its size is read with no null check.
        return values.size();
    }
}
