/*
 * Gives typed access to the back image and the main list in the activity_moreapps layout, whose
 * root must be a LinearLayout. The inflate methods inflate that layout and then call bind; bind
 * can also be called on a view that is already inflated. bind looks up each required child by id,
 * in a fixed order. It returns a binding only when every lookup succeeds, and otherwise throws an
 * exception naming the first id that is absent.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityMoreappsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final RecyclerView mainList;

    public ActivityMoreappsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView backImage, @NonNull RecyclerView mainList) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.mainList = mainList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreappsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreappsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here, so parent only supplies layout
        // parameters. Attaching is done by addView when the caller asks for it, which means a true
        // flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_moreapps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoreappsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Each failed lookup breaks out of this block and so skips the return. Control then
        // reaches the throw with id still set to the view that was not found. For example, if
        // img_back is found but recyclerview_main_list is not, the error names
        // recyclerview_main_list.
        missingId: {
            id = R.id.img_back;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.recyclerview_main_list;
            RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
            if (mainList == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new ActivityMoreappsBinding((LinearLayout) rootView, backImage, mainList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
