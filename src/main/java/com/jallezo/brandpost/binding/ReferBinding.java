/*
 * Binds the activity_refer layout, whose root is a ScrollView. inflate inflates it detached and
 * can add it to a parent; bind then looks up twelve required children by id and passes them, with
 * the root, to the constructor. The fields give direct access to those views after one pass of
 * lookups. Any absent id stops bind before construction and is reported by resource name in a
 * NullPointerException.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ReferBinding implements ViewBinding {
  /**
   * Declared ScrollView because bind casts the inflated root to it; getRoot returns this same
   * instance.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout cvCode;

  @NonNull
  public final CardView cvReferEarn;

  @NonNull
  public final CardView cvWhatsapp;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Held as a LinearLayout, the class bind requests for rel_history.
   */
  @NonNull
  public final LinearLayout relHistory;

  @NonNull
  public final RelativeLayout relRedeemNow;

  @NonNull
  public final CustomTextView txtCurrentPoint;

  @NonNull
  public final CustomTextView txtDetails;

  @NonNull
  public final CustomTextView txtDetailsRs;

  @NonNull
  public final CustomTextView txtHelp;

  @NonNull
  public final CustomTextView txtRefferalCode;

  @NonNull
  public final CustomTextView txtTotalPoint;

  public ReferBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout cvCode,
      @NonNull CardView cvReferEarn, @NonNull CardView cvWhatsapp,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout relHistory,
      @NonNull RelativeLayout relRedeemNow, @NonNull CustomTextView txtCurrentPoint,
      @NonNull CustomTextView txtDetails, @NonNull CustomTextView txtDetailsRs,
      @NonNull CustomTextView txtHelp, @NonNull CustomTextView txtRefferalCode,
      @NonNull CustomTextView txtTotalPoint) {
    this.rootView = rootView;
    this.cvCode = cvCode;
    this.cvReferEarn = cvReferEarn;
    this.cvWhatsapp = cvWhatsapp;
    this.imgBack = imgBack;
    this.relHistory = relHistory;
    this.relRedeemNow = relRedeemNow;
    this.txtCurrentPoint = txtCurrentPoint;
    this.txtDetails = txtDetails;
    this.txtDetailsRs = txtDetailsRs;
    this.txtHelp = txtHelp;
    this.txtRefferalCode = txtRefferalCode;
    this.txtTotalPoint = txtTotalPoint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout params from a container, and the
    // caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the ScrollView root that
    // bind needs. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    // Attaching needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id set to that lookup's id, skipping the
    // constructor.
    missingId: {
      id = R.id.cv_code;
      RelativeLayout cvCode = ViewBindings.findChildViewById(rootView, id);
      if (cvCode == null) {
        break missingId;
      }

      id = R.id.cv_refer_earn;
      CardView cvReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (cvReferEarn == null) {
        break missingId;
      }

      id = R.id.cv_whatsapp;
      CardView cvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cvWhatsapp == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rel_history;
      LinearLayout relHistory = ViewBindings.findChildViewById(rootView, id);
      if (relHistory == null) {
        break missingId;
      }

      id = R.id.rel_redeem_now;
      RelativeLayout relRedeemNow = ViewBindings.findChildViewById(rootView, id);
      if (relRedeemNow == null) {
        break missingId;
      }

      id = R.id.txt_current_point;
      CustomTextView txtCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPoint == null) {
        break missingId;
      }

      id = R.id.txt_details;
      CustomTextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txt_details_rs;
      CustomTextView txtDetailsRs = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailsRs == null) {
        break missingId;
      }

      id = R.id.txt_help;
      CustomTextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txt_refferal_code;
      CustomTextView txtRefferalCode = ViewBindings.findChildViewById(rootView, id);
      if (txtRefferalCode == null) {
        break missingId;
      }

      // Last of the twelve lookups. Because they run in this order, a layout missing both cv_code
      // and txt_total_point is reported as missing cv_code.
      id = R.id.txt_total_point;
      CustomTextView txtTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPoint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast to ScrollView throws
      // ClassCastException for any other root class.
      return new ReferBinding((ScrollView) rootView, cvCode, cvReferEarn, cvWhatsapp, imgBack,
          relHistory, relRedeemNow, txtCurrentPoint, txtDetails, txtDetailsRs, txtHelp,
          txtRefferalCode, txtTotalPoint);
    }
    // getResourceName maps the failed id to its package:id/name string, so a missing txt_help
    // yields a message ending in id/txt_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
