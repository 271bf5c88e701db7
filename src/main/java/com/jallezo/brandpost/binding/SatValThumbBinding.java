/*
 * Wraps the sat_val_thumb layout, whose root is a single ImageView with no child views, so bind
 * looks up no ids and only checks and casts the root.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;

public final class SatValThumbBinding implements ViewBinding {
    @NonNull
    public final ImageView root;

    public SatValThumbBinding(@NonNull ImageView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static SatValThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SatValThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sat_val_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SatValThumbBinding bind(@NonNull View rootView) {
        // There is no id to report here, so a null root throws with the parameter name as its
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView makes this cast throw ClassCastException.
        return new SatValThumbBinding((ImageView) rootView);
    }
}
