/*
 * Shows festival categories as image tiles with their name and an optional short date badge,
 * loading each image from baseUrl plus its icon path. Tapping a tile shows an interstitial ad and
 * then opens SelectBackgroundActivity with the festival's title, id and category type. The date
 * from AppHelper.getDateStringOffset(0), taken once at construction, decides which badge gets the
 * selected background. The shared "is_type" preference picks the tile shape, and a "view all"
 * button on the last row reports index 0 to the listener.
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
import com.jallezo.brandpost.binding.BackgroundFestivalRowBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BackgroundCategory;

import java.util.ArrayList;

public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.FestivalHolder> {
    public ArrayList<BackgroundCategory> festivals;
    public String baseUrl;
    public boolean showMore;
    public ItemClickListener2 clickListener;
    /**
     * Compared with each festival_date ignoring case; it is set only in the constructors and not
     * refreshed later.
     */
    public String selectedDate;
    /**
     * Height ratio applied when the "is_type" preference equals 2.
     */
    public float aspectRatio = 1.7777778F;

    /**
     * Leaves clickListener null and showMore false, so this form never shows the "view all"
     * button.
     */
    public FestivalAdapter(ArrayList<BackgroundCategory> festivals, String baseUrl) {
        this.festivals = festivals;
        this.baseUrl = baseUrl;
        selectedDate = AppHelper.getDateStringOffset(0);
    }

    public FestivalAdapter(ArrayList<BackgroundCategory> festivals, String baseUrl, boolean showMore, ItemClickListener2 clickListener) {
        this.festivals = festivals;
        this.baseUrl = baseUrl;
        selectedDate = AppHelper.getDateStringOffset(0);
        this.showMore = showMore;
        this.clickListener = clickListener;
    }

    /**
     * Builds the intent with the clicked view's context but starts it from the holder's item view
     * context, and sends no "pos" extra.
     */
    private void launchCategory(View view, final int position, FestivalHolder holder) {
        Intent intent = new Intent(view.getContext(), SelectBackgroundActivity.class);
        intent.putExtra("title", festivals.get(position).getName());
        intent.putExtra("categoryId", festivals.get(position).getId());
        intent.putExtra("categoryType", festivals.get(position).getCategory_type());
        holder.itemView.getContext().startActivity(intent);
    }

    private void onFestivalClick(final int position, FestivalHolder holder, final View view) {
        // The cast needs an Activity context, and the launch runs only from the ad callback.
        AdHelper.loadInterstitialAd((Activity) view.getContext(), () -> {
            launchCategory(view, position, holder);
        });
    }

    /**
     * Always reports index 0, whatever the row.
     */
    private void onMoreClick(View view) {
        clickListener.onIndexSelected(0);
    }

    @Override
    public void onBindViewHolder(FestivalHolder holder, final int position) {
        ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + festivals.get(position).getBgIcon());
        holder.binding.txtTitle.setVisibility(View.VISIBLE);
        holder.binding.txtTitle.setText(festivals.get(position).getName());
        holder.binding.txtViewall.setVisibility(View.INVISIBLE);
        // Reset to 1.0 first so a recycled holder does not keep the other shape; the preference is
        // read on every bind with a default of 1.
        holder.binding.imgBg.setHeightRatio(1.0);
        if (AppHelper.getMainIntPrefValue(holder.binding.imgBg.getContext(), "is_type", 1) == 2) {
            holder.binding.imgBg.setHeightRatio(aspectRatio);
        }
        // An empty or missing date hides the date view, so a recycled holder does not show a
        // previous festival's date.
        if (festivals.get(position).getFestival_date() != null && !festivals.get(position).getFestival_date().equalsIgnoreCase("")) {
            holder.binding.txtDate.setVisibility(View.VISIBLE);
            holder.binding.txtDate.setText(AppHelper.formatDateShort(festivals.get(position).getFestival_date()));
            // The plain badge is set before the check, so a recycled holder loses any earlier
            // highlight.
            holder.binding.txtDate.setBackground(ContextCompat.getDrawable(holder.binding.txtDate.getContext(), R.drawable.bg_date));
            // Highlight today's festival
            if (selectedDate.equalsIgnoreCase(festivals.get(position).getFestival_date())) {
                holder.binding.txtDate.setBackground(ContextCompat.getDrawable(holder.binding.txtDate.getContext(), R.drawable.bg_date_select));
            }
        } else {
            holder.binding.txtDate.setVisibility(View.GONE);
        }
        holder.binding.imgBg.setOnClickListener(view -> {
            onFestivalClick(position, holder, view);
        });
        holder.binding.lnrViewall.setVisibility(View.GONE);
        // Example: with 8 festivals the button shows only at position 7.
        if (showMore && festivals.size() == position + 1) {
            holder.binding.lnrViewall.setVisibility(View.VISIBLE);
            holder.binding.imgViewall.setOnClickListener(this::onMoreClick);
        }
    }

    @Override
    public FestivalHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FestivalHolder(BackgroundFestivalRowBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    @Override
    public int getItemCount() {
        if (festivals == null) return 0;
        return festivals.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries report type 1; the same row layout is inflated for both types.
        return festivals.get(position) == null ? 1 : 0;
    }

    public static class FestivalHolder extends RecyclerView.ViewHolder {
        public BackgroundFestivalRowBinding binding;

        public FestivalHolder(BackgroundFestivalRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
