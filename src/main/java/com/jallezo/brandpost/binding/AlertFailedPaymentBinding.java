/*
 * Binds the alert_failed_payment layout, a RelativeLayout root with three required children, each
 * exposed as a public final field. The inflate overloads and bind share one path: bind looks up
 * btn_payment, img_close and lnr_whatsapp in that order and throws on the first one that is
 * absent.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class AlertFailedPaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnPayment;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayout lnrWhatsapp;

  public AlertFailedPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnPayment, @NonNull AppCompatImageView imgClose,
      @NonNull LinearLayout lnrWhatsapp) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.imgClose = imgClose;
    this.lnrWhatsapp = lnrWhatsapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertFailedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertFailedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent contributes only layout params; a true
    // attachToParent then adds the root to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.alert_failed_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertFailedPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // If btn_payment is present but img_close is missing, the block breaks with id still set to
    // R.id.img_close, and the exception below reports that name.
    missingId: {
      id = R.id.btn_payment;
      LinearLayout btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lnr_whatsapp;
      LinearLayout lnrWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (lnrWhatsapp == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AlertFailedPaymentBinding((RelativeLayout) rootView, btnPayment, imgClose,
          lnrWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
