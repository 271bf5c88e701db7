/*
 * Binds the row layout R.layout.row_search_cate to a single text view. inflate builds the row,
 * attaches it to a parent only on request, and passes the root to bind. bind finds txt_category
 * and constructs the binding, or throws a NullPointerException naming the missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Holds the row's root LinearLayout and its one CustomTextView as final fields.
 */
public final class SearchCategoryRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView categoryText;

    public SearchCategoryRowBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView categoryText) {
        this.rootView = rootView;
        this.categoryText = categoryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated row. Attaching happens separately when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.row_search_cate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCategoryRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message names the missing view.
        int id;
        // With one lookup, any break always reports txt_category.
        missingId: {
            id = R.id.txt_category;
            CustomTextView categoryText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new SearchCategoryRowBinding((LinearLayout) rootView, categoryText);
        }
        // getResourceName gives the id's full resource name, so the message ends in
        // ":id/txt_category".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
