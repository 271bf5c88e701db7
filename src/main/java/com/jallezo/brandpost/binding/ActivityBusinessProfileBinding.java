/*
 * Binds the business profile screen's layout to typed view references, so callers can reach its
 * form fields, buttons, images and containers without doing their own id lookups. Either inflate
 * overload builds the view tree from activity_business_profile and hands its root to bind. A
 * caller that already has the tree may call bind directly. bind finds every required child in a
 * fixed order and wraps the included banner and error views in their own BannerBinding and
 * LayoutErrorBinding before building the holder. The first required view that cannot be found
 * stops binding with a NullPointerException naming that id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * An instance only holds references set once in the constructor; it copies no view data and keeps
 * no other state.
 */
public final class ActivityBusinessProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtAddress;

  @NonNull
  public final AppCompatEditText edtAddress2;

  @NonNull
  public final AppCompatEditText edtBusName;

  @NonNull
  public final AppCompatEditText edtBusinessName;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtFMobile;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtSMobile;

  @NonNull
  public final AppCompatEditText edtSocial;

  @NonNull
  public final AppCompatEditText edtSocialFb;

  @NonNull
  public final AppCompatEditText edtSocialTwitter;

  @NonNull
  public final AppCompatEditText edtWebsite;

  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBusiness;

  @NonNull
  public final AppCompatImageView imgPerson;

  @NonNull
  public final LinearLayout lnrAddBusiness;

  @NonNull
  public final LinearLayout lnrSelectCate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollable;

  @NonNull
  public final CustomTextView txtBusinessCate;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Stores the references as given, with no checks; the NonNull annotations are not enforced at
   * runtime, so a caller that skips bind must pass real views itself.
   */
  public ActivityBusinessProfileBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding banner, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText edtAddress, @NonNull AppCompatEditText edtAddress2,
      @NonNull AppCompatEditText edtBusName, @NonNull AppCompatEditText edtBusinessName,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtFMobile,
      @NonNull AppCompatEditText edtName, @NonNull AppCompatEditText edtSMobile,
      @NonNull AppCompatEditText edtSocial, @NonNull AppCompatEditText edtSocialFb,
      @NonNull AppCompatEditText edtSocialTwitter, @NonNull AppCompatEditText edtWebsite,
      @NonNull LayoutErrorBinding error, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgBusiness, @NonNull AppCompatImageView imgPerson,
      @NonNull LinearLayout lnrAddBusiness, @NonNull LinearLayout lnrSelectCate,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollable,
      @NonNull CustomTextView txtBusinessCate, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSubmit = btnSubmit;
    this.edtAddress = edtAddress;
    this.edtAddress2 = edtAddress2;
    this.edtBusName = edtBusName;
    this.edtBusinessName = edtBusinessName;
    this.edtEmail = edtEmail;
    this.edtFMobile = edtFMobile;
    this.edtName = edtName;
    this.edtSMobile = edtSMobile;
    this.edtSocial = edtSocial;
    this.edtSocialFb = edtSocialFb;
    this.edtSocialTwitter = edtSocialTwitter;
    this.edtWebsite = edtWebsite;
    this.error = error;
    this.imgBack = imgBack;
    this.imgBusiness = imgBusiness;
    this.imgPerson = imgPerson;
    this.lnrAddBusiness = lnrAddBusiness;
    this.lnrSelectCate = lnrSelectCate;
    this.progressBar = progressBar;
    this.scrollable = scrollable;
    this.txtBusinessCate = txtBusinessCate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // without adding it; the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_business_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below with id still holding that
    // lookup's id, and only a pass in which all lookups succeed reaches the return inside the
    // block.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // BannerBinding.bind casts this view to LinearLayout and requires its own lnr_adview and
      // txt_adload children, so a banner missing either throws from that class with the child's
      // name.
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.btn_submit;
      // The typed result is assigned without a cast here, so a view of another class under this id
      // fails with a ClassCastException at this assignment rather than with the missing-id
      // message.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_address;
      AppCompatEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edt_address_2;
      AppCompatEditText edtAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress2 == null) {
        break missingId;
      }

      // edtBusName and edt_business_name are two separate ids and both are required; dropping
      // either from the layout makes binding fail.
      id = R.id.edtBusName;
      AppCompatEditText edtBusName = ViewBindings.findChildViewById(rootView, id);
      if (edtBusName == null) {
        break missingId;
      }

      id = R.id.edt_business_name;
      AppCompatEditText edtBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessName == null) {
        break missingId;
      }

      id = R.id.edt_email;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_f_mobile;
      AppCompatEditText edtFMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtFMobile == null) {
        break missingId;
      }

      id = R.id.edt_name;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_s_mobile;
      AppCompatEditText edtSMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtSMobile == null) {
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

      id = R.id.edt_website;
      AppCompatEditText edtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (edtWebsite == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Like the banner, a failure inside LayoutErrorBinding.bind surfaces from that class, not through
      // the missing-id message below.
      LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);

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

      id = R.id.img_person;
      AppCompatImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.lnr_add_business;
      LinearLayout lnrAddBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lnrAddBusiness == null) {
        break missingId;
      }

      id = R.id.lnr_select_cate;
      LinearLayout lnrSelectCate = ViewBindings.findChildViewById(rootView, id);
      if (lnrSelectCate == null) {
        break missingId;
      }

      // This id is progressBar in the layout, unlike the snake_case ids around it; the resource
      // name as written is what a missing-view message shows.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollable;
      ScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.txt_business_cate;
      CustomTextView txtBusinessCate = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessCate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded, so a root of
      // another type throws ClassCastException here, not the missing-view exception. Many
      // arguments share a type, so they must stay in the constructor's parameter order, or fields
      // get swapped with no compile error.
      return new ActivityBusinessProfileBinding((LinearLayout) rootView, binding_banner, btnSubmit,
          edtAddress, edtAddress2, edtBusName, edtBusinessName, edtEmail, edtFMobile, edtName,
          edtSMobile, edtSocial, edtSocialFb, edtSocialTwitter, edtWebsite, binding_error, imgBack,
          imgBusiness, imgPerson, lnrAddBusiness, lnrSelectCate, progressBar, scrollable,
          txtBusinessCate, txtTitle);
    }
    // Reached only through a break. getResourceName turns the recorded id into a name of the form
    // package:id/entry. For example, if edt_email is absent, the message ends in id/edt_email.
    // Only the first missing view in lookup order is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
