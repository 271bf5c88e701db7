/*
 * Stands in for com.woxthebox.draglistview.DragItemRecyclerView
 * (woxthebox DragListView's row list), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class DragItemRecyclerView extends RecyclerView {
    public DragItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
