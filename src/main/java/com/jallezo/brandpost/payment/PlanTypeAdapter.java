/*
 * Shows a row of plan-type tabs with one tab highlighted. A tap records the new position, redraws
 * every row so only that tab is highlighted, and then reports the index to the listener.
 * setSelectedPosition changes the highlight without calling the listener.
 */
package com.jallezo.brandpost.payment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.ItemClickListener2;
import androidx.annotation.NonNull;
import com.jallezo.brandpost.model.PlanInfo;

import java.util.List;

public class PlanTypeAdapter extends RecyclerView.Adapter<PlanTypeAdapter.TypeViewHolder> {

    public List<PlanInfo> types;
    /**
     * This is the index of the highlighted tab, and the first row is highlighted at the start.
     */
    public int selectedPosition = 0;
    public ItemClickListener2 listener;

    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TypeViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.txt_tab);
        }
    }

    public PlanTypeAdapter(List<PlanInfo> data, ItemClickListener2 listener) {
        this.types = data;
        this.listener = listener;
    }

    private void onTypeClicked(int pos, View v) {
        selectedPosition = pos;
        // A full refresh is used so the row that was highlighted before also rebinds with the
        // unselected style.
        notifyDataSetChanged();
        listener.onIndexSelected(pos);
    }

    @NonNull
    @Override
    public PlanTypeAdapter.TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanTypeAdapter.TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        holder.nameView.setText(types.get(position).getName());
        // The unselected style is set on every bind because a recycled holder may still carry the
        // selected style.
        holder.nameView.setBackgroundResource(R.drawable.bg_unselect);
        holder.nameView.setTextColor(Color.BLACK);
        if (position == selectedPosition) {
            holder.nameView.setBackgroundResource(R.drawable.bg_bkground);
            holder.nameView.setTextColor(Color.WHITE);
        }
        // The click handler captures the bind-time position, which onTypeClicked stores and
        // reports.
        holder.nameView.setOnClickListener(v -> onTypeClicked(position, v));
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void setSelectedPosition(int position) {
        // Unlike a tap, this updates only the highlight and does not notify the listener.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
