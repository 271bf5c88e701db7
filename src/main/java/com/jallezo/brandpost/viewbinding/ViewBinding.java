package com.jallezo.brandpost.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout: the views it looks up, reachable from the root view. */
public interface ViewBinding {
    /**
     * Implementations must not return null.
     */
    @NonNull
    View getRoot();
}
