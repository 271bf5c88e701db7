package com.jallezo.brandpost.u5;

import android.view.View;

import com.jallezo.brandpost.viewbinding.ViewBinding;

/** A binding whose root accessor is a(). */
public interface b extends ViewBinding {
    View a();

    @Override
    default View getRoot() {
        return a();
    }
}
