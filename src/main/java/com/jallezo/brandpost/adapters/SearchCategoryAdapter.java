/*
 * Lists category names as text rows, and a tap reports the row's current adapter position to the
 * listener. Stable ids come from name hashes. replaceItems swaps the list through a DiffUtil pass
 * that pairs old and new rows by case-insensitive name, so only rows that changed are animated.
 */
package com.jallezo.brandpost.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.PosterTemplate;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.CategoryViewHolder> {

    public List<PosterTemplate> items;


    public ItemClickListener2 clickListener;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.txt_category);
        }

    }


    public SearchCategoryAdapter(List<PosterTemplate> items, ItemClickListener2 clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        // Stable ids are turned on in the constructor because RecyclerView rejects the change once
        // observers are attached.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry gives view type 1, and any other entry type 0.
        if (items.get(position) == null) {
            return 1;
        } else {
            return 0;
        }

    }

    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {


        holder.categoryText.setText(items.get(position).getName());

        holder.itemView.setOnClickListener(view -> handleClick(holder, view));


    }

    private void handleClick(CategoryViewHolder holder, View view) {
        // The position is read at tap time, and a row that is being removed (NO_POSITION) reports
        // nothing.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION)
            clickListener.onIndexSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {

        // Stable id from the category name, falling back to the position
        try {
            // The id is the name's hash. For example, a row named "Sale" gets "Sale".hashCode(),
            // and a null item at position 3 gets "3".hashCode(). Rows with equal names therefore
            // share an id.
            String key = (items.get(position) == null || items.get(position).getName() == null) ?
                    String.valueOf(position) : items.get(position).getName();
            return key.hashCode();
        } catch (Exception e) {
            // Any failure while reading the item falls back to the position as the id.
            return position;
        }

    }

    public void replaceItems(final List<PosterTemplate> newItems) {
        // A null list is ignored, and the current items stay unchanged.
        if (newItems == null) return;
        final List<PosterTemplate> oldItems = this.items;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                // A null old list counts as empty, so every new row is reported as inserted.
                return oldItems != null ? oldItems.size() : 0;
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                PosterTemplate oldItem = oldItems.get(oldItemPosition);
                PosterTemplate newItem = newItems.get(newItemPosition);

                // The same reference matches, including two nulls. A null paired with a non-null
                // item never matches.
                if (oldItem == newItem) return true;
                if (oldItem == null || newItem == null) return false;

                String oldKey = oldItem.getName();
                String newKey = newItem.getName();

                // Names match ignoring case, for example "Sale" and "sale". A null old name never
                // matches.
                return oldKey != null && oldKey.equalsIgnoreCase(newKey);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                PosterTemplate oldItem = oldItems.get(oldItemPosition);
                PosterTemplate newItem = newItems.get(newItemPosition);

                String oldName = oldItem != null ? oldItem.getName() : null;
                String newName = newItem != null ? newItem.getName() : null;

                // This uses the same name test as identity, so a matched row is never redrawn for
                // a content change.
                return oldName != null && oldName.equalsIgnoreCase(newName);
            }
        });

        // The new list is set before dispatch so any bind triggered by the updates reads the new
        // items.
        this.items = newItems;
        diffResult.dispatchUpdatesTo(this);
    }

}
