// Stand-in for the TemplateView of Google's native-ad templates (nativetemplates, not served): the AdMob
// stand-in serves no native ad, so nothing is ever shown in it.
package com.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.jallezo.brandpost.nativetemplates.Styles;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(Styles styles) {
    }

    /**
     * The real template shows this ad; this drops it.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
