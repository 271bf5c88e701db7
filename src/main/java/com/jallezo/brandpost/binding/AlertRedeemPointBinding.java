/*
 * Binds the alert_redeem_point layout, whose RelativeLayout root holds two buttons, a close image
 * and four CustomTextView fields. The inflate overloads create the view tree and hand it to bind,
 * while bind alone can wrap a tree inflated elsewhere. Either way, the same seven id lookups
 * decide whether a binding is returned or an exception is thrown. The fields are final and public,
 * so callers read the views directly.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertRedeemPointBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final CustomTextView txtDetails;

  @NonNull
  public final CustomTextView txtDiscounts;

  @NonNull
  public final CustomTextView txtPayAmount;

  @NonNull
  public final CustomTextView txtPlanAmount;

  public AlertRedeemPointBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnBuy,
      @NonNull AppCompatImageView imgClose, @NonNull CustomTextView txtDetails,
      @NonNull CustomTextView txtDiscounts, @NonNull CustomTextView txtPayAmount,
      @NonNull CustomTextView txtPlanAmount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnBuy = btnBuy;
    this.imgClose = imgClose;
    this.txtDetails = txtDetails;
    this.txtDiscounts = txtDiscounts;
    this.txtPayAmount = txtPayAmount;
    this.txtPlanAmount = txtPlanAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRedeemPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRedeemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from the parent without
    // being added; the manual addView then attaches it only when asked, and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.alert_redeem_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRedeemPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The id is btnbuy while the field is btnBuy; the lookup uses the id exactly as declared in
      // the layout resources.
      id = R.id.btnbuy;
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_details;
      CustomTextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txt_discounts;
      CustomTextView txtDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscounts == null) {
        break missingId;
      }

      id = R.id.txt_pay_amount;
      CustomTextView txtPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPayAmount == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several ids are absent only the first is
      // reported: with txt_discounts and txt_plan_amount both missing, the exception names
      // txt_discounts.
      id = R.id.txt_plan_amount;
      CustomTextView txtPlanAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanAmount == null) {
        break missingId;
      }

      return new AlertRedeemPointBinding((RelativeLayout) rootView, btnCancel, btnBuy, imgClose,
          txtDetails, txtDiscounts, txtPayAmount, txtPlanAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
