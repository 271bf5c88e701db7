/*
 * Binds a layout with an item container and a text view into a LinearLayout-rooted binding.
 * inflate creates the tree, and bind looks up layItem and then txt_category, throwing a
 * NullPointerException naming the first one missing.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowPosterCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * A LinearLayout found by id layItem from the root, separate from root itself.
     */
    @NonNull
    public final LinearLayout layItem;

    @NonNull
    public final CustomTextView txtCategory;

    public RowPosterCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layItem,
                                    @NonNull CustomTextView txtCategory) {
        this.root = rootView;
        this.layItem = layItem;
        this.txtCategory = txtCategory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowPosterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPosterCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. When attachToParent is true, the next line adds
        // the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_poster_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPosterCategoryBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // If layItem is absent, the break skips the txt_category lookup, and the message names
        // layItem even when both views are gone.
        missingId:
        {
            id = R.id.layItem;
            LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
            if (layItem == null) {
                break missingId;
            }

            id = R.id.txt_category;
            CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a top view that is not a LinearLayout
            // throws ClassCastException here.
            return new RowPosterCategoryBinding((LinearLayout) rootView, layItem, txtCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
