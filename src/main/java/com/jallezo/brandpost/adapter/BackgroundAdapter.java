/*
 * Lists background categories, each row showing its icon from imageBaseUrl plus getBgIcon, its
 * name and, when present, a short-formatted festival date. Rows are bound with a 16:9 height
 * ratio. A tap opens SelectBackgroundActivity with the category's title, id and type as intent
 * extras. A null list gives an empty list.
 */
package com.jallezo.brandpost.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.binding.RowStoryBackCategoryBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundCategory;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.CategoryViewHolder> {
    public ArrayList<BackgroundCategory> categories;
    public String imageBaseUrl;
    /**
     * The f suffix forces float division; 16 / 9 in ints would give 1, while this gives about
     * 1.778.
     */
    public float aspectRatio = 16 / 9f;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RowStoryBackCategoryBinding binding;

        public CategoryViewHolder(@NonNull RowStoryBackCategoryBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public BackgroundAdapter(ArrayList<BackgroundCategory> list, String imageBaseUrl) {
        this.categories = list;
        this.imageBaseUrl = imageBaseUrl;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowStoryBackCategoryBinding binding = RowStoryBackCategoryBinding.inflate(LayoutInflater.from(
                parent.getContext()
        ));
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        ImageLoader.loadImage(
                holder.binding.imgBg,
                holder.binding.progressBar,
                imageBaseUrl + categories.get(position).getBgIcon()
        );

        holder.binding.imgBg.setHeightRatio(aspectRatio);

        // Hidden first so a recycled row never keeps an earlier category's date; it is shown again
        // only for a non-null, non-empty date, matched case-insensitively against "".
        holder.binding.txtDate.setVisibility(View.GONE);
        if (categories.get(position).getFestival_date() != null && !categories.get(position).getFestival_date().equalsIgnoreCase("")) {
            holder.binding.txtDate.setVisibility(View.VISIBLE);
            holder.binding.txtDate.setText(
                    AppHelper.formatDateShort(
                            categories.get(position).getFestival_date()
                    )
            );
        }

        holder.binding.txtTitle.setVisibility(View.VISIBLE);
        holder.binding.txtTitle.setText(categories.get(position).getName());

        // The lambda captures the position at bind time, and openCategory reads the list at that
        // index when tapped.
        holder.itemView.setOnClickListener(v -> openCategory(position, v));
    }

    /**
     * Extras go under the keys "title", "categoryId" and "categoryType", the same keys
     * BannerPagerAdapter uses for SelectBackgroundActivity.
     */
    private void openCategory(int position, View v) {
        Intent intent = new Intent(v.getContext(), SelectBackgroundActivity.class);
        intent.putExtra("title", categories.get(position).getName());
        intent.putExtra("categoryId", categories.get(position).getId());
        intent.putExtra("categoryType", categories.get(position).getCategory_type());
        v.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives type 1 and any other gives 0, but onCreateViewHolder ignores
        // viewType, so both inflate the same row layout.
        return categories.get(position) == null ? (1) : (0);
    }
}
