/*
 * Binds the views of the dashboard layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up each required child
 * by ID in a fixed order and builds the binding only when all of them are present. The bottom bar
 * child is wrapped in its own binding, so its inner views are checked in the same pass. A missing
 * view stops binding with a NullPointerException naming that resource.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivityDashboardBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
     * LinearLayout, so any other root type fails with a ClassCastException.
     */
    public final LinearLayout rootView;

    /**
     * Nested binding for the bottom bar, built from the child found under R.id.bottom rather than
     * kept as a raw view.
     */
    public final BottomBarBinding bottom;

    public final AppCompatImageView btnrate;

    public final AppCompatImageView btnsetting;

    public final FrameLayout framelayoutHome;

    public final FrameLayout framelayoutMypost;

    public final FrameLayout framelayoutProfile;

    public final FrameLayout framelayoutSearch;

    public final AppCompatImageView icHelp;

    public final AppCompatImageView icPurchase;

    public final ProgressBar progressBar;

    public final CustomTextView txtTitle;

    public ActivityDashboardBinding(LinearLayout rootView, BottomBarBinding bottom,
            AppCompatImageView btnrate, AppCompatImageView btnsetting, FrameLayout framelayoutHome,
            FrameLayout framelayoutMypost, FrameLayout framelayoutProfile,
            FrameLayout framelayoutSearch, AppCompatImageView icHelp, AppCompatImageView icPurchase,
            ProgressBar progressBar, CustomTextView txtTitle) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.btnrate = btnrate;
        this.btnsetting = btnsetting;
        this.framelayoutHome = framelayoutHome;
        this.framelayoutMypost = framelayoutMypost;
        this.framelayoutProfile = framelayoutProfile;
        this.framelayoutSearch = framelayoutSearch;
        this.icHelp = icHelp;
        this.icPurchase = icPurchase;
        this.progressBar = progressBar;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from a container and is left unattached, so
     * the caller must add it.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is always false here; the root is added below only when asked. Passing attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_dashbroad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup writes its ID into id before searching, so when a check breaks out of the
     * labelled block, id still holds the missing ID. Lookups run in declaration order and stop at
     * the first gap, so only one missing view is reported even when several are absent.
     */
    public static ActivityDashboardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottom;
            View bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }
            // Binding the bar here can itself throw with one of the bar's own IDs, before any
            // later dashboard view is checked.
            BottomBarBinding bottomBinding = BottomBarBinding.bind(bottom);

            id = R.id.btnrate;
            AppCompatImageView btnrate = ViewBindings.findChildViewById(rootView, id);
            if (btnrate == null) {
                break missingId;
            }

            id = R.id.btnsetting;
            AppCompatImageView btnsetting = ViewBindings.findChildViewById(rootView, id);
            if (btnsetting == null) {
                break missingId;
            }

            id = R.id.framelayout_home;
            FrameLayout framelayoutHome = ViewBindings.findChildViewById(rootView, id);
            if (framelayoutHome == null) {
                break missingId;
            }

            id = R.id.framelayout_mypost;
            FrameLayout framelayoutMypost = ViewBindings.findChildViewById(rootView, id);
            if (framelayoutMypost == null) {
                break missingId;
            }

            id = R.id.framelayout_profile;
            FrameLayout framelayoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (framelayoutProfile == null) {
                break missingId;
            }

            id = R.id.framelayout_search;
            FrameLayout framelayoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (framelayoutSearch == null) {
                break missingId;
            }

            id = R.id.ic_help;
            AppCompatImageView icHelp = ViewBindings.findChildViewById(rootView, id);
            if (icHelp == null) {
                break missingId;
            }

            id = R.id.ic_purchase;
            AppCompatImageView icPurchase = ViewBindings.findChildViewById(rootView, id);
            if (icPurchase == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null views.
            return new ActivityDashboardBinding((LinearLayout) rootView, bottomBinding, btnrate,
                    btnsetting, framelayoutHome, framelayoutMypost, framelayoutProfile,
                    framelayoutSearch, icHelp, icPurchase, progressBar, txtTitle);
        }
        // Example: if ic_help is absent, the block exits with id equal to R.id.ic_help, and the
        // message ends with that resource's full name in package:type/entry form, whose entry is
        // ic_help.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
