/*
 * Gives typed access to a text, an image and an item layout in the row_pattern_cate layout, whose
 * root must be a LinearLayout. The inflate methods inflate the layout and pass its root to bind;
 * bind can also be used on an existing view. bind looks up three children by id and either returns
 * the binding or throws naming the first absent id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowPatternCateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * These fields come from different ids: grid_text fills gridText, img_cate fills
     * categoryImage, and layItem fills itemLayout.
     */
    @NonNull
    public final TextView gridText;

    @NonNull
    public final AppCompatImageView categoryImage;

    @NonNull
    public final LinearLayout itemLayout;

    public RowPatternCateBinding(@NonNull LinearLayout rootView, @NonNull TextView gridText,
            @NonNull AppCompatImageView categoryImage, @NonNull LinearLayout itemLayout) {
        this.rootView = rootView;
        this.gridText = gridText;
        this.categoryImage = categoryImage;
        this.itemLayout = itemLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPatternCateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPatternCateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and addView attaches it only when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.row_pattern_cate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPatternCateBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Lookups run in the order grid_text, img_cate, layItem, and the first null one ends the
        // search. For example, if img_cate is missing, grid_text is found, layItem is never looked
        // up, and the error names img_cate.
        missingId: {
            id = R.id.grid_text;
            TextView gridText = ViewBindings.findChildViewById(rootView, id);
            if (gridText == null) {
                break missingId;
            }

            id = R.id.img_cate;
            AppCompatImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }

            id = R.id.layItem;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            // The cast needs the row_pattern_cate root to be a LinearLayout, or ClassCastException
            // is thrown.
            return new RowPatternCateBinding((LinearLayout) rootView, gridText, categoryImage,
                    itemLayout);
        }
        // id holds the failed lookup, and it is reported by its full resource name so the missing
        // view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
