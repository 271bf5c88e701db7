/*
 * Binds the profile screen layout to typed fields: its root LinearLayout and 31 child views of
 * layout, card, image, progress bar, list and text types. Callers either inflate
 * R.layout.activity_profile through inflate, optionally attaching it to a parent, or pass an
 * existing tree to bind. bind looks up each child by id in a fixed order and builds the object
 * only when every child is found. The first miss aborts the remaining lookups and throws with that
 * id's resource name. All fields are final, so the references never change after construction.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CircleImageView;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Top of the tree and returned by getRoot. bind gets it by casting the view it is given, not by
   * a lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSync;

  @NonNull
  public final CardView cvChangePlan;

  @NonNull
  public final CardView cvCode;

  /**
   * Declared as an image view but looked up under R.id.cv_free_plan, so the view the layout places
   * under that id must be compatible with this type.
   */
  @NonNull
  public final AppCompatImageView imgFreePlan;

  @NonNull
  public final CardView cvReferEarn;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPlan;

  @NonNull
  public final AppCompatImageView imgReward;

  @NonNull
  public final CircleImageView imgUser;

  /**
   * Held as a CardView, as lnrPlan is. The other lnr fields are LinearLayouts.
   */
  @NonNull
  public final CardView lnrCustomFrame;

  @NonNull
  public final LinearLayout lnrData;

  @NonNull
  public final LinearLayout lnrDeleteAccount;

  @NonNull
  public final LinearLayout lnrExplorePlan;

  @NonNull
  public final LinearLayout lnrLogout;

  @NonNull
  public final CardView lnrPlan;

  @NonNull
  public final LinearLayout lnrPlanHistory;

  @NonNull
  public final LinearLayout lnrReferralHistory;

  @NonNull
  public final LinearLayout lnrWhatsapp;

  @NonNull
  public final ProgressBar pbDays;

  @NonNull
  public final ProgressBar pbGetprice;

  /**
   * None of the three RecyclerViews gets an adapter or layout manager here, so whatever uses this
   * binding has to supply them.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final RecyclerView rvPurchase;

  /**
   * The CustomTextView fields start with whatever the layout defines, because bind only finds them
   * and sets no content.
   */
  @NonNull
  public final CustomTextView txtAmount;

  @NonNull
  public final CustomTextView txtDaysLeft;

  @NonNull
  public final CustomTextView txtEmail;

  @NonNull
  public final CustomTextView txtExipryDate;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtPlanName;

  @NonNull
  public final CustomTextView txtRefferalCode;

  @NonNull
  public final CustomTextView txtRemainPoint;

  public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSync,
      @NonNull CardView cvChangePlan, @NonNull CardView cvCode,
      @NonNull AppCompatImageView imgFreePlan, @NonNull CardView cvReferEarn,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPlan,
      @NonNull AppCompatImageView imgReward, @NonNull CircleImageView imgUser,
      @NonNull CardView lnrCustomFrame, @NonNull LinearLayout lnrData,
      @NonNull LinearLayout lnrDeleteAccount, @NonNull LinearLayout lnrExplorePlan,
      @NonNull LinearLayout lnrLogout, @NonNull CardView lnrPlan,
      @NonNull LinearLayout lnrPlanHistory, @NonNull LinearLayout lnrReferralHistory,
      @NonNull LinearLayout lnrWhatsapp, @NonNull ProgressBar pbDays,
      @NonNull ProgressBar pbGetprice, @NonNull RecyclerView rvCustom,
      @NonNull RecyclerView rvProfile, @NonNull RecyclerView rvPurchase,
      @NonNull CustomTextView txtAmount, @NonNull CustomTextView txtDaysLeft,
      @NonNull CustomTextView txtEmail, @NonNull CustomTextView txtExipryDate,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtPlanName,
      @NonNull CustomTextView txtRefferalCode, @NonNull CustomTextView txtRemainPoint) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.cvChangePlan = cvChangePlan;
    this.cvCode = cvCode;
    this.imgFreePlan = imgFreePlan;
    this.cvReferEarn = cvReferEarn;
    this.imgBack = imgBack;
    this.imgPlan = imgPlan;
    this.imgReward = imgReward;
    this.imgUser = imgUser;
    this.lnrCustomFrame = lnrCustomFrame;
    this.lnrData = lnrData;
    this.lnrDeleteAccount = lnrDeleteAccount;
    this.lnrExplorePlan = lnrExplorePlan;
    this.lnrLogout = lnrLogout;
    this.lnrPlan = lnrPlan;
    this.lnrPlanHistory = lnrPlanHistory;
    this.lnrReferralHistory = lnrReferralHistory;
    this.lnrWhatsapp = lnrWhatsapp;
    this.pbDays = pbDays;
    this.pbGetprice = pbGetprice;
    this.rvCustom = rvCustom;
    this.rvProfile = rvProfile;
    this.rvPurchase = rvPurchase;
    this.txtAmount = txtAmount;
    this.txtDaysLeft = txtDaysLeft;
    this.txtEmail = txtEmail;
    this.txtExipryDate = txtExipryDate;
    this.txtName = txtName;
    this.txtPlanName = txtPlanName;
    this.txtRefferalCode = txtRefferalCode;
    this.txtRemainPoint = txtRemainPoint;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only reads parent's layout params.
    // Attaching by hand below lets bind receive the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true attachToParent with a null parent fails at addView, so true must come with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout containing all 31 ids, whether it came from
   * inflate or elsewhere. A root of another type fails with ClassCastException at the cast in the
   * return, only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step writes id before searching, so at a break id names the view that was not found.
    // Example: if the first three lookups succeed but cv_free_plan is absent, the fourth check
    // breaks with id equal to R.id.cv_free_plan, the message names that resource, and views later
    // in the order are never checked.
    missingId: {
      id = R.id.btn_sync;
      LinearLayout btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.cv_change_plan;
      CardView cvChangePlan = ViewBindings.findChildViewById(rootView, id);
      if (cvChangePlan == null) {
        break missingId;
      }

      id = R.id.cv_code;
      CardView cvCode = ViewBindings.findChildViewById(rootView, id);
      if (cvCode == null) {
        break missingId;
      }

      // The field imgFreePlan is filled from the id cv_free_plan, and renaming either side in the
      // layout must keep this pairing.
      id = R.id.cv_free_plan;
      AppCompatImageView imgFreePlan = ViewBindings.findChildViewById(rootView, id);
      if (imgFreePlan == null) {
        break missingId;
      }

      id = R.id.cv_refer_earn;
      CardView cvReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (cvReferEarn == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // This id is written imgPlan, unlike the underscore-separated ids around it, and must match
      // the layout exactly. The same holds for lnrReferralHistory further down.
      id = R.id.imgPlan;
      AppCompatImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      id = R.id.img_reward;
      AppCompatImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lnr_custom_frame;
      CardView lnrCustomFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnrCustomFrame == null) {
        break missingId;
      }

      id = R.id.lnr_data;
      LinearLayout lnrData = ViewBindings.findChildViewById(rootView, id);
      if (lnrData == null) {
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

      id = R.id.lnr_logout;
      LinearLayout lnrLogout = ViewBindings.findChildViewById(rootView, id);
      if (lnrLogout == null) {
        break missingId;
      }

      id = R.id.lnr_plan;
      CardView lnrPlan = ViewBindings.findChildViewById(rootView, id);
      if (lnrPlan == null) {
        break missingId;
      }

      id = R.id.lnr_plan_history;
      LinearLayout lnrPlanHistory = ViewBindings.findChildViewById(rootView, id);
      if (lnrPlanHistory == null) {
        break missingId;
      }

      id = R.id.lnrReferralHistory;
      LinearLayout lnrReferralHistory = ViewBindings.findChildViewById(rootView, id);
      if (lnrReferralHistory == null) {
        break missingId;
      }

      id = R.id.lnr_whatsapp;
      LinearLayout lnrWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (lnrWhatsapp == null) {
        break missingId;
      }

      id = R.id.pb_days;
      ProgressBar pbDays = ViewBindings.findChildViewById(rootView, id);
      if (pbDays == null) {
        break missingId;
      }

      id = R.id.pb_getprice;
      ProgressBar pbGetprice = ViewBindings.findChildViewById(rootView, id);
      if (pbGetprice == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.rv_purchase;
      RecyclerView rvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchase == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      CustomTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_days_left;
      CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txt_email;
      CustomTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_exipry_date;
      CustomTextView txtExipryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExipryDate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_plan_name;
      CustomTextView txtPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txt_refferal_code;
      CustomTextView txtRefferalCode = ViewBindings.findChildViewById(rootView, id);
      if (txtRefferalCode == null) {
        break missingId;
      }

      id = R.id.txt_remain_point;
      CustomTextView txtRemainPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainPoint == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null, which leaves the cast of rootView as
      // the one remaining failure point.
      return new ActivityProfileBinding((LinearLayout) rootView, btnSync, cvChangePlan, cvCode,
          imgFreePlan, cvReferEarn, imgBack, imgPlan, imgReward, imgUser, lnrCustomFrame, lnrData,
          lnrDeleteAccount, lnrExplorePlan, lnrLogout, lnrPlan, lnrPlanHistory, lnrReferralHistory,
          lnrWhatsapp, pbDays, pbGetprice, rvCustom, rvProfile, rvPurchase, txtAmount, txtDaysLeft,
          txtEmail, txtExipryDate, txtName, txtPlanName, txtRefferalCode, txtRemainPoint);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so bind never returns null and callers need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
