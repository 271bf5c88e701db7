/*
 * Lists background categories, each as a title row with its own horizontal ThumbnailAdapter of
 * that category's backgrounds. The "view all" text and each thumbnail first show an interstitial
 * ad through AdHelper. In the ad callback they open SelectBackgroundActivity with the category's
 * name and id, category type 1 and a start index. That index is 0 for "view all" and the tapped
 * thumbnail's index otherwise. The clicked view's context is cast to Activity, so the list must
 * sit in an Activity context.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.binding.TrendingBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.model.BackgroundCategory2;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryHolder> {
    public ArrayList<BackgroundCategory2> categories;
    public String baseUrl;
    /**
     * Passed on to each nested ThumbnailAdapter; it stays false when the two-argument constructor
     * is used.
     */
    public boolean showMore;

    public CategoryAdapter2(ArrayList<BackgroundCategory2> categories, String baseUrl) {
        this.categories = categories;
        this.baseUrl = baseUrl;
    }

    public CategoryAdapter2(ArrayList<BackgroundCategory2> categories, String baseUrl, boolean showMore) {
        this.categories = categories;
        this.baseUrl = baseUrl;
        this.showMore = showMore;
    }

    /**
     * Always opens at index 0, and takes its context from the clicked view rather than from the
     * nested list.
     */
    private void launchCategory(View view, int position) {
        Intent intent = new Intent(view.getContext(), SelectBackgroundActivity.class);
        intent.putExtra("title", categories.get(position).getName());
        intent.putExtra("categoryId", categories.get(position).getId());
        intent.putExtra("pos", 0);
        intent.putExtra("categoryType", 1);
        view.getContext().startActivity(intent);
    }

    /**
     * The launch runs inside the ad callback, so the screen opens only when AdHelper invokes that
     * callback.
     */
    private void onCategoryClick(int position, final View view) {
        AdHelper.loadInterstitialAd((Activity) view.getContext(), () -> {
            launchCategory(view, position);
        });
    }

    /**
     * position is the category row and pos the index inside its thumbnail list. The nested
     * adapter's own "view all" button reports 0, so that button opens at the first background.
     */
    private void launchBackground(CategoryHolder holder, final int position, int pos) {
        Intent intent = new Intent(holder.binding.rvUpcoming.getContext(), SelectBackgroundActivity.class);
        intent.putExtra("title", categories.get(position).getName());
        intent.putExtra("categoryType", 1);
        intent.putExtra("categoryId", categories.get(position).getId());
        intent.putExtra("pos", pos);
        holder.binding.rvUpcoming.getContext().startActivity(intent);
    }

    private void onBackgroundClick(CategoryHolder holder, final int position, int pos) {
        AdHelper.loadInterstitialAd((Activity) holder.binding.rvUpcoming.getContext(), () -> {
            launchBackground(holder, position, pos);
        });
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        holder.binding.txtName.setText(categories.get(position).getName());
        holder.binding.txtViewall.setOnClickListener(view -> {
            onCategoryClick(position, view);
        });
        // A new layout manager and adapter are set on each bind, so a recycled row never keeps the
        // previous category's thumbnails.
        holder.binding.rvUpcoming.setLayoutManager(new LinearLayoutManager(holder.binding.rvUpcoming.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Layout type 1 makes ThumbnailAdapter show at most 7 thumbnails per category.
        ThumbnailAdapter adapter = new ThumbnailAdapter(categories.get(position).getCategoryList(), baseUrl, 1, showMore, pos -> {
            onBackgroundClick(holder, position, pos);
        });
        holder.binding.rvUpcoming.setAdapter(adapter);
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryHolder(TrendingBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    @Override
    public int getItemCount() {
        if (categories == null) return 0;
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null categories report type 1, though one row layout is inflated for all types.
        return categories.get(position) == null ? 1 : 0;
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TrendingBinding binding;

        public CategoryHolder(TrendingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
