/*
 * Adds a click action with a custom label to the host view's accessibility node. Accessibility
 * services then announce the given string resource as the label for clicking.
 */
package com.jallezo.brandpost.widget;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

public class AccessibilityClickDelegate extends AccessibilityDelegateCompat {

    public final AccessibilityActionCompat clickAction;

    public AccessibilityClickDelegate(Context context, int resId) {
        // 16 is the platform's standard click action id. Reusing it relabels the ordinary click
        // instead of adding a separate custom action.
        clickAction = new AccessibilityActionCompat(16, context.getString(resId));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The default node info is filled in first, and then the relabelled action is added to it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(clickAction);
    }
}
