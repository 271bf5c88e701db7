/*
 * Shows a grid of poster templates, each loaded from baseUrl plus the template's banner path, with
 * a null entry drawn as a local "Design Your Own" tile. Taps go back through one
 * ItemClickListener2. A tap on the image passes the row's adapter position, and the extra "view
 * all" button on the last row passes -1. templateType picks the tile shape: 0 gives a ratio of
 * 1.0, and any other value uses aspectRatio.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.BackgroundFestivalRowBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.PosterTemplate;

import java.util.ArrayList;

public class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.BannerHolder> {
    public ArrayList<PosterTemplate> items;
    /**
     * 0 selects the square ratio and the post placeholder; every other value uses aspectRatio and
     * the story placeholder.
     */
    public int templateType = 0;
    public String baseUrl;
    public boolean showMore;
    public ItemClickListener2 clickListener;
    /**
     * Height ratio used whenever templateType is not 0; it is public and can be set before the
     * list binds.
     */
    public float aspectRatio = 1.7777778F;

    public BannerAdapter2(ArrayList<PosterTemplate> items, String baseUrl, boolean showMore, ItemClickListener2 clickListener) {
        this.items = items;
        this.baseUrl = baseUrl;
        this.showMore = showMore;
        this.clickListener = clickListener;
    }

    private void onItemClick(int position, View view) {
        clickListener.onIndexSelected(position);
    }

    /**
     * Reports -1 rather than a position, so the listener can tell this button apart from a
     * template tile, whose indexes start at 0.
     */
    private void onCreateNewClick(View view) {
        clickListener.onIndexSelected(-1);
    }

    /**
     * Every visibility is set on each bind because holders are recycled, so a row that last showed
     * the "view all" button hides it again here.
     */
    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        if (templateType == 0) {
            holder.binding.imgBg.setHeightRatio(1.0);
        } else {
            holder.binding.imgBg.setHeightRatio(aspectRatio);
        }


        // A null entry stands for the "design your own" tile
        if (items.get(position) == null) {
            if (templateType == 0) {
                holder.binding.imgBg.setImageResource(R.drawable.post);
            } else {
                holder.binding.imgBg.setImageResource(R.drawable.story);
            }
            holder.binding.txtTitle.setText("Design Your Own");
            // Nothing is loaded for the placeholder, so the spinner is hidden here instead of by
            // the image load.
            holder.binding.progressBar.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + items.get(position).getBanner_image());
            holder.binding.txtTitle.setText(AppHelper.toTitleCase(items.get(position).getSearch_text()));
        }
        holder.binding.txtTitle.setVisibility(View.VISIBLE);
        holder.binding.txtViewall.setVisibility(View.INVISIBLE);
        holder.binding.lnrViewall.setVisibility(View.GONE);
        // Only the last row gets the button: with 5 items, position 4 is the one where size ==
        // position + 1.
        if (showMore && items.size() == position + 1) {
            holder.binding.lnrViewall.setVisibility(View.VISIBLE);
            holder.binding.imgViewall.setOnClickListener(this::onCreateNewClick);
        }
        // The lambda captures the bind-time position, so the index reported is the one this row
        // had when it was last bound.
        holder.binding.imgBg.setOnClickListener(view -> {
            onItemClick(position, view);
        });
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BannerHolder(BackgroundFestivalRowBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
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
        // Null entries report type 1, but onCreateViewHolder inflates the same row for every type.
        return items.get(position) == null ? 1 : 0;
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public BackgroundFestivalRowBinding binding;

        public BannerHolder(BackgroundFestivalRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
