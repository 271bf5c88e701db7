/*
 * Lists frame samples as thumbnails with a selection frame. A null entry stands for "no frame" and
 * shows a bundled drawable instead of a download. Width ratio is 1 unless the "is_type" preference
 * reads 2, in which case it is 9/16. Taps on the image report the position through clickListener,
 * which no constructor sets, so callers assign the public field. Selection moves only through
 * setSelectedPosition.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.BackgroundFestivalBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends RecyclerView.Adapter<SampleAdapter.SampleHolder> {

    public List<TemplateInfo> items;
    public ItemClickListener2 clickListener;
    public String imageBaseUrl;
    public int selectedPosition;
    public float ratio;

    public SampleAdapter(List<TemplateInfo> items, int selectedPos, String imageBaseUrl) {
        // 9/16 is 0.5625, used as the width ratio when the orientation preference is 2.
        ratio = 9f / 16f;
        this.items = items;
        this.selectedPosition = selectedPos;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public SampleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SampleHolder(BackgroundFestivalBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    private void onItemClicked(int position, View v) {
        // A tap does not move selectedPosition here; the frame moves only when setSelectedPosition
        // is called.
        if (clickListener != null) {
            clickListener.onIndexSelected(position);
        }
    }

    /**
     * The caller has already appended the next page to its list; start is the old size.
     */
    public void addItems(int start, ArrayList<TemplateInfo> list) {
        // Same paging rule as the other adapters: the passed list replaces items. For example,
        // start 10 with a new size of 15 inserts rows 10 to 14.
        items = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    public void setSelectedPosition(int selectedPos) {
        this.selectedPosition = selectedPos;
        // A full refresh redraws both the old and the new selected rows.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(SampleHolder holder, int position) {

        holder.binding.imgFrame.setVisibility(View.INVISIBLE);
        holder.binding.imgBg.setWidthRatio(1);
        holder.binding.imgFrame.setWidthRatio(1);

        // Defaults to 1 when the preference is absent; only the value 2 switches to the 9/16
        // ratio.
        int app_orientation = AppHelper.getMainIntPrefValue(holder.binding.imgBg.getContext(), "is_type", 1);
        if (app_orientation == 2) {
            holder.binding.imgBg.setWidthRatio(ratio);
            holder.binding.imgFrame.setWidthRatio(ratio);
        }

        if (selectedPosition == position) {
            holder.binding.imgFrame.setVisibility(View.VISIBLE);
        }

        if (items.get(position) == null) {
            // Reads back the ratio set just above: 1 picks the story drawable, and the 9/16 case
            // picks the post drawable.
            if (holder.binding.imgFrame.getWidthRatio() == 1) {
                holder.binding.imgBg.setImageResource(R.drawable.ic_no_frame_story);
            } else {
                holder.binding.imgBg.setImageResource(R.drawable.ic_no_frame_post);
            }
            // Nothing is downloaded for the placeholder, so the spinner is hidden directly.
            holder.binding.progressBar.setVisibility(View.GONE);

        } else {
            holder.binding.imgBg.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, imageBaseUrl + items.get(position).getSampleImage());
        }

        // The listener sits on imgBg rather than on the whole row view.
        holder.binding.imgBg.setOnClickListener(view -> onItemClicked(position, view));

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
        if (items.get(position) == null) {
            return 1;
        }
        return 0;
    }

    public static class SampleHolder extends RecyclerView.ViewHolder {

        public BackgroundFestivalBinding binding;

        public SampleHolder(BackgroundFestivalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
