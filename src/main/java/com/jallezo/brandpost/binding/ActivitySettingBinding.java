/*
 * Turns the activity_setting layout into one object exposing three header images, twenty row
 * containers and two text labels as final, typed fields. Callers get an instance from either
 * inflate overload, which builds the view tree, or from bind when the tree already exists; both
 * paths end in bind. bind looks up all twenty-five children in the order their fields are
 * declared. It calls the constructor only when every lookup succeeds, so a returned binding never
 * holds a null child; otherwise it throws with the name of the first id it could not find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's top container, the same object getRoot returns; bind fills it by casting the view
   * it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgHelp;

  @NonNull
  public final AppCompatImageView imgHelpMenu;

  @NonNull
  public final LinearLayout lnrAboutus;

  @NonNull
  public final LinearLayout lnrCache;

  @NonNull
  public final LinearLayout lnrDelete;

  @NonNull
  public final LinearLayout lnrDeleteAccount;

  @NonNull
  public final LinearLayout lnrExplorePlan;

  @NonNull
  public final LinearLayout lnrFb;

  @NonNull
  public final LinearLayout lnrFeedback;

  @NonNull
  public final LinearLayout lnrHelp;

  @NonNull
  public final LinearLayout lnrHowtouse;

  @NonNull
  public final LinearLayout lnrInsta;

  @NonNull
  public final LinearLayout lnrLogin;

  @NonNull
  public final LinearLayout lnrLogout;

  @NonNull
  public final LinearLayout lnrMoreapps;

  @NonNull
  public final LinearLayout lnrPrivacy;

  @NonNull
  public final LinearLayout lnrPurchase;

  @NonNull
  public final LinearLayout lnrRateus;

  @NonNull
  public final LinearLayout lnrShare;

  @NonNull
  public final LinearLayout lnrSyncFrame;

  @NonNull
  public final LinearLayout lnrTerm;

  @NonNull
  public final LinearLayout lnrWhatsapp;

  @NonNull
  public final CustomTextView txtCacheSize;

  @NonNull
  public final CustomTextView txtVersion;

  /**
   * Arguments are positional, and twenty of them share the LinearLayout type, so a swapped pair
   * still compiles and silently binds the wrong rows. The order here must match both the field
   * assignments and the constructor call at the end of bind.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgHelp, @NonNull AppCompatImageView imgHelpMenu,
      @NonNull LinearLayout lnrAboutus, @NonNull LinearLayout lnrCache,
      @NonNull LinearLayout lnrDelete, @NonNull LinearLayout lnrDeleteAccount,
      @NonNull LinearLayout lnrExplorePlan, @NonNull LinearLayout lnrFb,
      @NonNull LinearLayout lnrFeedback, @NonNull LinearLayout lnrHelp,
      @NonNull LinearLayout lnrHowtouse, @NonNull LinearLayout lnrInsta,
      @NonNull LinearLayout lnrLogin, @NonNull LinearLayout lnrLogout,
      @NonNull LinearLayout lnrMoreapps, @NonNull LinearLayout lnrPrivacy,
      @NonNull LinearLayout lnrPurchase, @NonNull LinearLayout lnrRateus,
      @NonNull LinearLayout lnrShare, @NonNull LinearLayout lnrSyncFrame,
      @NonNull LinearLayout lnrTerm, @NonNull LinearLayout lnrWhatsapp,
      @NonNull CustomTextView txtCacheSize, @NonNull CustomTextView txtVersion) {
    // Each field is final and set only here, so a binding cannot be pointed at another view tree;
    // rebinding means calling bind again.
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgHelp = imgHelp;
    this.imgHelpMenu = imgHelpMenu;
    this.lnrAboutus = lnrAboutus;
    this.lnrCache = lnrCache;
    this.lnrDelete = lnrDelete;
    this.lnrDeleteAccount = lnrDeleteAccount;
    this.lnrExplorePlan = lnrExplorePlan;
    this.lnrFb = lnrFb;
    this.lnrFeedback = lnrFeedback;
    this.lnrHelp = lnrHelp;
    this.lnrHowtouse = lnrHowtouse;
    this.lnrInsta = lnrInsta;
    this.lnrLogin = lnrLogin;
    this.lnrLogout = lnrLogout;
    this.lnrMoreapps = lnrMoreapps;
    this.lnrPrivacy = lnrPrivacy;
    this.lnrPurchase = lnrPurchase;
    this.lnrRateus = lnrRateus;
    this.lnrShare = lnrShare;
    this.lnrSyncFrame = lnrSyncFrame;
    this.lnrTerm = lnrTerm;
    this.lnrWhatsapp = lnrWhatsapp;
    this.txtCacheSize = txtCacheSize;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored container without another lookup, so repeated calls yield the same view.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so inflate returns the new root itself, while a non-null parent
    // still supplies layout params. The root is added by hand below, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, after it has taken its layout params from the
      // inflate call above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block acts as a single exit: every failed lookup breaks to the code after it,
    // where id still holds the last value assigned.
    missingId: {
      // Lookups run in field order and stop at the first miss. If lnr_cache were absent, id would
      // hold R.id.lnr_cache and the remaining twenty views would not be searched. The message
      // would name lnr_cache even if later ids were also missing.
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_help;
      AppCompatImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_help_menu;
      AppCompatImageView imgHelpMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpMenu == null) {
        break missingId;
      }

      id = R.id.lnr_aboutus;
      LinearLayout lnrAboutus = ViewBindings.findChildViewById(rootView, id);
      if (lnrAboutus == null) {
        break missingId;
      }

      id = R.id.lnr_cache;
      LinearLayout lnrCache = ViewBindings.findChildViewById(rootView, id);
      if (lnrCache == null) {
        break missingId;
      }

      id = R.id.lnr_delete;
      LinearLayout lnrDelete = ViewBindings.findChildViewById(rootView, id);
      if (lnrDelete == null) {
        break missingId;
      }

      id = R.id.lnr_delete_account;
      LinearLayout lnrDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (lnrDeleteAccount == null) {
        break missingId;
      }

      id = R.id.lnr_explore_plan;
      LinearLayout lnrExplorePlan = ViewBindings.findChildViewById(rootView, id);
      if (lnrExplorePlan == null) {
        break missingId;
      }

      id = R.id.lnr_fb;
      LinearLayout lnrFb = ViewBindings.findChildViewById(rootView, id);
      if (lnrFb == null) {
        break missingId;
      }

      id = R.id.lnr_feedback;
      LinearLayout lnrFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lnrFeedback == null) {
        break missingId;
      }

      id = R.id.lnr_help;
      LinearLayout lnrHelp = ViewBindings.findChildViewById(rootView, id);
      if (lnrHelp == null) {
        break missingId;
      }

      id = R.id.lnr_howtouse;
      LinearLayout lnrHowtouse = ViewBindings.findChildViewById(rootView, id);
      if (lnrHowtouse == null) {
        break missingId;
      }

      id = R.id.lnr_insta;
      LinearLayout lnrInsta = ViewBindings.findChildViewById(rootView, id);
      if (lnrInsta == null) {
        break missingId;
      }

      id = R.id.lnr_login;
      LinearLayout lnrLogin = ViewBindings.findChildViewById(rootView, id);
      if (lnrLogin == null) {
        break missingId;
      }

      id = R.id.lnr_logout;
      LinearLayout lnrLogout = ViewBindings.findChildViewById(rootView, id);
      if (lnrLogout == null) {
        break missingId;
      }

      id = R.id.lnr_moreapps;
      LinearLayout lnrMoreapps = ViewBindings.findChildViewById(rootView, id);
      if (lnrMoreapps == null) {
        break missingId;
      }

      id = R.id.lnr_privacy;
      LinearLayout lnrPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lnrPrivacy == null) {
        break missingId;
      }

      id = R.id.lnr_purchase;
      LinearLayout lnrPurchase = ViewBindings.findChildViewById(rootView, id);
      if (lnrPurchase == null) {
        break missingId;
      }

      id = R.id.lnr_rateus;
      LinearLayout lnrRateus = ViewBindings.findChildViewById(rootView, id);
      if (lnrRateus == null) {
        break missingId;
      }

      id = R.id.lnr_share;
      LinearLayout lnrShare = ViewBindings.findChildViewById(rootView, id);
      if (lnrShare == null) {
        break missingId;
      }

      id = R.id.lnr_sync_frame;
      LinearLayout lnrSyncFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnrSyncFrame == null) {
        break missingId;
      }

      id = R.id.lnr_term;
      LinearLayout lnrTerm = ViewBindings.findChildViewById(rootView, id);
      if (lnrTerm == null) {
        break missingId;
      }

      id = R.id.lnr_whatsapp;
      LinearLayout lnrWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (lnrWhatsapp == null) {
        break missingId;
      }

      id = R.id.txt_cache_size;
      CustomTextView txtCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (txtCacheSize == null) {
        break missingId;
      }

      id = R.id.txt_version;
      CustomTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null. The cast requires the
      // layout's top view to be a LinearLayout; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new ActivitySettingBinding((LinearLayout) rootView, imgBack, imgHelp, imgHelpMenu,
          lnrAboutus, lnrCache, lnrDelete, lnrDeleteAccount, lnrExplorePlan, lnrFb, lnrFeedback,
          lnrHelp, lnrHowtouse, lnrInsta, lnrLogin, lnrLogout, lnrMoreapps, lnrPrivacy, lnrPurchase,
          lnrRateus, lnrShare, lnrSyncFrame, lnrTerm, lnrWhatsapp, txtCacheSize, txtVersion);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // identifies the exact view, for example one ending in id/lnr_cache.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers never see a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
