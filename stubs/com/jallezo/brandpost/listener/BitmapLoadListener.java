// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served), under the
// names the app imports.
package com.jallezo.brandpost.listener;

import android.graphics.Bitmap;

import com.jallezo.brandpost.error.LoadError;

public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed(LoadError error);
}
