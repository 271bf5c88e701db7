/*
 * Binds the activity_personalprofile layout, a form with a banner, a title, a business image, six
 * text inputs and a submit button, all under a root LinearLayout. inflate creates the view tree
 * and passes it to bind. bind resolves each child by id in declaration order; the included banner
 * is wrapped in a nested BannerBinding. The first absent view stops binding with a
 * NullPointerException that names its resource, so callers never receive a binding with null
 * fields.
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

public final class ActivityPersonalprofileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included banner layout, not a plain view, so its own child views are
   * reached through it.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtDesignation;

  @NonNull
  public final AppCompatEditText edtMobile;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtSocial;

  @NonNull
  public final AppCompatEditText edtSocialFb;

  @NonNull
  public final AppCompatEditText edtSocialTwitter;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBusiness;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Takes every view already resolved; bind is the normal way in, after it has checked that each
   * argument exists.
   */
  public ActivityPersonalprofileBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding banner, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText edtDesignation, @NonNull AppCompatEditText edtMobile,
      @NonNull AppCompatEditText edtName, @NonNull AppCompatEditText edtSocial,
      @NonNull AppCompatEditText edtSocialFb, @NonNull AppCompatEditText edtSocialTwitter,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgBusiness,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSubmit = btnSubmit;
    this.edtDesignation = edtDesignation;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.edtSocial = edtSocial;
    this.edtSocialFb = edtSocialFb;
    this.edtSocialTwitter = edtSocialTwitter;
    this.imgBack = imgBack;
    this.imgBusiness = imgBusiness;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is left to the check below, which dereferences
    // parent, so a null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_personalprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalprofileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eleven lookups run in order: banner, btn_submit, the six edt_ fields, img_back,
    // img_business, txt_title. A break at any step skips the rest, and id keeps the failing one.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // BannerBinding.bind runs on the found banner view before any later lookup, so its own
      // required views are checked first.
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_designation;
      AppCompatEditText edtDesignation = ViewBindings.findChildViewById(rootView, id);
      if (edtDesignation == null) {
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

      id = R.id.edt_social;
      AppCompatEditText edtSocial = ViewBindings.findChildViewById(rootView, id);
      if (edtSocial == null) {
        break missingId;
      }

      id = R.id.edt_social_fb;
      AppCompatEditText edtSocialFb = ViewBindings.findChildViewById(rootView, id);
      if (edtSocialFb == null) {
        break missingId;
      }

      id = R.id.edt_social_twitter;
      AppCompatEditText edtSocialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (edtSocialTwitter == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_business;
      AppCompatImageView imgBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imgBusiness == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: the banner binding, then the button, then the
      // six inputs (designation, mobile, name, social, social_fb, social_twitter), then the two
      // images and the title.
      return new ActivityPersonalprofileBinding((LinearLayout) rootView, binding_banner, btnSubmit,
          edtDesignation, edtMobile, edtName, edtSocial, edtSocialFb, edtSocialTwitter, imgBack,
          imgBusiness, txtTitle);
    }
    // For example, if edt_mobile is absent, id equals R.id.edt_mobile and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
