/*
 * Shows a list of remote images, loading each row from imageBaseUrl plus its list entry through
 * ImageLoader with the shared no-cache Glide options. Every row opens the store page of the one
 * packageName given to the constructor, whichever image is tapped. Each bind hides the title and
 * passes aspectRatio to the image view's setHeightRatio. The last row hides its divider and shows
 * an end marker. A tap first tries the store app through a market URI and falls back to the web
 * store URL if that throws.
 */
package com.jallezo.brandpost.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.BackgroundFestivalRowBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallezo.brandpost.editor.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

public class AppImagesAdapter extends RecyclerView.Adapter<AppImagesAdapter.AppImagesViewHolder> {
    public ArrayList<String> images;
    public String imageBaseUrl;
    /**
     * Passed to setHeightRatio on every bind; it is public, so a caller can change it before rows
     * are bound.
     */
    public float aspectRatio = 1.445f;
    /**
     * Shared by all instances: immediate priority, with both memory and disk caching turned off,
     * so Glide fetches every bind from the source again.
     */
    public static final RequestOptions requestOptions = new RequestOptions().priority(Priority.IMMEDIATE).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    public String packageName;

    public AppImagesAdapter(ArrayList<String> images, String packageName, String imageBaseUrl) {
        this.images = images;
        this.packageName = packageName;
        this.imageBaseUrl = imageBaseUrl;
    }

    @NonNull
    @Override
    public AppImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BackgroundFestivalRowBinding binding = BackgroundFestivalRowBinding.inflate(LayoutInflater.from(
                parent.getContext()
        ));
        return new AppImagesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AppImagesViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Plain string concatenation with no separator added, so imageBaseUrl must already end
            // the way the entries expect.
            ImageLoader.loadImageWithOptions(
                holder.binding.imgBg,
                holder.binding.progressBar,
                imageBaseUrl + images.get(position),
                requestOptions
        );

        holder.binding.imgBg.setHeightRatio(aspectRatio);
        holder.binding.txtTitle.setVisibility(View.GONE);
        // Every row gets the same target, the store page for packageName, whatever its position.
        holder.binding.getRoot().setOnClickListener(this::openPlayStore);

        // True only for the last row; with 3 images, position 2 gives 2 + 1 == 3.
        if (images.size() == position + 1) {
            holder.binding.itemDivider.setVisibility(View.GONE);
            holder.binding.endMarker.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so IDs follow list order, not image identity.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type; every row uses the same layout.
        return 1;
    }

    public static class AppImagesViewHolder extends RecyclerView.ViewHolder {
        public BackgroundFestivalRowBinding binding;

        public AppImagesViewHolder(@NonNull BackgroundFestivalRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    private void openPlayStore(View view) {
        // setPackage limits the intent to the store app; if no activity can handle it,
        // startActivity throws and the catch opens the https page in whatever app handles it.
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            view.getContext().startActivity(goToMarket);

        } catch (Exception e) {
            view.getContext()
                    .startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                            )
                    );
        }
    }
}
