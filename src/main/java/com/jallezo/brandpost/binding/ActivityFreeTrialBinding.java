/*
 * Binds the activity_free_trial layout: it inflates the layout or takes an existing root, looks up
 * eight required child views by id, and keeps them in final fields next to the LinearLayout root.
 * Both inflate overloads end in bind, so every entry point makes the same checks. An instance
 * built by bind has every field set from a lookup that returned a view. A missing child instead
 * causes a NullPointerException that names its id. getRoot returns the same root that bind cast
 * and stored.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivityFreeTrialBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatCheckBox chkTerms;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgPayment;

    @NonNull
    public final LinearLayout lnrContactUs;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvDetails;

    @NonNull
    public final CustomTextView txtUnder;

    public ActivityFreeTrialBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSubmit, @NonNull AppCompatCheckBox chkTerms,
            @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPayment,
            @NonNull LinearLayout lnrContactUs, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvDetails, @NonNull CustomTextView txtUnder) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.chkTerms = chkTerms;
        this.imgBack = imgBack;
        this.imgPayment = imgPayment;
        this.lnrContactUs = lnrContactUs;
        this.progressBar = progressBar;
        this.rvDetails = rvDetails;
        this.txtUnder = txtUnder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout parameters declared on the XML root are not applied,
     * and the caller attaches getRoot() wherever it is needed.
     */
    @NonNull
    public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can build layout
        // parameters from it while adding happens here only when asked. Passing attachToParent as
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_free_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFreeTrialBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Every failed lookup breaks out of this block and skips the return, so control reaches
        // the throw below with id still holding the id just tried. For example, if btn_submit is
        // found but chk_terms is not, id equals R.id.chk_terms.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.chk_terms;
            AppCompatCheckBox chkTerms = ViewBindings.findChildViewById(rootView, id);
            if (chkTerms == null) {
                break missingId;
            }
            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.img_payment;
            AppCompatImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
            if (imgPayment == null) {
                break missingId;
            }
            id = R.id.lnr_contact_us;
            LinearLayout lnrContactUs = ViewBindings.findChildViewById(rootView, id);
            if (lnrContactUs == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.rv_details;
            RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
            if (rvDetails == null) {
                break missingId;
            }
            id = R.id.txt_under;
            CustomTextView txtUnder = ViewBindings.findChildViewById(rootView, id);
            if (txtUnder == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The cast requires the layout root to
            // be a LinearLayout and throws ClassCastException otherwise.
            return new ActivityFreeTrialBinding((LinearLayout) rootView, btnSubmit, chkTerms,
                    imgBack, imgPayment, lnrContactUs, progressBar, rvDetails, txtUnder);
        }
        // getResourceName returns the package:type/entry form, so in the missing chk_terms case
        // the message ends in id/chk_terms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
