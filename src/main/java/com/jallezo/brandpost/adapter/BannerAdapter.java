/*
 * Binds poster templates to tiles showing a title and a banner image. A template whose search text
 * matches "Design Your Own", ignoring case, gets a bundled drawable at a square ratio and no
 * download. Every other row loads imageBaseUrl plus its banner path and shows its name in title
 * case. This adapter sets no click handling.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowPostBackCategoryBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.PosterTemplate;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    public ArrayList<PosterTemplate> items;
    public String imageBaseUrl;

    public BannerAdapter(ArrayList<PosterTemplate> items, String imageBaseUrl) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(RowPostBackCategoryBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {

        holder.binding.txtTitle.setVisibility(View.VISIBLE);

        // getSearch_text must be non-null for every item; the match ignores case, so "design your
        // own" also selects the bundled tile.
        if (items.get(position).getSearch_text().equalsIgnoreCase("Design Your Own")) {
            holder.binding.imgBg.setImageResource(R.drawable.post);
            holder.binding.txtTitle.setText("Design Your Own");
            // Nothing is downloaded for this row, so the spinner is hidden directly; the other
            // branch hands the progress bar to ImageLoader.loadImage instead.
            holder.binding.progressBar.setVisibility(View.GONE);
            // Only this branch sets a height ratio; the download branch leaves the view's ratio
            // unchanged.
            holder.binding.imgBg.setHeightRatio(1);
        } else {
            ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, imageBaseUrl + items.get(position).getBanner_image());
            // The name goes through AppHelper.toTitleCase, while the special-case check above uses
            // the search text.
            holder.binding.txtTitle.setText(AppHelper.toTitleCase(items.get(position).getName()));
        }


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

    public static class BannerHolder extends RecyclerView.ViewHolder {

        public RowPostBackCategoryBinding binding;

        public BannerHolder(RowPostBackCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
