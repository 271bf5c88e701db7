/*
 * Stands in for com.google.android.gms.ads.nativead.MediaView
 * (AdMob's native ad media view), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
