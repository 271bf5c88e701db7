/*
 * Shows thumbnails of BackgroundItem entries, each loaded from baseUrl plus the item's thumb_url.
 * A premium badge appears on items whose is_premium is 1 while isPurchased is false. The owner
 * grows the list with addItems after appending a page to it.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowStickerBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;

/**
 * Paged grid of sticker or background thumbnails; premium items carry a badge until the user has
 * purchased.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public ArrayList<BackgroundItem> items;
    public String baseUrl;
    /**
     * Read on every bind but set only here, so badges follow a later purchase only if this field
     * changes and the rows are rebound.
     */
    public boolean isPurchased;

    public StickerAdapter(ArrayList<BackgroundItem> items, String baseUrl, boolean isPurchased) {
        this.items = items;
        this.baseUrl = baseUrl;
        this.isPurchased = isPurchased;
    }

    /**
     * The caller has already appended the next page to its list; start is the old size.
     */
    public void addItems(int start, ArrayList<BackgroundItem> list) {
        // Example: 20 items are shown and the caller's list now holds 35. Rows 20 to 34, 15 in
        // all, are announced as inserted.
        items = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(RowStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // The URL is baseUrl and thumb_url joined with nothing between them.
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + items.get(position).getThumb_url());
        // Any is_premium value other than 1 hides the badge.
        holder.binding.imgPremium.setVisibility(items.get(position).getIs_premium() == 1 && !isPurchased ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public RowStickerBinding binding;

        public StickerHolder(RowStickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
