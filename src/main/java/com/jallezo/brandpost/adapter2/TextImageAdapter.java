/*
 * Shows categories as a name plus an image loaded with Glide from baseUrl plus each item's image
 * path. The rows keep no selection and set no click handling, so the adapter only displays the
 * list it was given.
 */
package com.jallezo.brandpost.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowPatternCateBinding;
import com.jallezo.brandpost.data.CategoryItem;

import java.util.List;

public class TextImageAdapter extends RecyclerView.Adapter<TextImageAdapter.TextImageHolder> {
    public String baseUrl;
    public List<CategoryItem> items;

    public static class TextImageHolder extends RecyclerView.ViewHolder {
        public RowPatternCateBinding binding;

        public TextImageHolder(RowPatternCateBinding direct) {
            super(direct.getRoot());
            this.binding = direct;
        }
    }

    public TextImageAdapter(List<CategoryItem> items, String imageUrl) {
        this.items = items;
        this.baseUrl = imageUrl;
    }

    @Override
    public void onBindViewHolder(TextImageHolder holder, int i) {
        holder.binding.gridText.setText(this.items.get(i).getName());
        // Glide.with(view) ties the request to that view's lifecycle. into() cancels any earlier
        // load on the same ImageView, so a recycled row does not end up showing the previous
        // category's image.
        com.bumptech.glide.Glide.with(holder.binding.categoryImage).load(this.baseUrl + this.items.get(i).getImagePath()).into(holder.binding.categoryImage);
    }

    @Override
    public TextImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextImageHolder(RowPatternCateBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // A single view type for all rows lets any holder be reused at any position.
        return 1;
    }
}
