package com.jallezo.brandpost.editor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jallezo.brandpost.imageload.ImagePriority;
import com.jallezo.brandpost.imagerequest.ImageRequestOptions;
import com.jallezo.brandpost.imagerequest.RequestListener;
import com.jallezo.brandpost.imagetarget.Target;
import com.jallezo.brandpost.imagesource.DataSource;
import com.jallezo.brandpost.imageengine.CacheStrategy;
import com.jallezo.brandpost.imageengine.GlideException;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public class ImageLoader {
    public static final ImageRequestOptions immediateOptions = new ImageRequestOptions()
            .D0(ImagePriority.IMMEDIATE)




            .v(CacheStrategy.AUTOMATIC)

            ;

    public static void loadImage(ImageView imageView, ProgressBar progressBar, String imageUrl) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.a.F(imageView)
                .q(imageUrl)
                .i(immediateOptions)
                .Z0(new RequestListener<Drawable>() {
                    @Override
                    public boolean a(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean b(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        return false;
                    }
                })
                .z0(Integer.MIN_VALUE) // full image
                .u1(imageView);
    }

    public static void loadImageWithOptions(ImageView imageView, ProgressBar progressBar, String imageUrl, ImageRequestOptions options) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.a.F(imageView)
                .q(imageUrl)
                .i(options)
                .M0(false)
                .w1(new RequestListener<Drawable>() {
                    @Override
                    public boolean a(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean b(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        return false;
                    }
                })
                .z0(Integer.MIN_VALUE) // full image
                .u1(imageView);
    }

    public static void loadImageWithHeightRatio(DynamicHeightImageView imageView, ProgressBar progressBar, String imageUrl) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.a.F(imageView)
                .q(imageUrl)
                .i(immediateOptions)
                .Z0(new RequestListener<Drawable>() {
                    @Override
                    public boolean a(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean b(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        float height = (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                        imageView.setHeightRatio(height);

                        return false;
                    }
                })
                .z0(Integer.MIN_VALUE) // full image
                .u1(imageView);
    }
}
