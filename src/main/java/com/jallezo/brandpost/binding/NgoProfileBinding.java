/*
 * Looks up every view of the NGO profile form once, in the private constructor, so callers reach
 * them as final fields. inflate builds the layout and hands its root to bind, while bind wraps a
 * root that is already inflated. Each lookup goes through find, so a layout missing any listed id
 * cannot be bound at all.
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
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

/**
 * Holds the views of activity_ngo_profile, the NGO profile form; bannerBinding is the banner
 * include (layout_adbanner).
 */
public final class NgoProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Wraps the banner include; BannerBinding.bind binds its views from the include's root.
     */
    public final BannerBinding bannerBinding;
    public final AppCompatButton btnSubmit;
    public final AppCompatEditText edtAddress;
    public final AppCompatEditText edtAddress2;
    public final AppCompatEditText edtDesignation;
    public final AppCompatEditText edtEmail;
    public final AppCompatEditText edtFMobile;
    public final AppCompatEditText edtName;
    public final AppCompatEditText edtNgoName;
    public final AppCompatEditText edtSMobile;
    public final AppCompatEditText edtSocial;
    public final AppCompatEditText edtSocialFb;
    public final AppCompatEditText edtSocialTwitter;
    public final AppCompatEditText edtWebsite;
    public final AppCompatImageView imgBack;
    public final AppCompatImageView imgNgoLogo;
    public final AppCompatImageView imgPerson;
    public final CustomTextView txtTitle;

    /**
     * Lookups run in this order, which decides which id a failure names when several are missing;
     * the banner comes first.
     */
    private NgoProfileBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        bannerBinding = BannerBinding.bind(find(rootView, R.id.banner));
        btnSubmit = find(rootView, R.id.btn_submit);
        edtAddress = find(rootView, R.id.edt_address);
        edtAddress2 = find(rootView, R.id.edt_address_2);
        edtDesignation = find(rootView, R.id.edt_designation);
        edtEmail = find(rootView, R.id.edt_email);
        edtFMobile = find(rootView, R.id.edt_f_mobile);
        edtName = find(rootView, R.id.edt_name);
        edtNgoName = find(rootView, R.id.edt_ngo_name);
        edtSMobile = find(rootView, R.id.edt_s_mobile);
        edtSocial = find(rootView, R.id.edt_social);
        edtSocialFb = find(rootView, R.id.edt_social_fb);
        edtSocialTwitter = find(rootView, R.id.edt_social_twitter);
        edtWebsite = find(rootView, R.id.edt_website);
        imgBack = find(rootView, R.id.img_back);
        imgNgoLogo = find(rootView, R.id.img_ngo_logo);
        imgPerson = find(rootView, R.id.img_person);
        txtTitle = find(rootView, R.id.txt_title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NgoProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NgoProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with parent for layout params and attached only on request;
        // attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ngo_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    @NonNull
    public static NgoProfileBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException before any
        // lookup.
        return new NgoProfileBinding((LinearLayout) rootView);
    }

    /**
     * T is taken from the type of the field being assigned. A view found under the id but of
     * another class fails with ClassCastException at that assignment, not in here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name, so the message points at the
            // exact id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
