/*
 * Inflates or wraps one shape-color row with a RelativeLayout root and three image views. Both
 * inflate overloads end in bind, which looks the views up in the order item_image, item_unimage,
 * view_image. It either returns a binding holding all three or throws a NullPointerException
 * naming the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ShapeColorRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final AppCompatImageView itemUnimage;

    @NonNull
    public final AppCompatImageView viewImage;

    public ShapeColorRowBinding(@NonNull RelativeLayout rootView,
                                @NonNull AppCompatImageView itemImage, @NonNull AppCompatImageView itemUnimage,
                                @NonNull AppCompatImageView viewImage) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemUnimage = itemUnimage;
        this.viewImage = viewImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapeColorRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShapeColorRowBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters without attaching. attachToParent
        // true adds the row below and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_shape_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeColorRowBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A break from any lookup skips the return and keeps id at the failed one.
        missingId: {
            id = R.id.item_image;
            AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_unimage;
            AppCompatImageView itemUnimage = ViewBindings.findChildViewById(rootView, id);
            if (itemUnimage == null) {
                break missingId;
            }

            id = R.id.view_image;
            AppCompatImageView viewImage = ViewBindings.findChildViewById(rootView, id);
            if (viewImage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type throws ClassCastException.
            return new ShapeColorRowBinding((RelativeLayout) rootView, itemImage, itemUnimage,
                    viewImage);
        }
        // If item_unimage is absent, item_image resolves first and the message ends in
        // id/item_unimage, reported in the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
