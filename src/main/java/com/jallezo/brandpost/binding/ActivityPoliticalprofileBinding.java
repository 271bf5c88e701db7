/*
 * Holds typed references to the political profile form in R.layout.activity_politicalprofile: a
 * banner, a submit button, seven edit texts, three image views, two inner LinearLayouts and two
 * CustomTextViews. Both inflate overloads load the layout and pass its root to bind. bind looks up
 * all sixteen required children by ID in a fixed order and builds the instance only when every one
 * is present. The banner child is wrapped through BannerBinding.bind, and the others are stored as
 * the views found. Fields are final and set only by the constructor.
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

public final class ActivityPoliticalprofileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding returned by BannerBinding.bind for the child with ID banner, not the raw
   * child view.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Seven AppCompatEditText fields follow, each mapped to an ID of the form edt_ plus words, where
   * the Java name drops underscores and capitalises each word, so edt_political_designation
   * becomes edtPoliticalDesignation.
   */
  @NonNull
  public final AppCompatEditText edtMobile;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtPartyName;

  @NonNull
  public final AppCompatEditText edtPoliticalDesignation;

  @NonNull
  public final AppCompatEditText edtSocial;

  @NonNull
  public final AppCompatEditText edtSocialFb;

  @NonNull
  public final AppCompatEditText edtSocialTwitter;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPartyLogo;

  @NonNull
  public final AppCompatImageView imgPerson;

  /**
   * lnrPartyName and lnrSelectCate are LinearLayouts found inside the root, not the root itself;
   * only rootView comes from the view passed to bind.
   */
  @NonNull
  public final LinearLayout lnrPartyName;

  @NonNull
  public final LinearLayout lnrSelectCate;

  @NonNull
  public final CustomTextView txtPartyName;

  @NonNull
  public final CustomTextView txtTitle;

  public ActivityPoliticalprofileBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding banner, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText edtMobile, @NonNull AppCompatEditText edtName,
      @NonNull AppCompatEditText edtPartyName, @NonNull AppCompatEditText edtPoliticalDesignation,
      @NonNull AppCompatEditText edtSocial, @NonNull AppCompatEditText edtSocialFb,
      @NonNull AppCompatEditText edtSocialTwitter, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgPartyLogo, @NonNull AppCompatImageView imgPerson,
      @NonNull LinearLayout lnrPartyName, @NonNull LinearLayout lnrSelectCate,
      @NonNull CustomTextView txtPartyName, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSubmit = btnSubmit;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.edtPartyName = edtPartyName;
    this.edtPoliticalDesignation = edtPoliticalDesignation;
    this.edtSocial = edtSocial;
    this.edtSocialFb = edtSocialFb;
    this.edtSocialTwitter = edtSocialTwitter;
    this.imgBack = imgBack;
    this.imgPartyLogo = imgPartyLogo;
    this.imgPerson = imgPerson;
    this.lnrPartyName = lnrPartyName;
    this.lnrSelectCate = lnrSelectCate;
    this.txtPartyName = txtPartyName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliticalprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliticalprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate would otherwise return the
    // parent instead of the layout root, and bind needs the root; attachment is done by hand
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_politicalprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliticalprofileBinding bind(@NonNull View rootView) {
    // The first required view that is not found ends in the exception below.
    int id;
    // The lookups run in the order listed, so when several views are missing only the first in
    // this order is reported; for example, with edt_name and txt_title both absent the break
    // happens at edt_name with id still R.id.edt_name.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The banner child is bound before any other lookup, so a failure inside BannerBinding.bind
      // surfaces ahead of checks on the remaining IDs.
      BannerBinding bindingBanner = BannerBinding.bind(banner);

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.edt_party_name;
      AppCompatEditText edtPartyName = ViewBindings.findChildViewById(rootView, id);
      if (edtPartyName == null) {
        break missingId;
      }

      id = R.id.edt_political_designation;
      AppCompatEditText edtPoliticalDesignation = ViewBindings.findChildViewById(rootView, id);
      if (edtPoliticalDesignation == null) {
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

      id = R.id.img_party_logo;
      AppCompatImageView imgPartyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPartyLogo == null) {
        break missingId;
      }

      id = R.id.img_person;
      AppCompatImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.lnr_party_name;
      LinearLayout lnrPartyName = ViewBindings.findChildViewById(rootView, id);
      if (lnrPartyName == null) {
        break missingId;
      }

      id = R.id.lnr_select_cate;
      LinearLayout lnrSelectCate = ViewBindings.findChildViewById(rootView, id);
      if (lnrSelectCate == null) {
        break missingId;
      }

      id = R.id.txt_party_name;
      CustomTextView txtPartyName = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which the field assignments mirror, so
      // adding a view means updating the field, the constructor and this call together; the cast
      // needs the root to be a LinearLayout.
      return new ActivityPoliticalprofileBinding((LinearLayout) rootView, bindingBanner, btnSubmit,
          edtMobile, edtName, edtPartyName, edtPoliticalDesignation, edtSocial, edtSocialFb,
          edtSocialTwitter, imgBack, imgPartyLogo, imgPerson, lnrPartyName, lnrSelectCate,
          txtPartyName, txtTitle);
    }
    // Reached only through a break; the ID's resource name, one ending in id/edt_name for
    // instance, lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
