/*
 * Wraps the activity_maintenance layout: a LinearLayout root holding an AppCompatButton and a
 * CustomTextView. inflate creates the layout and passes its root to bind. bind looks up btn_ok,
 * then txtDescription, and builds the object only if both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class MaintenanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final CustomTextView txtDescription;

    public MaintenanceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk, @NonNull CustomTextView txtDescription) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.txtDescription = txtDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintenanceBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported.
        int id = R.id.btn_ok;
        AppCompatButton btnOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (btnOk != null) {
            id = R.id.txtDescription;
            CustomTextView txtDescription = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDescription != null) {
                // The root is cast to LinearLayout only after both children were found, so a root
                // of another class fails here with ClassCastException.
                return new MaintenanceBinding((LinearLayout) rootView, btnOk, txtDescription);
            }
        }
        // With both views missing, the second lookup never runs and id is still btn_ok, so the
        // message names btn_ok rather than txtDescription.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done afterwards so that bind
        // receives the inflated root, not the parent that inflate returns when attaching.
        View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before any
            // binding happens.
            parent.addView(root);
        }
        return bind(root);
    }
}
