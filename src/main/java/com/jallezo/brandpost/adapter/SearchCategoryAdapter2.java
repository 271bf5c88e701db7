/*
 * Lists category names and reports the tapped row's current adapter position to the listener.
 * updateItems swaps in a new list through DiffUtil, matching entries by name with case ignored.
 * The RecyclerView therefore receives targeted insert, remove, move and change events instead of a
 * full refresh. Item ids come from name hashes, so a row keeps its id across such moves.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BannerCategory;

import java.util.List;

public class SearchCategoryAdapter2 extends RecyclerView.Adapter<SearchCategoryAdapter2.CategoryHolder> {
    public List<BannerCategory> items;
    public ItemClickListener2 listener;

    public SearchCategoryAdapter2(List<BannerCategory> items, ItemClickListener2 listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClick(CategoryHolder holder, View view) {
        // The position is read at click time rather than bind time, so a row moved by a diff still
        // reports where it is now.
        int adapterPos = holder.getAdapterPosition();
        if (adapterPos != -1) { // check for NO_POSITION
            listener.onIndexSelected(adapterPos);
        }
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_cate, parent, false);
        return new CategoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.title.setText(items.get(position).getName());
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_category);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives type 1, but onCreateViewHolder ignores the type, so both types inflate
        // the same layout.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        try {
            // Ids follow the name, so two categories with the same name share an id. A null item
            // or null name falls back to the hash of the position as text, such as "3".hashCode().
            // If the lookup throws, the catch returns the plain position.
            return items.get(position) != null && items.get(position) != null && items.get(position).getName() != null ? items.get(position).getName().hashCode() : String.valueOf(position).hashCode();
        } catch (Exception unused) {
            return position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void updateItems(final List<BannerCategory> newItems) {
        // A null list is ignored and the current rows stay as they are.
        if (newItems == null) return;

        // The old list is captured so the diff callbacks still see it after items is replaced.
        final List<BannerCategory> oldItems = items;

        androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(new androidx.recyclerview.widget.DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                // A null old list counts as empty, so every new entry is dispatched as an insert
                // and oldItems.get is never reached.
                return oldItems != null ? oldItems.size() : 0;
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                BannerCategory oldList = oldItems.get(oldItemPosition);
                BannerCategory newList = newItems.get(newItemPosition);
                // The same reference, including both being null, counts as unchanged.
                if (oldList == newList)
                    return true;
                else if (oldList == null || newList == null)
                    return false;
                String oldname = oldList.getName();
                String newname = newList.getName();
                // Case is ignored, so "Sale" and "sale" count as the same content; a null old name
                // never matches.
                return oldname != null && oldname.equalsIgnoreCase(newname);
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                BannerCategory oldList = oldItems.get(oldItemPosition);
                BannerCategory newList = newItems.get(newItemPosition);
                String oldname = oldList != null ? oldList.getName() : null;
                String newname = newList != null ? newList.getName() : null;
                // Rows with null names never match, so they are removed and reinserted rather than
                // moved.
                return oldname != null && oldname.equalsIgnoreCase(newname);
            }
        });
        // items is replaced before dispatch, so the adapter already reports the new list when the
        // updates are applied.
        items = newItems;
        diffResult.dispatchUpdatesTo(this);
    }
}
