/*
 * Stands in for com.woxthebox.draglistview.DragListView
 * (woxthebox DragListView, a list whose rows are reordered by dragging), which the Maven
 * registry does not serve.
 * Only the members the app calls are here.
 */
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DragListView extends FrameLayout {
    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
