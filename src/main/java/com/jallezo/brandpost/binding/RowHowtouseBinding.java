/*
 * Binds the row_howtouse layout: a LinearLayout root with an ImageView, a ProgressBar and a
 * CustomTextView title. bind looks up the three ids in order, img_use, progressBar and then
 * txt_title. If one is absent it throws with that id's resource name; otherwise it builds the
 * binding. Each inflate overload inflates the layout and hands the root to bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowHowtouseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgUse;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomTextView txtTitle;

    public RowHowtouseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUse,
            @NonNull ProgressBar progressBar, @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.imgUse = imgUse;
        this.progressBar = progressBar;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowHowtouseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the layout parameters on the XML root are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowHowtouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. The manual addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_howtouse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowHowtouseBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // A break exits with id set to the last id tried. With img_use found but progressBar
        // missing, for example, the message names progressBar.
        missingId: {
            id = R.id.img_use;
            ImageView imgUse = ViewBindings.findChildViewById(rootView, id);
            if (imgUse == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The root must be a LinearLayout for the
            // cast to hold.
            return new RowHowtouseBinding((LinearLayout) rootView, imgUse, progressBar, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
