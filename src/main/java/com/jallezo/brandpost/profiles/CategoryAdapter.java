/*
 * Shows a list of category strings as rows in a RecyclerView and reports the tapped string to a
 * PathCallback. Each bound row gets its text and a click handler. A click stores the row index in
 * selectedIndex and passes the string to listener.onResult. setCategories swaps the whole list and
 * redraws every row.
 */
package com.jallezo.brandpost.profiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.PathCallback;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public PathCallback listener;
    public List<String> categories;
    public int selectedIndex = 0;

    public  CategoryAdapter(List<String> categories, PathCallback listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int getViewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.categoryText.setText(categories.get(position));
        holder.itemView.setOnClickListener(v -> onItemClicked(position,v));
    }

    private void onItemClicked(int position,View v) {
        selectedIndex = position;
        // The callback receives the category text itself, not its index; selectedIndex keeps the
        // index for callers that read it.
        listener.onResult(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = categories.get(position);
        // A null entry reports view type 1 and any string reports 0; onCreateViewHolder inflates
        // row_category for either type.
        return item == null ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
        // notifyDataSetChanged is needed because the list reference is replaced wholesale, so no
        // single-item change can be reported.
        notifyDataSetChanged();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView categoryText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.txt_category);
            itemLayout = itemView.findViewById(R.id.layItem);
        }
    }
}
