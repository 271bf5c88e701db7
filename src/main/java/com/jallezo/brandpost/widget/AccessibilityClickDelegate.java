package com.jallezo.brandpost.widget;

import android.content.Context;
import android.view.View;

import com.jallezo.brandpost.e2.i0;

public class AccessibilityClickDelegate extends com.jallezo.brandpost.d2.a {

    public final i0.a clickAction;

    public AccessibilityClickDelegate(Context context, int resId) {
        // 16 is the accessibility click action id; the label replaces the spoken "double tap to
        // activate" wording.
        clickAction = new i0.a(16, context.getString(resId));
    }

    @Override
    public void g(View host, i0 info) {
        // Base population runs first so the added click action is not overwritten.
        super.g(host, info);
        info.b(clickAction);
    }
}
