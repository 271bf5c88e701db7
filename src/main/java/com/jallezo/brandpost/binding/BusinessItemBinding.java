/*
 * Holds typed references to the three image views of the row_business_bg layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind looks up
 * item_image, un_image and view_image in that order and builds the object only when all three are
 * found; otherwise it throws a NullPointerException naming the first missing id. Callers that
 * already have an inflated view can call bind directly.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class BusinessItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final AppCompatImageView unImage;

    @NonNull
    public final AppCompatImageView viewImage;

    public BusinessItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView itemImage, @NonNull AppCompatImageView unImage,
                                @NonNull AppCompatImageView viewImage) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.unImage = unImage;
        this.viewImage = viewImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported.
        int id = R.id.item_image;
        AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (itemImage != null) {
            id = R.id.un_image;
            AppCompatImageView unImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (unImage != null) {
                id = R.id.view_image;
                AppCompatImageView viewImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (viewImage != null) {
                    // The root is cast only here, after all three children were found, so a root
                    // that is not a LinearLayout fails with ClassCastException rather than the
                    // missing-view error.
                    return new BusinessItemBinding((LinearLayout) rootView, itemImage, unImage, viewImage);
                }
            }
        }
        // Reached only when a lookup returned null. Because id was updated before each lookup, it
        // names the failing view: a missing un_image gives a message ending in id/un_image.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BusinessItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params for that parent type.
        // Attachment is done separately below, because inflating with attach set to true would
        // return the parent, and bind would then receive the wrong view.
        View root = inflater.inflate(R.layout.row_business_bg, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here,
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
