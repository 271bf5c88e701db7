/*
 * Binds the political-party alert layout: a suggestion button, a search field, a nested layout, a
 * RecyclerView and two text views. inflate builds the tree and passes its root to bind, which
 * looks up the six children by ID in a fixed order. The binding is built only when all six are
 * found. The first missing one ends binding with a NullPointerException that carries its resource
 * name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomButton;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertPoliticalPartyBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it receives, so that view must be a
     * LinearLayout.
     */
    public final LinearLayout rootView;

    public final CustomButton btnSuggestion;

    public final AppCompatEditText edtSearchCategory;

    public final LinearLayout lnrNocate;

    public final RecyclerView rvPolittical;

    public final CustomTextView txtCategory;

    public final CustomTextView txtTitle;

    public AlertPoliticalPartyBinding(LinearLayout rootView, CustomButton btnSuggestion,
            AppCompatEditText edtSearchCategory, LinearLayout lnrNocate, RecyclerView rvPolittical,
            CustomTextView txtCategory, CustomTextView txtTitle) {
        this.rootView = rootView;
        this.btnSuggestion = btnSuggestion;
        this.edtSearchCategory = edtSearchCategory;
        this.lnrNocate = lnrNocate;
        this.rvPolittical = rvPolittical;
        this.txtCategory = txtCategory;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller must place the root itself.
     */
    public static AlertPoliticalPartyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlertPoliticalPartyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params,
        // while addView below stays the one place the root is attached. It runs only when
        // attachToParent is true, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.alert_politicalparty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block lets every failed check jump to one shared error path, and id always
     * holds the ID of the lookup that just failed.
     */
    public static AlertPoliticalPartyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_suggestion;
            CustomButton btnSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (btnSuggestion == null) {
                break missingId;
            }

            id = R.id.edt_search_category;
            AppCompatEditText edtSearchCategory = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchCategory == null) {
                break missingId;
            }

            id = R.id.lnr_nocate;
            LinearLayout lnrNocate = ViewBindings.findChildViewById(rootView, id);
            if (lnrNocate == null) {
                break missingId;
            }

            id = R.id.rv_polittical;
            RecyclerView rvPolittical = ViewBindings.findChildViewById(rootView, id);
            if (rvPolittical == null) {
                break missingId;
            }

            id = R.id.txt_category;
            CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups returned non-null views.
            return new AlertPoliticalPartyBinding((LinearLayout) rootView, btnSuggestion,
                    edtSearchCategory, lnrNocate, rvPolittical, txtCategory, txtTitle);
        }
        // Example: if rv_polittical is missing, the first three lookups have already succeeded,
        // the message names rv_polittical, and txt_category and txtTitle are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
