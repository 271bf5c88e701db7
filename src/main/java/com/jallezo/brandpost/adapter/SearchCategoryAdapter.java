/*
 * Lists category names in title case and reports a tap as the row's current adapter position.
 * updateItems swaps in a new list and uses DiffUtil, matching categories by name ignoring case, to
 * dispatch only the inserts, removals, moves and changes between the two lists. Stable ids come
 * from the hash of each name, so RecyclerView can track rows across those updates.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.Category;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.SearchCategoryHolder> {
    public List<Category> categories;
    public ItemClickListener2 clickListener;

    public SearchCategoryAdapter(List<Category> categories, ItemClickListener2 clickListener) {
        this.categories = categories;
        this.clickListener = clickListener;
        // Must be set before the adapter is attached; with it on, getItemId is used to tell rows
        // apart.
        setHasStableIds(true);
    }

    private void onItemClick(SearchCategoryHolder holder, View view) {
        // Read at tap time rather than captured at bind, so the index stays right after DiffUtil
        // moves a row without rebinding it. -1 means the holder has no position, for example while
        // it is being removed, and the tap is dropped.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            clickListener.onIndexSelected(adapterPosition);
        }
    }

    @Override
    public void onBindViewHolder(SearchCategoryHolder holder, int position) {
        holder.nameView.setText(AppHelper.toTitleCase(categories.get(position).getName()));
        holder.itemView.setOnClickListener(view -> {
            onItemClick(holder, view);
        });
    }

    @Override
    public SearchCategoryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchCategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_search_cate, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        try {
            // Falls back to the position as text when the entry or its name is null, so position 3
            // gives "3".hashCode(). hashCode is case-sensitive, so "Sale" and "sale" get different
            // ids though the diff treats them as the same item.
            String title = (categories.get(position) != null && categories.get(position).getName() != null) ? categories.get(position).getName() : String.valueOf(position);
            return title.hashCode();
        } catch (Exception e) {
            return position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return categories.get(position) == null ? 1 : 0;
    }

    public void updateItems(final List<Category> newItems) {
        // A null list is ignored and the current items stay.
        if (newItems == null) {
            return;
        }

        final List<Category> oldItems = this.categories;

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                // A null old list counts as empty, so the callbacks below are never asked for an
                // old index and every new item is dispatched as an insert.
                return oldItems != null ? oldItems.size() : 0;
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Category oldItem = oldItems.get(oldItemPosition);
                Category newItem = newItems.get(newItemPosition);

                // The same reference, including both null, counts as unchanged.
                if (oldItem == newItem) {
                    return true;
                } else if (oldItem == null || newItem == null) {
                    return false;
                } else {
                    final String oldName = oldItem.getName();
                    final String newName = newItem.getName();
                    // True only when the old name is non-null and matches the new one ignoring
                    // case; a non-null old name against a null new name is false, since
                    // equalsIgnoreCase(null) returns false.
                    return !(oldName == null || !oldName.equalsIgnoreCase(newName));
                }
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Category oldItem = oldItems.get(oldItemPosition);
                Category newItem = newItems.get(newItemPosition);
                String oldName = oldItem != null ? ((Category) oldItem).getName() : null;
                String newName = newItem != null ? ((Category) newItem).getName() : null;
                // Identity is the name ignoring case, so "Sale" and "SALE" are the same item; a
                // null name on either side never matches, even null against null.
                if (oldName == null || !oldName.equalsIgnoreCase(newName)) {
                    return false;
                }
                return true;
            }
        });

        // Update the adapter with the new list of items
        categories = newItems;
        // Dispatched only after categories holds the new list, since the notifications can trigger
        // binds that read it.
        diffResult.dispatchUpdatesTo(this);


    }

    public static class SearchCategoryHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public SearchCategoryHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_category);
        }
    }
}
