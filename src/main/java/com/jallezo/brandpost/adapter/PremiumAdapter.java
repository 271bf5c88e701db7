/*
 * Shows template samples at each template's own aspect ratio, with an optional frame on the
 * selected item. A premium badge appears on premium templates while AppHelper.isPurchased reports
 * false. A tap stores the position, reports it through ItemClickListener2.onIndexSelected, and
 * redraws all rows when showSelection is on. With no listener set, taps do nothing. addItems uses
 * the same paging rule as the other adapters: the caller grows the list and passes the old size.
 */
package com.jallezo.brandpost.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowPostBackCategoryBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;

public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.PremiumHolder> {
    public ArrayList<TemplateInfo> items;
    /**
     * Overwritten on every bind and used only within it; afterwards it holds the ratio of the last
     * row bound.
     */
    public float ratio;
    public ItemClickListener2 clickListener;
    public int selectedPosition;
    public String imageBaseUrl;
    public boolean showSelection;

    public PremiumAdapter(ArrayList<TemplateInfo> items, ItemClickListener2 clickListener, int selectedPos, String imageBaseUrl, boolean showSelection) {
        this.items = items;
        this.clickListener = clickListener;
        this.imageBaseUrl = imageBaseUrl;
        this.selectedPosition = selectedPos;
        this.showSelection = showSelection;
    }

    @Override
    public PremiumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PremiumHolder(RowPostBackCategoryBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    private void onItemClicked(int position, View v) {
        if (clickListener != null) {
            // Selection changes only when a listener exists, so a null listener also leaves the
            // frame where it was.
            selectedPosition = position;
            clickListener.onIndexSelected(position);
            if (showSelection) {
                // The redraw comes after the listener call; selectedPosition is already updated
                // when the listener runs.
                refresh();
            }
        }
    }

    /**
     * The caller has already appended the next page to its list; start is the old size.
     */
    public void addItems(int start, ArrayList<TemplateInfo> list) {
        // Keeps the caller's list. For example, an old size of 12 and a new size of 24 inserts 12
        // rows starting at position 12.
        items = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PremiumHolder holder, int position) {
        // Hidden first because holders are reused; it is shown again below only for the selected
        // row when showSelection is on.
        holder.binding.imgFrame.setVisibility(View.INVISIBLE);
        // Height divided by width, so 1080 wide by 1350 high gives 1.25. A width of 0 gives
        // Infinity or NaN in float division rather than an exception.
        ratio = (float) items.get(position).getHeight() / (float) items.get(position).getWidth();

        holder.binding.imgBg.setHeightRatio(ratio);
        holder.binding.imgFrame.setHeightRatio(ratio);

        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, imageBaseUrl + items.get(position).getSampleImage());

        if (selectedPosition == position && showSelection) {
            holder.binding.imgFrame.setVisibility(View.VISIBLE);
        }

        // Hidden by default on each bind, so a reused row does not keep a badge from an earlier
        // template.
        holder.binding.imgPremium.setVisibility(View.GONE);

        // The badge needs a premium flag of exactly 1 and no purchase; any other flag value is
        // shown without a badge.
        if (items.get(position).getIs_premium() == 1 && !AppHelper.isPurchased(holder.binding.imgPremium.getContext())) {
            holder.binding.imgPremium.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null) {
            return 1;
        }
        return 0;
    }

    public static class PremiumHolder extends RecyclerView.ViewHolder {
        public RowPostBackCategoryBinding binding;

        public PremiumHolder(RowPostBackCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
