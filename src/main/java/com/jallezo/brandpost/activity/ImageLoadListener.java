/*
 * Glide listener for bitmap loads that stores each loaded bitmap in the given JalleZoActivity's
 * frameBitmap field. Both callbacks return false, so Glide still delivers the bitmap or the
 * failure to its target. A failed load leaves frameBitmap as it was.
 */
package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class ImageLoadListener implements RequestListener<Bitmap> {
    private final JalleZoActivity activity;
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
       activity.frameBitmap = resource;
        return false;
    }

    public ImageLoadListener(JalleZoActivity activity) {
        this.activity = activity;
    }
}
