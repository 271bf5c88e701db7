/*
 * Binds a referral-user row, which has a circular profile image, an inner layout and a name text
 * view, under a LinearLayout root. inflate builds the tree and hands it to bind, which looks up
 * the three children in order. It builds the binding only when all three are found; the first
 * missing ID ends binding with a NullPointerException carrying its resource name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CircleImageView;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowReferralUserBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to LinearLayout.
     */
    public final LinearLayout rootView;

    public final CircleImageView imgProfile;

    public final LinearLayout lnrPrimary;

    public final CustomTextView txtPersonName;

    public RowReferralUserBinding(LinearLayout rootView, CircleImageView imgProfile,
            LinearLayout lnrPrimary, CustomTextView txtPersonName) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.lnrPrimary = lnrPrimary;
        this.txtPersonName = txtPersonName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the row detached and without layout params from a parent.
     */
    public static RowReferralUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowReferralUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent informs layout params only; attaching happens below when attachToParent is
        // true, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.row_referral_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowReferralUserBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so the throw after the block names the one that failed.
        // For example, a row missing lnr_primary reports lnr_primary, and txt_personname is never
        // checked.
        missingId: {
            id = R.id.img_profile;
            CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.lnr_primary;
            LinearLayout lnrPrimary = ViewBindings.findChildViewById(rootView, id);
            if (lnrPrimary == null) {
                break missingId;
            }

            id = R.id.txt_personname;
            CustomTextView txtPersonName = ViewBindings.findChildViewById(rootView, id);
            if (txtPersonName == null) {
                break missingId;
            }

            return new RowReferralUserBinding((LinearLayout) rootView, imgProfile, lnrPrimary,
                    txtPersonName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
