/*
 * Binds the alert_review layout, a LinearLayout root containing a submit button, name and feedback
 * text fields, a rating bar, two inner LinearLayouts and a no-thanks text. bind looks up each one
 * by id in a fixed order, stops at the first absent child and throws with its resource name. When
 * all seven exist, it casts the root and builds the binding. inflate creates the hierarchy from
 * the layout resource and then runs the same bind, so both entry points make identical checks.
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
import androidx.appcompat.widget.AppCompatRatingBar;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertReviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatEditText edtFeedback;

    @NonNull
    public final AppCompatEditText edtName;

    @NonNull
    public final LinearLayout lnrFeedback;

    @NonNull
    public final LinearLayout lnrMain;

    @NonNull
    public final AppCompatRatingBar ratingbar;

    @NonNull
    public final CustomTextView txtNothanks;

    public AlertReviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
            @NonNull AppCompatEditText edtFeedback, @NonNull AppCompatEditText edtName,
            @NonNull LinearLayout lnrFeedback, @NonNull LinearLayout lnrMain,
            @NonNull AppCompatRatingBar ratingbar, @NonNull CustomTextView txtNothanks) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.edtFeedback = edtFeedback;
        this.edtName = edtName;
        this.lnrFeedback = lnrFeedback;
        this.lnrMain = lnrMain;
        this.ratingbar = ratingbar;
        this.txtNothanks = txtNothanks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout parameters on the XML root are not applied and
        // the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. addView below runs only when
        // attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.alert_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertReviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Each lookup sets id first, so a break leaves the failing id in place for the message
        // built below.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The two AppCompatEditText children have separate ids. Because edt_feedback is
            // checked before edt_name, it is the one reported when both are absent.
            id = R.id.edt_feedback;
            AppCompatEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
            if (edtFeedback == null) {
                break missingId;
            }
            id = R.id.edt_name;
            AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }
            id = R.id.lnr_feedback;
            LinearLayout lnrFeedback = ViewBindings.findChildViewById(rootView, id);
            if (lnrFeedback == null) {
                break missingId;
            }
            id = R.id.lnr_main;
            LinearLayout lnrMain = ViewBindings.findChildViewById(rootView, id);
            if (lnrMain == null) {
                break missingId;
            }
            id = R.id.ratingbar;
            AppCompatRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
            if (ratingbar == null) {
                break missingId;
            }
            id = R.id.txt_nothanks;
            CustomTextView txtNothanks = ViewBindings.findChildViewById(rootView, id);
            if (txtNothanks == null) {
                break missingId;
            }
            // Reached once all seven children are found. The cast requires the layout root to be a
            // LinearLayout.
            return new AlertReviewBinding((LinearLayout) rootView, btnSubmit, edtFeedback, edtName,
                    lnrFeedback, lnrMain, ratingbar, txtNothanks);
        }
        // If only ratingbar is missing, for example, the message ends in id/ratingbar, because
        // getResourceName returns package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
