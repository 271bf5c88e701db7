package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.jallezo.brandpost.i8.h;
import com.jallezo.brandpost.j8.p;
import com.jallezo.brandpost.o7.a;
import com.jallezo.brandpost.r7.q;

/**
 * Glide-style request listener that keeps the loaded bitmap on the activity; both callbacks return
 * false so the normal load and failure handling still runs.
 */
public class ImageLoadListener implements h<Bitmap> {
    private final JalleZoActivity activity;
    @Override
    public boolean a(q e, Object model, p<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Bitmap resource, Object model, p<Bitmap> target, a dataSource, boolean isFirstResource) {
       // Stores the bitmap as frameBitmap before the target receives it.
       activity.frameBitmap = resource;
        return false;
    }

    public ImageLoadListener(JalleZoActivity activity) {
        this.activity = activity;
    }
}
