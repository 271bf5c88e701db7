/*
 * Turns single taps on RecyclerView rows into item clicks, reporting the tapped child view and its
 * adapter position to an OnItemClickListener.
 */
package com.jallezo.brandpost.editor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public GestureDetector gestureDetector;

    public ItemClickListener(Context context, OnItemClickListener listener2) {
        this.listener = listener2;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes gestureDetector.onTouchEvent report true for the up event of a
            // single tap.
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuiting, events over empty space or with no listener never reach the
        // detector. A tap is intercepted and consumed, so the empty onTouchEvent receives the rest
        // of that gesture.
        if (childView == null || this.listener == null || !this.gestureDetector.onTouchEvent(e)) {
            return false;
        }
        this.listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }
}
