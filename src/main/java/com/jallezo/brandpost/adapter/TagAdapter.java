/*
 * Shows selectable tag chips, each labelled with the tag name and, when showCount is set, its
 * count in parentheses. A tap is ignored while a load is running:
 * SelectBackgroundActivity.isRequestPending is checked when showCount is true, and
 * AppState.loading otherwise. An accepted tap sets selectedPosition, notifies the listener and
 * redraws all chips. The selected chip gets the selected background and white text. The first chip
 * starts selected.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.binding.RowSearchCategoryBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.fragments.AppState;
import com.jallezo.brandpost.model.TagItem;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

    public List<TagItem> tags;
    public ItemClickListener2 clickListener;
    /**
     * Starts at 0, so the first tag is highlighted before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Also selects which loading flag gates taps, not only whether counts are shown.
     */
    public boolean showCount;

    public TagAdapter(List<TagItem> tags, ItemClickListener2 clickListener) {
        this.tags = tags;
        this.clickListener = clickListener;
    }

    public  TagAdapter(List<TagItem> tags, ItemClickListener2 clickListener,boolean showCount) {
        this.tags = tags;
        this.clickListener = clickListener;
        this.showCount = showCount;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(RowSearchCategoryBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    private void onTagClicked(int position, View v) {
        if (showCount ?
                !SelectBackgroundActivity.isRequestPending : !AppState.loading) {
            selectedPosition = position;
            // There is no null check, so clickListener must be non-null.
            clickListener.onIndexSelected(position);
            // A full redraw clears the highlight from the chip that was selected before.
            notifyDataSetChanged();
        }
    }

    public final String capitalize(String txt) {
        // Lowercases all but the first char, so "Holi (12)" stays as is but "NEW YEAR" becomes
        // "New year"; an empty string stays empty.
        return txt.isEmpty() ? txt : txt.substring(0, 1).toUpperCase() + txt.substring(1).toLowerCase();
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {

        String text;
        if (showCount) {
            // For example, name "holi" with count 12 gives "holi (12)", which capitalize turns
            // into "Holi (12)".
            text = tags.get(position).getName() + " (" + tags.get(position).getCount() + ")";
        } else {
            text = tags.get(position).getName();
        }
        holder.binding.txtCategory.setText(capitalize(text));
        holder.itemView.setOnClickListener(view -> onTagClicked(position, view));

        // The unselected style is applied on every bind so reused chips start from it before the
        // selection check.
        holder.binding.layItem.setBackgroundResource(R.drawable.search_tag_bg);
        holder.binding.txtCategory.setTextColor(ContextCompat.getColor(holder.binding.txtCategory.getContext(), R.color.colorPrimary));
        if (selectedPosition == position) {
            holder.binding.layItem.setBackgroundResource(R.drawable.search_tag_bg_select);
            holder.binding.txtCategory.setTextColor(ContextCompat.getColor(holder.binding.txtCategory.getContext(), R.color.white));
        }


    }

    @Override
    public int getItemCount() {
        // No null guard, so tags must be non-null.
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    public static class TagHolder extends RecyclerView.ViewHolder {

        public RowSearchCategoryBinding binding;

        public TagHolder(RowSearchCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
