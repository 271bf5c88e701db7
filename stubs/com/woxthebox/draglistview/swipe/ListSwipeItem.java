/*
 * Stands in for com.woxthebox.draglistview.swipe.ListSwipeItem
 * (woxthebox DragListView's swipeable row), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.woxthebox.draglistview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ListSwipeItem extends RelativeLayout {
    /**
     * No swiping here, unlike the library's row.
     */
    public ListSwipeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
