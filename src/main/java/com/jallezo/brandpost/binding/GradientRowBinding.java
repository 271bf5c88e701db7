/*
 * Inflates or wraps one gradient row with a LinearLayout root holding an image view and a
 * ProgressBar. Both inflate overloads end in bind. bind finds the two children by id, img_bg
 * first, and either builds the binding or throws a NullPointerException naming the id it could not
 * find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class GradientRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgBg;

    @NonNull
    public final ProgressBar progressBar;

    public GradientRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgBg,
                              @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GradientRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GradientRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only supplies layout parameters. When it is true
        // the row is added here, and parent must not be null.
        View root = inflater.inflate(R.layout.row_gradient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GradientRowBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Breaking out skips the return and leaves id at the failed lookup.
        missingId: {
            id = R.id.img_bg;
            AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A root other than LinearLayout throws ClassCastException here.
            return new GradientRowBinding((LinearLayout) rootView, imgBg, progressBar);
        }
        // If both children were absent, only img_bg is reported, because the lookup stops at the
        // first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
