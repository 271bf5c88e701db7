/*
 * Binds a font row whose LinearLayout root holds one required text view. bind checks only
 * grid_text and throws a NullPointerException naming that ID when it is absent; otherwise it wraps
 * the root.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;

public final class RowFontsLocalBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView gridText;

    /**
     * Same object as rootView: bind assigns the cast root to both fields.
     */
    public final LinearLayout container;

    public RowFontsLocalBinding(LinearLayout rootView, TextView gridText, LinearLayout container) {
        this.rootView = rootView;
        this.gridText = gridText;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowFontsLocalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; the root is added to it only when attachToParent is
     * true, which then needs a non-null parent.
     */
    public static RowFontsLocalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_fonts_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowFontsLocalBinding bind(View rootView) {
        // With a single required child, bind throws right here instead of using a labelled block
        // and a shared id variable.
        TextView gridText = ViewBindings.findChildViewById(rootView, R.id.grid_text);
        if (gridText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.grid_text)));
        }
        LinearLayout container = (LinearLayout)rootView;

        return new RowFontsLocalBinding((LinearLayout) rootView, gridText, container);
    }
}
