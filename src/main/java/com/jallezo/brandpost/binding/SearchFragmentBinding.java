/*
 * Views are resolved in bind, which walks nine ids in a fixed order, from btn_suggestion through
 * txt_category, each lookup nested inside the previous success. The view found under error is not
 * stored directly; it is handed to LayoutErrorBinding.bind, and the returned binding is kept
 * instead. The object is built only after every lookup succeeds; a null result ends in a
 * NullPointerException carrying the resource name of the id that failed. inflate creates the
 * layout and delegates to bind, attaching to a parent only on request.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomButton;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Typed references to the views of the fragment_search layout, including the nested error include
 * wrapped in its own LayoutErrorBinding.
 */
public final class SearchFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomButton btnSuggestion;

    /**
     * Holds a binding rather than a view, so this class keeps no direct reference to the included
     * view found under the error id.
     */
    @NonNull
    public final LayoutErrorBinding error;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final LinearLayout lnrNocate;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final AppCompatEditText searchView;

    @NonNull
    public final CustomTextView txtCategory;

    /**
     * Stores references without checks, so bind is the path that guarantees every argument exists.
     * rvCategory and rvTag share a type, so swapping them in a direct call compiles but points
     * each field at the other list.
     */
    public SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnSuggestion, @NonNull LayoutErrorBinding error, @NonNull AppCompatImageView imgClose, @NonNull LinearLayout lnrNocate,
                                  @NonNull ProgressBar progress, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvTag,
                                  @NonNull AppCompatEditText searchView, @NonNull CustomTextView txtCategory) {
        this.rootView = rootView;
        this.btnSuggestion = btnSuggestion;
        this.error = error;
        this.imgClose = imgClose;
        this.lnrNocate = lnrNocate;
        this.progress = progress;
        this.rvCategory = rvCategory;
        this.rvTag = rvTag;
        this.searchView = searchView;
        this.txtCategory = txtCategory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported.
        int id = R.id.btn_suggestion;
        CustomButton btnSuggestion = (CustomButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSuggestion != null) {
            id = R.id.error;
            // The error entry is fetched as a plain View because it is an included layout; its own
            // children are then checked by LayoutErrorBinding.bind, which may fail with a different id
            // than this method reports.
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView != null) {
                // Runs before img_close is looked up. If binding the include does not complete,
                // none of the later lookups happen.
                LayoutErrorBinding error = LayoutErrorBinding.bind(errorView);
                id = R.id.img_close;
                AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgClose != null) {
                    id = R.id.lnr_nocate;
                    LinearLayout lnrNocate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (lnrNocate != null) {
                        id = R.id.progress;
                        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progress != null) {
                            id = R.id.rv_category;
                            RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (rvCategory != null) {
                                id = R.id.rv_tag;
                                RecyclerView rvTag = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (rvTag != null) {
                                    id = R.id.search_view;
                                    AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (searchView != null) {
                                        id = R.id.txt_category;
                                        CustomTextView txtCategory = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtCategory != null) {
                                            // The root is cast only after all nine lookups
                                            // succeed, so a root that is not a LinearLayout fails
                                            // here with ClassCastException.
                                            return new SearchFragmentBinding((LinearLayout) rootView, btnSuggestion, error, imgClose, lnrNocate,
                                                    progress, rvCategory, rvTag, searchView, txtCategory);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last value assigned before the failing check. For example, if
        // search_view is absent, the message ends in id/search_view, and txt_category is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element of fragment_search are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is deferred so that bind receives
        // the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // If bind throws, a root attached just above remains inside parent.
        return bind(root);
    }
}
