/*
 * Wraps View.generateViewId to hand out fresh view ids at runtime.
 */
package com.jallezo.brandpost.editor;

import android.view.View;

public class IdGenerator {

    public static int generateId() {
        return View.generateViewId();
    }
}
