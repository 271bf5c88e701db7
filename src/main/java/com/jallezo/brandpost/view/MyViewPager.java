package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The home screen's banner pager. */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        // Only the inflation constructor exists; code must pass attrs too.
        super(context, attrs);
    }
}
