/*
 * Stands in for com.ads.TemplateView
 * (Google's native-ads template view), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
