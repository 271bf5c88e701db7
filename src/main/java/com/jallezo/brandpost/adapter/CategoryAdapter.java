/*
 * Shows background categories as square tiles and adds an optional highlight frame, paging, and a
 * date chip. The chip gets a distinct background when the category's festival date equals
 * selectedDate. selectedDate comes from AppHelper.getDateStringOffset(0) once, when the adapter is
 * built, and is compared as a plain string ignoring case. A tap runs AdHelper.loadInterstitialAd
 * and, in its callback, opens SelectBackgroundActivity with the category's title, id and type.
 * addItems expects the caller to grow its own list and pass it back with the old size.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.binding.RowPostBackCategoryBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BackgroundCategory;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public ArrayList<BackgroundCategory> items;
    public String imageBaseUrl;
    /**
     * Set only in the constructors, so the highlighted date stays fixed unless this public field
     * is reassigned and rows are rebound.
     */
    public String selectedDate;
    /**
     * Stays false with the two-argument constructor, because Java defaults boolean fields to
     * false.
     */
    public boolean showHighlight;


    public CategoryAdapter(ArrayList<BackgroundCategory> items, String imageBaseUrl) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
        selectedDate = AppHelper.getDateStringOffset(0);
    }

    public CategoryAdapter(ArrayList<BackgroundCategory> items, String imageBaseUrl, boolean showHighlight) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
        selectedDate = AppHelper.getDateStringOffset(0);
        this.showHighlight = showHighlight;
    }

    /**
     * The caller has already appended the next page to its list; start is the old size.
     */
    public void addItems(int start, ArrayList<BackgroundCategory> list) {
        // Keeps the caller's list reference rather than copying it. For example, an old size of 20
        // and a new size of 30 with start 20 notifies 10 rows inserted at positions 20 to 29.
        items = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    private void openCategory(CategoryHolder holder, int position) {
        Intent intent = new Intent(holder.itemView.getContext(), SelectBackgroundActivity.class);
        intent.putExtra("title", items.get(position).getName());
        intent.putExtra("categoryId", items.get(position).getId());
        intent.putExtra("categoryType", items.get(position).getCategory_type());
        holder.itemView.getContext().startActivity(intent);
    }

    private void onItemClicked(CategoryHolder holder, int position, View v) {
        // Opening waits for the ad helper's callback; the item view's context must be an Activity
        // for the cast.
        AdHelper.loadInterstitialAd((Activity) holder.itemView.getContext(), () -> openCategory(holder, position));
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(RowPostBackCategoryBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, imageBaseUrl + items.get(position).getBgIcon());

        holder.binding.imgBg.setHeightRatio(1);
        holder.binding.txtDate.setVisibility(View.GONE);

        if (showHighlight) {
            // Only ever set to VISIBLE here, so with showHighlight false the frame keeps the
            // visibility the layout gives it.
            holder.binding.imgFrame.setVisibility(View.VISIBLE);
            holder.binding.imgFrame.setHeightRatio(1);
        }

        if (items.get(position).getFestival_date() != null && !items.get(position).getFestival_date().equalsIgnoreCase("")) {
            holder.binding.txtDate.setVisibility(View.VISIBLE);
            holder.binding.txtDate.setText(AppHelper.formatDateShort(items.get(position).getFestival_date()));
            // The normal chip background is set first, so a reused row that was highlighted is
            // reset before the match check.
            holder.binding.txtDate.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_date));
            // Plain string comparison ignoring case, so selectedDate and the festival date must be
            // formatted alike to match.
            if (selectedDate.equalsIgnoreCase(items.get(position).getFestival_date())) {
                holder.binding.txtDate.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_date_select));
            }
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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get view type 1, though onCreateViewHolder inflates the same layout for
        // every type.
        if (items.get(position) == null) {
            return 1;
        }
        return 0;
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {

        public RowPostBackCategoryBinding binding;

        public CategoryHolder(RowPostBackCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
