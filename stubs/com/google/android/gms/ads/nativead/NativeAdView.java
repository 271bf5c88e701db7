/*
 * Stands in for com.google.android.gms.ads.nativead.NativeAdView
 * (AdMob's native ad container), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
