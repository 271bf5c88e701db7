/*
 * Shows poster templates as tall banners, with height ratio 16/9, each titled with its search text
 * in sentence case. A null entry is a "Design Your Own" row with a bundled story drawable and no
 * download. Other rows load imageBaseUrl plus their banner path. This adapter sets no click
 * handling.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowStoryBackCategoryBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.PosterTemplate;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    public ArrayList<PosterTemplate> items;
    public String imageBaseUrl;
    /**
     * 1.7777778 is 16/9 at float precision.
     */
    public float bannerRatio = 1.7777778f;

    public SearchAdapter(ArrayList<PosterTemplate> items, String imageBaseUrl) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(RowStoryBackCategoryBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        // Set on every row before branching, so both placeholder and downloaded banners share one
        // ratio.
        holder.binding.imgBg.setHeightRatio(bannerRatio);

        if (items.get(position) == null) {
            // Null entries take this branch. getItemViewType gives them type 1, but the same
            // layout is inflated for both types.
            holder.binding.imgBg.setImageResource(R.drawable.story);
            holder.binding.txtTitle.setText("Design Your Own");
            holder.binding.progressBar.setVisibility(View.GONE);

        } else {
            ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, imageBaseUrl + items.get(position).getBanner_image());

            // getSearch_text must be non-null on every non-null item, or isEmpty below throws.
            String category = items.get(position).getSearch_text();
            // Sentence case, e.g. "diwali OFFERS" becomes "Diwali offers"; an empty search text
            // stays empty.
            String formattedCategory = category.isEmpty() ? category : category.substring(0, 1).toUpperCase() + category.substring(1).toLowerCase();
            holder.binding.txtTitle.setText(formattedCategory);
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

    public static class SearchHolder extends RecyclerView.ViewHolder {

        public RowStoryBackCategoryBinding binding;

        public SearchHolder(RowStoryBackCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
