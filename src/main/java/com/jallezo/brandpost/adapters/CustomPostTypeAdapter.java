/*
 * Lists post types as image rows; row i shows the image at baseUrl plus titles[i] with
 * subtitles[i] as its caption. A tap sets the shared AppHelper.templateType for that row and
 * starts the matching screen. Row 5 instead shows an interstitial ad first and starts the custom
 * post picker from the ad callback.
 */
package com.jallezo.brandpost.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.binding.RowFeaturedBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;

import java.util.List;

public class CustomPostTypeAdapter extends RecyclerView.Adapter<CustomPostTypeAdapter.BindingViewHolder> {

    /**
     * titles holds image paths and subtitles holds the visible captions. Both are read at the same
     * position, and titles alone sets the row count, so subtitles must be at least as long.
     */
    public List<String> titles, subtitles;
    public Intent launchIntent;
    public String baseUrl;
    public boolean showBadge;
    public String header;
    public float imageRatio;

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public RowFeaturedBinding binding;

        public BindingViewHolder(RowFeaturedBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    public CustomPostTypeAdapter(String baseUrl, List<String> titles, List<String> subtitles, boolean showBadge, String header) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.baseUrl = baseUrl;
        this.showBadge = showBadge;
        this.header = header;
        // Every row shares this one height ratio.
        this.imageRatio = 0.53333336f;
    }

    public int getItemViewType(int position) {
        // Every row uses the same view type.
        return 1;
    }

    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder(RowFeaturedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.binding.imgFeatured.setHeightRatio(imageRatio);
        ImageLoader.loadImage(holder.binding.imgFeatured, holder.binding.progressBar, baseUrl + titles.get(position));
        holder.binding.txtTitle.setText(subtitles.get(position));
        holder.itemView.setOnClickListener(view -> openPosterType(position, view));
    }

    /**
     * The type is set before the next screen starts, and that screen's adapters read it. Positions
     * 0, 6 and above fall to the last branch: type "1" in NewTabCategoryPosterActivity. Position 4
     * also uses type "1" but opens CategoryPosterActivity with extra "type" 2.
     */
    private void openPosterType(int position, View view) {

        // Each row position maps to a fixed template type and target screen
        if (position == 1) {
            AppHelper.templateType = "6";
            launchIntent = new Intent(view.getContext(), NewTabCategoryPosterActivity.class);
        } else if (position == 2) {
            AppHelper.templateType = "8";
            launchIntent = new Intent(view.getContext(), NewTabCategoryPosterActivity.class);
        } else if (position == 3) {
            AppHelper.templateType = "9";
            launchIntent = new Intent(view.getContext(), NewTabCategoryPosterActivity.class);
        } else if (position == 4) {
            AppHelper.templateType = "1";
            launchIntent = new Intent(view.getContext(), CategoryPosterActivity.class);
            launchIntent.putExtra("type", 2);
        } else if (position == 5) {
            // The method returns here because the ad callback starts the activity, not the shared
            // start below. The view's context must be an Activity.
            AdHelper.loadInterstitialAd((Activity) view.getContext(), () -> startSelectCustomPost(view));
            return;
        } else {
            AppHelper.templateType = "1";
            launchIntent = new Intent(view.getContext(), NewTabCategoryPosterActivity.class);
        }
        view.getContext().startActivity(launchIntent);
    }

    private void startSelectCustomPost(View view) {
        launchIntent = new Intent(view.getContext(), SelectCustomPostActivity.class);
        view.getContext().startActivity(launchIntent);
    }

    public int getItemCount() {
        List<String> list = this.titles;
        // When titles is null the row count is 0 and no row is bound.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
