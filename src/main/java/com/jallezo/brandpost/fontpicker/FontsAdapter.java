/*
 * Grid adapter for downloadable fonts that shows each font's banner image, with a progress bar
 * while the image loads. The image address is the constructor's prefix string followed by the
 * item's banner path.
 */
package com.jallezo.brandpost.fontpicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowDownloadFontsBinding;
import com.jallezo.brandpost.editor.ImageLoader;

import java.util.ArrayList;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder> {
    public ArrayList<FontItem> fonts;
    public String imageBaseUrl;

    /**
     * The list is held by reference, so the owning fragment can append to it and then report the
     * insertions.
     */
    public FontsAdapter(String str, ArrayList<FontItem> arrayList) {
        this.fonts = arrayList;
        this.imageBaseUrl = str;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(RowDownloadFontsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // For example, prefix "p/" and banner "a.png" load "p/a.png".
        ImageLoader.loadImage(viewHolder.binding.imgBg, viewHolder.binding.progressBar, this.imageBaseUrl + this.fonts.get(i).getBannerImage());
        viewHolder.binding.card.setCollageViewRatio(1.25f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RowDownloadFontsBinding binding;

        public ViewHolder(RowDownloadFontsBinding rowDownloadFontsBinding) {
            super(rowDownloadFontsBinding.getRoot());
            this.binding = rowDownloadFontsBinding;
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<FontItem> arrayList = this.fonts;
        // A null list counts as empty instead of throwing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the same view type.
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so a row's id changes when items are inserted before
        // it.
        return (long) i;
    }
}
