package com.jallezo.brandpost.u5;

import android.view.View;

import com.jallezo.brandpost.viewbinding.ViewBindings;

/** The lookup of the u5.b bindings. */
public final class c {
    private c() {
    }

    /**
     * Null when no view below the root has the id; the root itself is never matched.
     */
    public static <T extends View> T a(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
