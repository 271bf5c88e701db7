/*
 * A Glide ResourceDecoder that turns a Drawable into a Drawable resource without changing it. It
 * accepts every Drawable and hands the work to Glide's UnitDrawableDecoder.
 */
package com.jallezo.brandpost.drawables;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source,
                                     int width, int height, @NonNull Options options) {
        // A new UnitDrawableDecoder wraps the same Drawable instance; the requested width and
        // height cause no scaling.
        return new UnitDrawableDecoder().decode(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        // Returning true claims every Drawable source, whatever the options.
        return true;
    }
}
