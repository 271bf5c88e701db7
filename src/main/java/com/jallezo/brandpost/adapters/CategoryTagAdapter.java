/*
 * Shows tags as chips in TagAdapter's holder type and reports taps by index. The adapter never
 * changes selectedPosition itself. To move the mark, the caller must set the field and notify.
 */
package com.jallezo.brandpost.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.TagAdapter;
import com.jallezo.brandpost.binding.RowSearchCategoryBinding;
import com.jallezo.brandpost.editor.ItemClickListener2;

import java.util.List;

/**
 * Chips of a category's tags; a tap hands the tag's index to the listener. The chip at
 * selectedPosition, if any, is marked.
 */
public class CategoryTagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    public List<String> tags;
    public ItemClickListener2 clickListener;
    /**
     * -1 matches no position, so no chip is marked at first.
     */
    public int selectedPosition = -1;

    public CategoryTagAdapter(List<String> tags, ItemClickListener2 clickListener) {
        this.tags = tags;
        this.clickListener = clickListener;
    }

    @Override
    public TagAdapter.TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The chip is inflated without a parent view.
        return new TagAdapter.TagHolder(RowSearchCategoryBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(TagAdapter.TagHolder holder, int position) {
        holder.binding.txtCategory.setText(tags.get(position));
        // Both branches set a background, so a recycled chip loses any earlier mark.
        holder.binding.layItem.setBackgroundResource(position == selectedPosition ? R.drawable.search_tag_bg_select : R.drawable.search_tag_bg);
        holder.itemView.setOnClickListener(view -> clickListener.onIndexSelected(position));
    }

    @Override
    public int getItemCount() {
        // tags must be non-null, because its size is read directly.
        return tags.size();
    }
}
