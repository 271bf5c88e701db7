/*
 * Lists tutorial videos by title, each with a thumbnail loaded from the YouTube image service for
 * the item's link id. Tapping a thumbnail hands that id to openYoutube, which tries the YouTube
 * app's URI scheme first and then a web watch page.
 */
package com.jallezo.brandpost.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.ApiResponse;

import java.util.List;

public class HowToUseAdapter extends RecyclerView.Adapter<HowToUseAdapter.HowToUseHolder> {
    /**
     * getItemCount reads its size directly, so the list passed in must not be null.
     */
    public List<ApiResponse.Item> videos;

    public HowToUseAdapter(List<ApiResponse.Item> videos) {
        this.videos = videos;
    }

    private void onVideoClick(int position, View view) {
        // Reads the id at tap time, using the position captured when the row was bound.
        openYoutube(view.getContext(), videos.get(position).getLink_id());
    }


    // Opens the YouTube app, falling back to the browser when it is missing
    public static void openYoutube(Context context, String YouTube_VIDIO_ID) {
        Intent intent;
        // The vnd.youtube scheme is handled only by an installed app that claims it; otherwise
        // startActivity throws ActivityNotFoundException.
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + YouTube_VIDIO_ID));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The web fallback goes through a second startActivity, which sits outside the try
            // block.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + YouTube_VIDIO_ID));
            context.startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(HowToUseHolder holder, final int position) {
        holder.thumbnail.setOnClickListener(view -> {
            onVideoClick(position, view);
        });
        // The same link id drives both this thumbnail and playback, so one value per item sets
        // both.
        ImageLoader.loadImage(holder.thumbnail, holder.progressBar, "https://img.youtube.com/vi/" + videos.get(position).getLink_id() + "/0.jpg");
        holder.titleView.setText(videos.get(position).getTitle());
    }

    @Override
    public HowToUseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HowToUseHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_howtouse, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null items report type 1, though the same row layout is inflated for both types.
        return videos.get(position) == null ? 1 : 0;
    }

    public static class HowToUseHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnail;
        public ProgressBar progressBar;

        public HowToUseHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img_use);
            progressBar = view.findViewById(R.id.progressBar);
            titleView = view.findViewById(R.id.txt_title);
        }
    }
}
