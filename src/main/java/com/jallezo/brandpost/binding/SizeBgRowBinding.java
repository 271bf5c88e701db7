/*
 * Inflates or wraps one size row, a LinearLayout root holding an ImageView and a text view.
 * inflate passes the root to bind, which finds item_image and then txt_size by id and throws a
 * NullPointerException naming the first absent one.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class SizeBgRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final CustomTextView txtSize;

    public SizeBgRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
                            @NonNull CustomTextView txtSize) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.txtSize = txtSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SizeBgRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SizeBgRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only sets layout parameters. attachToParent
        // true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.row_size_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SizeBgRowBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each miss breaks to the throw with id still set to that lookup.
        missingId: {
            id = R.id.item_image;
            // The declared type is a plain ImageView, unlike ShapeColorRowBinding, which binds the
            // same id as an AppCompatImageView.
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.txt_size;
            CustomTextView txtSize = ViewBindings.findChildViewById(rootView, id);
            if (txtSize == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new SizeBgRowBinding((LinearLayout) rootView, itemImage, txtSize);
        }
        // With txt_size absent, item_image resolves first and the message ends in id/txt_size.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
