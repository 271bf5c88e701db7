package com.jallezo.brandpost.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** The lookup the bindings use. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** Finds the view with the id among the root's children and their descendants; null if none. */
    @Nullable
    public static <T extends View> T findChildViewById(View root, int id) {
        // A plain View has no children, so the result is null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on each child covers its descendants; the first child in order with a
            // match wins.
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
