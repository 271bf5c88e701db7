package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.BackgroundFestivalBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;

/**
 * Shows background thumbnails, marks the selected one with a visible imgFrame, and grows through
 * addItems as new pages arrive. Each row's width ratio is 1.0, or 0.5625 when the "is_type"
 * preference is 2. Rows have no click handling, so the selection is set from outside through
 * setSelectedIndex.
 */
public class ThumbnailAdapter2 extends RecyclerView.Adapter<ThumbnailAdapter2.ThumbnailHolder> {

    public ArrayList<BackgroundItem> items;
    public String baseUrl;
    public int selectedIndex;
    /**
     * 0.5625 is 9/16, the width ratio used for type 2.
     */
    public float _ratio = 0.5625f;
    
    public ThumbnailAdapter2(ArrayList<BackgroundItem> items, int selectedIndex, String baseUrl) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.baseUrl = baseUrl;
    }

    /**
     * The caller has already appended the next page to its list; start is the old size.
     */
    public void addItems(int start, ArrayList<BackgroundItem> list) {
        items = list;
        // With an old size of 20 and a list now holding 30, rows 20 to 29 are announced as
        // inserted, a count of 10.
        notifyItemRangeInserted(start, list.size() - start);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full rebind lets the previously selected row hide its frame.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BackgroundFestivalBinding binding = BackgroundFestivalBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ThumbnailHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailHolder holder,final int position) {
        holder.binding.imgFrame.setVisibility(View.GONE);
        // Both ratios are reset on every bind because a recycled holder may still carry the type 2
        // ratio.
        holder.binding.imgBg.setWidthRatio(1.0);
        holder.binding.imgFrame.setWidthRatio(1.0);
        if (AppHelper.getMainIntPrefValue(holder.binding.imgBg.getContext(),"is_type",1)==2){
            holder.binding.imgBg.setWidthRatio(_ratio);
            holder.binding.imgFrame.setWidthRatio(_ratio);
        }
        // imgFrame was hidden above, so only the selected row shows it.
        if (selectedIndex == position) {
            holder.binding.imgFrame.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(holder.binding.imgBg,holder.binding.progressBar,baseUrl + items.get(position).getThumb_url());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives type 1, but onCreateViewHolder ignores the type, so both types inflate
        // the same layout.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public BackgroundFestivalBinding binding;

        public ThumbnailHolder(BackgroundFestivalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
