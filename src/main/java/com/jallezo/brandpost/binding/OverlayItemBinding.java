/*
 * Binds the row_overlay_adapter layout: a LinearLayout root with two AppCompatImageViews and an
 * inner LinearLayout. bind finds item_image, lay and view_image in that order and builds the
 * object only once all three are present; a missing view raises a NullPointerException naming its
 * id. The inflate overloads inflate the layout and then call bind on its root.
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

public final class OverlayItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final LinearLayout lay;

    @NonNull
    public final AppCompatImageView viewImage;

    /**
     * Stores the views without checks. lay shares the root's class, so passing the two in swapped
     * order in a direct call compiles but mixes them up.
     */
    public OverlayItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView itemImage, @NonNull LinearLayout lay,
                               @NonNull AppCompatImageView viewImage) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.lay = lay;
        this.viewImage = viewImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported.
        int id = R.id.item_image;
        AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (itemImage != null) {
            id = R.id.lay;
            LinearLayout lay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lay != null) {
                id = R.id.view_image;
                AppCompatImageView viewImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (viewImage != null) {
                    // The root is cast to LinearLayout only here, after all three children are
                    // found. A wrong root class therefore shows up as ClassCastException rather
                    // than as the missing-view error.
                    return new OverlayItemBinding((LinearLayout) rootView, itemImage, lay, viewImage);
                }
            }
        }
        // id names the first lookup that failed. If lay and view_image are both absent, the
        // message ends in id/lay, because view_image is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below so that bind gets the
        // inflated row rather than the parent.
        View root = inflater.inflate(R.layout.row_overlay_adapter, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
