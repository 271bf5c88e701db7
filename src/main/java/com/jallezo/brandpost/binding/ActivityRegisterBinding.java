/*
 * Binds the register layout's submit button, two edit fields and close icon to final fields.
 * inflate creates the tree and passes it to bind, which finds the four children by ID in order. It
 * builds the binding only if none is missing; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it receives to RelativeLayout.
     */
    public final RelativeLayout rootView;

    public final AppCompatButton btnSubmit;

    public final AppCompatEditText edtReferCode;

    public final AppCompatImageView imgClose;

    public final AppCompatEditText searchView;

    public ActivityRegisterBinding(RelativeLayout rootView, AppCompatButton btnSubmit,
            AppCompatEditText edtReferCode, AppCompatImageView imgClose,
            AppCompatEditText searchView) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.edtReferCode = edtReferCode;
        this.imgClose = imgClose;
        this.searchView = searchView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root stays detached and gets no layout params from a container.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the root is attached only in the branch below, after the
        // inflater has used the parent for layout params; that branch needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before every lookup, so breaking out of the labelled block skips the
     * constructor and leaves id naming the view that was not found. Example: with btn_submit
     * present but edt_refer_code absent, the second check breaks and the message names
     * edt_refer_code.
     */
    public static ActivityRegisterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.edt_refer_code;
            AppCompatEditText edtReferCode = ViewBindings.findChildViewById(rootView, id);
            if (edtReferCode == null) {
                break missingId;
            }

            id = R.id.img_close;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.search_view;
            AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            return new ActivityRegisterBinding((RelativeLayout) rootView, btnSubmit, edtReferCode,
                    imgClose, searchView);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
