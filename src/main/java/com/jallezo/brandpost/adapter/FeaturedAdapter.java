/*
 * Lists featured poster sections as rows: each row has the section name, a view-all link, and a
 * horizontal SampleAdapter2 strip of the section's posters. Both the link and a poster tap go
 * through openSection. That starts SelectPosterActivity with the section's name, id, is_frame_show
 * flag and a start position.
 */
package com.jallezo.brandpost.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.binding.TrendingBinding;
import com.jallezo.brandpost.model.CustomFeaturedPoster;

import java.util.List;

/**
 * Featured poster sections: a title row with "view all" over a horizontal strip of the section's
 * sample posters. A tap opens the section's poster list at the tapped poster.
 */
public class FeaturedAdapter extends RecyclerView.Adapter<CategoryAdapter2.CategoryHolder> {
    public List<CustomFeaturedPoster> sections;
    public String baseUrl;

    public FeaturedAdapter(List<CustomFeaturedPoster> sections, String baseUrl) {
        this.sections = sections;
        this.baseUrl = baseUrl;
    }

    /**
     * view only supplies the context for the Intent and for startActivity.
     */
    private void openSection(View view, CustomFeaturedPoster section, int pos) {
        Intent intent = new Intent(view.getContext(), SelectPosterActivity.class);
        intent.putExtra("title", section.custom_featured_poster_name);
        intent.putExtra("categoryId", section.custom_featured_poster_id);
        intent.putExtra("is_frame_show", section.is_frame_show);
        // Negative positions are clamped; for example, -1 becomes 0, so the list never opens
        // before its first poster.
        intent.putExtra("pos", Math.max(pos, 0));
        view.getContext().startActivity(intent);
    }

    @Override
    public CategoryAdapter2.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type is CategoryAdapter2's. The row is inflated without a parent, so the row
        // root's layout params do not come from the RecyclerView.
        return new CategoryAdapter2.CategoryHolder(TrendingBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(CategoryAdapter2.CategoryHolder holder, int position) {
        CustomFeaturedPoster section = sections.get(position);
        holder.binding.txtName.setText(section.custom_featured_poster_name);
        holder.binding.txtViewall.setOnClickListener(view -> openSection(view, section, 0));
        // A new layout manager and strip adapter are set on every bind, so a recycled row shows
        // its new section's posters.
        holder.binding.rvUpcoming.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.binding.rvUpcoming.setAdapter(new SampleAdapter2(section.custom_featured_poster, baseUrl, true, pos -> openSection(holder.itemView, section, pos)));
    }

    @Override
    public int getItemCount() {
        // A null section list counts as empty.
        return sections == null ? 0 : sections.size();
    }
}
