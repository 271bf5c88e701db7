/*
 * Inflates or wraps the feedback screen layout and exposes its LinearLayout root and eight child
 * views as final fields, so callers reach them without their own id lookups. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and passes the found
 * views to the constructor. The object keeps no other state. The first absent id stops the search
 * with a NullPointerException naming it, so a binding that bind returns has every field set.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class FeedbackActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatEditText edtEmail;

    @NonNull
    public final AppCompatEditText edtFeedback;

    @NonNull
    public final AppCompatEditText edtMobile;

    @NonNull
    public final AppCompatEditText edtName;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final LinearLayout lnrWhatsapp;

    @NonNull
    public final CustomTextView searchView;

    public FeedbackActivityBinding(@NonNull LinearLayout rootView,
                                   @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText edtEmail,
                                   @NonNull AppCompatEditText edtFeedback, @NonNull AppCompatEditText edtMobile,
                                   @NonNull AppCompatEditText edtName, @NonNull AppCompatImageView imgBack,
                                   @NonNull LinearLayout lnrWhatsapp, @NonNull CustomTextView searchView) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.edtEmail = edtEmail;
        this.edtFeedback = edtFeedback;
        this.edtMobile = edtMobile;
        this.edtName = edtName;
        this.imgBack = imgBack;
        this.lnrWhatsapp = lnrWhatsapp;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment. The parent, if any, still supplies layout
        // parameters, and the view is added by hand below, so the returned root is the layout's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // Passing attachToParent true with a null parent fails here with a NullPointerException,
        // so callers that pass true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackActivityBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below, leaving id set
        // to the view that was not found; reaching the return means all eight lookups succeeded.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.edt_email;
            AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edt_feedback;
            AppCompatEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
            if (edtFeedback == null) {
                break missingId;
            }

            id = R.id.edt_mobile;
            AppCompatEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
            if (edtMobile == null) {
                break missingId;
            }

            id = R.id.edt_name;
            AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.lnr_whatsapp;
            LinearLayout lnrWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (lnrWhatsapp == null) {
                break missingId;
            }

            id = R.id.search_view;
            CustomTextView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type raises
            // ClassCastException here rather than the missing-view error.
            return new FeedbackActivityBinding((LinearLayout) rootView, btnSubmit, edtEmail,
                    edtFeedback, edtMobile, edtName, imgBack, lnrWhatsapp, searchView);
        }
        // getResourceName gives the full package:type/entry form. If only edt_mobile were absent,
        // btn_submit, edt_email and edt_feedback resolve first and the message ends in
        // id/edt_mobile. Only the first absent id in lookup order is reported, even when several
        // are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
