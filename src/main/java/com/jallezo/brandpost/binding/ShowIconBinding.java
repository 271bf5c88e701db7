/*
 * Gives direct access to the views of the layout_showicon layout: a HorizontalScrollView root
 * holding two image views, fifteen LinearLayout containers and two CustomTextView fields. Both
 * inflate overloads create the view tree and pass its root to bind, which can also wrap a tree
 * inflated elsewhere. bind looks up the nineteen ids one by one and builds the binding only when
 * every lookup succeeds. Otherwise it throws for the first id not found. The resulting object only
 * holds the references passed to its constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ShowIconBinding implements ViewBinding {
  /**
   * The root is kept under its HorizontalScrollView type; bind casts to it, so the root of
   * layout_showicon must be that type.
   */
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final AppCompatImageView imgBusiness;

  @NonNull
  public final AppCompatImageView imgParty;

  @NonNull
  public final LinearLayout lnrCalender;

  @NonNull
  public final LinearLayout lnrDesignation;

  @NonNull
  public final LinearLayout lnrEmail;

  @NonNull
  public final LinearLayout lnrLocation;

  @NonNull
  public final LinearLayout lnrLogo;

  @NonNull
  public final LinearLayout lnrName;

  @NonNull
  public final LinearLayout lnrPersonLogo;

  @NonNull
  public final LinearLayout lnrPersonName;

  @NonNull
  public final LinearLayout lnrPhone;

  @NonNull
  public final LinearLayout lnrPhoneSec;

  @NonNull
  public final LinearLayout lnrSocial;

  @NonNull
  public final LinearLayout lnrSocialFb;

  @NonNull
  public final LinearLayout lnrSocialTwitter;

  @NonNull
  public final LinearLayout lnrWebsite;

  @NonNull
  public final LinearLayout lnrWatermark;

  @NonNull
  public final CustomTextView txtBusiness;

  @NonNull
  public final CustomTextView txtEmail;

  /**
   * Takes the root plus nineteen views; fifteen parameters share the LinearLayout type, so a call
   * that passes them out of order still compiles and stores the wrong containers in the fields.
   */
  public ShowIconBinding(@NonNull HorizontalScrollView rootView,
      @NonNull AppCompatImageView imgBusiness, @NonNull AppCompatImageView imgParty,
      @NonNull LinearLayout lnrCalender, @NonNull LinearLayout lnrDesignation,
      @NonNull LinearLayout lnrEmail, @NonNull LinearLayout lnrLocation,
      @NonNull LinearLayout lnrLogo, @NonNull LinearLayout lnrName,
      @NonNull LinearLayout lnrPersonLogo, @NonNull LinearLayout lnrPersonName,
      @NonNull LinearLayout lnrPhone, @NonNull LinearLayout lnrPhoneSec,
      @NonNull LinearLayout lnrSocial, @NonNull LinearLayout lnrSocialFb,
      @NonNull LinearLayout lnrSocialTwitter, @NonNull LinearLayout lnrWebsite,
      @NonNull LinearLayout lnrWatermark, @NonNull CustomTextView txtBusiness,
      @NonNull CustomTextView txtEmail) {
    this.rootView = rootView;
    this.imgBusiness = imgBusiness;
    this.imgParty = imgParty;
    this.lnrCalender = lnrCalender;
    this.lnrDesignation = lnrDesignation;
    this.lnrEmail = lnrEmail;
    this.lnrLocation = lnrLocation;
    this.lnrLogo = lnrLogo;
    this.lnrName = lnrName;
    this.lnrPersonLogo = lnrPersonLogo;
    this.lnrPersonName = lnrPersonName;
    this.lnrPhone = lnrPhone;
    this.lnrPhoneSec = lnrPhoneSec;
    this.lnrSocial = lnrSocial;
    this.lnrSocialFb = lnrSocialFb;
    this.lnrSocialTwitter = lnrSocialTwitter;
    this.lnrWebsite = lnrWebsite;
    this.lnrWatermark = lnrWatermark;
    this.txtBusiness = txtBusiness;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the root as its declared HorizontalScrollView type, so callers need no cast to reach
    // scroll methods.
    return rootView;
  }

  @NonNull
  public static ShowIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation stays detached and attachment happens through addView, so parent only supplies
    // layout params unless attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_showicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The nineteen lookups run in this fixed order and stop at the first null. For example, if
    // lnr_phone and txt_email are both missing, the lookups through lnr_person_name succeed and id
    // is R.id.lnr_phone at the break. The message names lnr_phone only; txt_email is never
    // checked.
    missingId: {
      id = R.id.img_business;
      AppCompatImageView imgBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imgBusiness == null) {
        break missingId;
      }

      id = R.id.img_party;
      AppCompatImageView imgParty = ViewBindings.findChildViewById(rootView, id);
      if (imgParty == null) {
        break missingId;
      }

      id = R.id.lnr_calender;
      LinearLayout lnrCalender = ViewBindings.findChildViewById(rootView, id);
      if (lnrCalender == null) {
        break missingId;
      }

      id = R.id.lnr_designation;
      LinearLayout lnrDesignation = ViewBindings.findChildViewById(rootView, id);
      if (lnrDesignation == null) {
        break missingId;
      }

      id = R.id.lnr_email;
      LinearLayout lnrEmail = ViewBindings.findChildViewById(rootView, id);
      if (lnrEmail == null) {
        break missingId;
      }

      id = R.id.lnr_location;
      LinearLayout lnrLocation = ViewBindings.findChildViewById(rootView, id);
      if (lnrLocation == null) {
        break missingId;
      }

      id = R.id.lnr_logo;
      LinearLayout lnrLogo = ViewBindings.findChildViewById(rootView, id);
      if (lnrLogo == null) {
        break missingId;
      }

      id = R.id.lnr_name;
      LinearLayout lnrName = ViewBindings.findChildViewById(rootView, id);
      if (lnrName == null) {
        break missingId;
      }

      id = R.id.lnr_person_logo;
      LinearLayout lnrPersonLogo = ViewBindings.findChildViewById(rootView, id);
      if (lnrPersonLogo == null) {
        break missingId;
      }

      id = R.id.lnr_person_name;
      LinearLayout lnrPersonName = ViewBindings.findChildViewById(rootView, id);
      if (lnrPersonName == null) {
        break missingId;
      }

      id = R.id.lnr_phone;
      LinearLayout lnrPhone = ViewBindings.findChildViewById(rootView, id);
      if (lnrPhone == null) {
        break missingId;
      }

      // lnr_phone_sec is looked up separately from lnr_phone, so a layout that has one but not the
      // other still fails binding.
      id = R.id.lnr_phone_sec;
      LinearLayout lnrPhoneSec = ViewBindings.findChildViewById(rootView, id);
      if (lnrPhoneSec == null) {
        break missingId;
      }

      id = R.id.lnr_social;
      LinearLayout lnrSocial = ViewBindings.findChildViewById(rootView, id);
      if (lnrSocial == null) {
        break missingId;
      }

      id = R.id.lnr_social_fb;
      LinearLayout lnrSocialFb = ViewBindings.findChildViewById(rootView, id);
      if (lnrSocialFb == null) {
        break missingId;
      }

      id = R.id.lnr_social_twitter;
      LinearLayout lnrSocialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (lnrSocialTwitter == null) {
        break missingId;
      }

      id = R.id.lnr_website;
      LinearLayout lnrWebsite = ViewBindings.findChildViewById(rootView, id);
      if (lnrWebsite == null) {
        break missingId;
      }

      // The id is lnr_wetermark while the field is lnrWatermark; renaming either must keep the
      // lookup pointed at the id declared in the layout.
      id = R.id.lnr_wetermark;
      LinearLayout lnrWatermark = ViewBindings.findChildViewById(rootView, id);
      if (lnrWatermark == null) {
        break missingId;
      }

      id = R.id.txt_business;
      CustomTextView txtBusiness = ViewBindings.findChildViewById(rootView, id);
      if (txtBusiness == null) {
        break missingId;
      }

      // This is the last check; once it passes, every field is known to be non-null before the
      // constructor runs.
      id = R.id.txt_email;
      CustomTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above;
      // keeping the two aligned is the only guard against storing one container in another's
      // field.
      return new ShowIconBinding((HorizontalScrollView) rootView, imgBusiness, imgParty, lnrCalender,
          lnrDesignation, lnrEmail, lnrLocation, lnrLogo, lnrName, lnrPersonLogo, lnrPersonName,
          lnrPhone, lnrPhoneSec, lnrSocial, lnrSocialFb, lnrSocialTwitter, lnrWebsite, lnrWatermark,
          txtBusiness, txtEmail);
    }
    // getResourceName converts the failed id to a readable resource name, and the
    // NullPointerException carries it so a crash points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
