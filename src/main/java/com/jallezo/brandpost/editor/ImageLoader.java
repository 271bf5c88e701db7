/*
 * Loads an image URL into an ImageView with Glide, showing an optional ProgressBar while the
 * request runs and hiding it once a resource is ready. loadImage and loadImageWithHeightRatio use
 * the shared immediateOptions, while loadImageWithOptions takes options from the caller. All three
 * request the image at its original size. loadImageWithHeightRatio also sets a
 * DynamicHeightImageView's height-to-width ratio from the loaded drawable.
 */
package com.jallezo.brandpost.editor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public class ImageLoader {
    /**
     * Shared request options: the highest load priority and Glide's automatic disk cache strategy.
     */
    public static final RequestOptions immediateOptions = new RequestOptions()
            .priority(Priority.IMMEDIATE)




            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            ;

    public static void loadImage(ImageView imageView, ProgressBar progressBar, String imageUrl) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(imageView)
                .load(imageUrl)
                .apply(immediateOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The progress bar stays visible on failure. Returning false lets Glide
                        // carry on with its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        // Returning false lets Glide go on to set the drawable into the view after
                        // this callback.
                        return false;
                    }
                })
                .override(Integer.MIN_VALUE) // full image
                .into(imageView);
    }

    public static void loadImageWithOptions(ImageView imageView, ProgressBar progressBar, String imageUrl, RequestOptions options) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(imageView)
                .load(imageUrl)
                .apply(options)
                .skipMemoryCache(false)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        return false;
                    }
                })
                .override(Integer.MIN_VALUE) // full image
                .into(imageView);
    }

    public static void loadImageWithHeightRatio(DynamicHeightImageView imageView, ProgressBar progressBar, String imageUrl) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(imageView)
                .load(imageUrl)
                .apply(immediateOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        // The ratio is height over width, so a drawable 400 wide and 600 high
                        // gives 1.5. It is set before Glide puts the drawable into the view, which
                        // happens once this callback returns false.
                        float height = (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                        imageView.setHeightRatio(height);

                        return false;
                    }
                })
                .override(Integer.MIN_VALUE) // full image
                .into(imageView);
    }
}
