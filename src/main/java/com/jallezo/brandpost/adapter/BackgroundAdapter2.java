/*
 * Shows background categories as square tiles. Each tile has an icon loaded from imageBaseUrl plus
 * the category's icon path, the category name, and a short date label when the category has a
 * festival date. A tap first goes through AdHelper.loadInterstitialAd, and only its callback
 * starts SelectBackgroundActivity with the category's title, id and type. The list and base URL
 * are public fields, set by the constructor and read at bind time.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.binding.BackCategoryRowBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundCategory;

import java.util.ArrayList;

public class BackgroundAdapter2 extends RecyclerView.Adapter<BackgroundAdapter2.BackgroundHolder> {
    /**
     * Read on every bind, so a caller that replaces or changes this list must notify the adapter
     * itself; getItemCount treats null as empty.
     */
    public ArrayList<BackgroundCategory> items;
    /**
     * Joined directly to each relative icon path with no separator added.
     */
    public String imageBaseUrl;

    public BackgroundAdapter2(ArrayList<BackgroundCategory> items, String imageBaseUrl) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundHolder(BackCategoryRowBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    /**
     * Passes the category's title, id and type as extras; position is the value captured when the
     * row was bound.
     */
    private void openCategory(BackgroundHolder holder, int position) {

        Intent intent = new Intent(holder.itemView.getContext(), SelectBackgroundActivity.class);
        intent.putExtra("title", items.get(position).getName());
        intent.putExtra("categoryId", items.get(position).getId());
        intent.putExtra("categoryType", items.get(position).getCategory_type());
        holder.itemView.getContext().startActivity(intent);
    }

    private void onItemClicked(BackgroundHolder holder, int position, View v) {
        // The cast requires the item view's context to be an Activity; opening the category is the
        // callback, so it runs only when the ad helper invokes it.
        AdHelper.loadInterstitialAd((Activity) holder.itemView.getContext(), () -> openCategory(holder, position));
    }

    @Override
    public void onBindViewHolder(BackgroundHolder holder, int position) {

        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, imageBaseUrl + items.get(position).getBgIcon());
        holder.binding.imgBg.setHeightRatio(1);
        // Reset first because holders are reused, so a row without a date cannot keep the previous
        // row's label visible.
        holder.binding.txtDate.setVisibility(View.GONE);
        // A null date and an empty date both leave the label hidden.
        if (items.get(position).getFestival_date() != null && !items.get(position).getFestival_date().equalsIgnoreCase("")) {
            holder.binding.txtDate.setVisibility(View.VISIBLE);
            holder.binding.txtDate.setText(AppHelper.formatDateShort(items.get(position).getFestival_date()));
        }

        holder.binding.txtTitle.setVisibility(View.VISIBLE);
        holder.binding.txtTitle.setText(items.get(position).getName());


        holder.itemView.setOnClickListener(view -> onItemClicked(holder, position, view));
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
        // Ids are plain positions, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get view type 1 and others get 0; onCreateViewHolder inflates the same row
        // layout for both.
        if (items.get(position) == null) {
            return 1;
        }
        return 0;
    }

    public static class BackgroundHolder extends RecyclerView.ViewHolder {

        public BackCategoryRowBinding binding;

        public BackgroundHolder(BackCategoryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
