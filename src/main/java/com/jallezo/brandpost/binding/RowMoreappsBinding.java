/*
 * Binds the row_moreapps layout, a LinearLayout root with an image, a progress bar and a text
 * view, into one immutable object. bind looks up iv_app, progressBar and tv_appname in that order
 * and throws naming the first id it cannot find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowMoreappsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView ivApp;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A plain TextView, looked up under R.id.tv_appname.
     */
    @NonNull
    public final TextView tvAppName;

    public RowMoreappsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivApp, @NonNull ProgressBar progressBar,
            @NonNull TextView tvAppName) {
        this.root = rootView;
        this.ivApp = ivApp;
        this.progressBar = progressBar;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowMoreappsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMoreappsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added by hand, so
        // parent must be non-null.
        View root = inflater.inflate(R.layout.row_moreapps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMoreappsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // A null lookup breaks to the throw after this block; the return runs only when all three
        // views are found.
        missingId:
        {
            id = R.id.iv_app;
            AppCompatImageView ivApp = ViewBindings.findChildViewById(rootView, id);
            if (ivApp == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_appname;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, throwing ClassCastException for any other root
            // class.
            return new RowMoreappsBinding((LinearLayout) rootView, ivApp, progressBar, tvAppName);
        }
        // Example: with iv_app found but progressBar missing, id is R.id.progressBar and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
