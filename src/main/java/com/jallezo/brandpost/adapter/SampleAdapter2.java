/*
 * Shows sample template images, each loaded from baseUrl plus its sample image path and sized from
 * the item's own width and height. A tap on an image reports the adapter position through
 * ItemClickListener2. The "view all" button on the last row reports -1. A premium badge appears on
 * premium items only while AppHelper.isPurchased is false.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.BackgroundFestivalRowBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;

public class SampleAdapter2 extends RecyclerView.Adapter<SampleAdapter2.SampleHolder> {
    public ArrayList<TemplateInfo> items;
    public String baseUrl;
    public boolean showMore;
    public ItemClickListener2 clickListener;

    public SampleAdapter2(ArrayList<TemplateInfo> items, String baseUrl, boolean showMore, ItemClickListener2 clickListener) {
        this.items = items;
        this.baseUrl = baseUrl;
        this.clickListener = clickListener;
        this.showMore = showMore;
    }

    private void onItemClick(int position, View view) {
        clickListener.onIndexSelected(position);
    }

    private void onMoreClick(View view) {
        // -1 keeps this button apart from tile taps, whose indexes start at 0.
        clickListener.onIndexSelected(-1);
    }

    @Override
    public void onBindViewHolder(SampleHolder holder, final int position) {
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + items.get(position).getSampleImage());
        // Frame, title and view-all text are hidden on every bind because this row layout is
        // shared with other adapters here that show them.
        holder.binding.imgFrame.setVisibility(View.GONE);
        holder.binding.txtTitle.setVisibility(View.GONE);
        holder.binding.txtViewall.setVisibility(View.GONE);
        holder.binding.imgBg.setOnClickListener(view -> {
            onItemClick(position, view);
        });
        // The cast makes this float division: a 1080 by 1920 sample gives 1920 / 1080 = 1.7777778.
        // A width of 0 gives Infinity or NaN instead of throwing.
        holder.binding.imgBg.setHeightRatio((float) items.get(position).getHeight() / items.get(position).getWidth());

        // Hidden first so a recycled holder does not keep the badge of an earlier premium item.
        holder.binding.imgPremium.setVisibility(View.GONE);
        // Premium badge only for users who have not purchased
        if (items.get(position).getIs_premium() == 1) {
            // Purchase state is read on each bind, so a rebind after buying hides the badge.
            if (!AppHelper.isPurchased(holder.binding.imgPremium.getContext())) {
                holder.binding.imgPremium.setVisibility(View.VISIBLE);
            }
        }
        holder.binding.lnrViewall.setVisibility(View.GONE);
        // Example: 6 items put the button only on position 5.
        if (showMore && items.size() == position + 1) {
            holder.binding.lnrViewall.setVisibility(View.VISIBLE);
            holder.binding.imgViewall.setOnClickListener(this::onMoreClick);
        }
    }

    @Override
    public SampleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SampleHolder(BackgroundFestivalRowBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    public static class SampleHolder extends RecyclerView.ViewHolder {
        public BackgroundFestivalRowBinding binding;

        public SampleHolder(BackgroundFestivalRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
