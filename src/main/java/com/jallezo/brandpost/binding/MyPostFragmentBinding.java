/*
 * Inflates or wraps the my-posts fragment layout, whose root is a RelativeLayout, and exposes four
 * children: a LinearLayout, a ProgressBar, a RecyclerView and a text view. inflate passes the new
 * root to bind, which resolves the children in the order lnr_noimage, progressBar, rv_mypost,
 * txt_title. It builds the binding only when all are found. Any miss throws a NullPointerException
 * naming the first absent id, so no field of a returned binding is null.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class MyPostFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout lnrNoimage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvMypost;

    @NonNull
    public final CustomTextView txtTitle;

    public MyPostFragmentBinding(@NonNull RelativeLayout rootView,
                                 @NonNull LinearLayout lnrNoimage, @NonNull ProgressBar progressBar,
                                 @NonNull RecyclerView rvMypost, @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.lnrNoimage = lnrNoimage;
        this.progressBar = progressBar;
        this.rvMypost = rvMypost;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout parameters while the returned
        // root stays the RelativeLayout. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mypost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPostFragmentBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each break jumps past the return to the throw, with id naming the lookup that failed.
        missingId: {
            id = R.id.lnr_noimage;
            LinearLayout lnrNoimage = ViewBindings.findChildViewById(rootView, id);
            if (lnrNoimage == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_mypost;
            RecyclerView rvMypost = ViewBindings.findChildViewById(rootView, id);
            if (rvMypost == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other type throws ClassCastException
            // instead of the missing-view error.
            return new MyPostFragmentBinding((RelativeLayout) rootView, lnrNoimage, progressBar,
                    rvMypost, txtTitle);
        }
        // With rv_mypost absent, the first two lookups succeed and the message ends in
        // id/rv_mypost; txt_title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
