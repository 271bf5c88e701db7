/*
 * Wraps the alert_savedialog layout in an object exposing its submit button, two images, two row
 * containers and five text labels as final, typed fields. Both inflate overloads build the tree
 * and feed its root to bind. bind finds the ten children in declaration order and calls the
 * constructor only if all are present. A missing child stops the search and raises an exception
 * naming its resource.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertSaveDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ImageView imgHdPremium;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final LinearLayout lnrHd;

  @NonNull
  public final LinearLayout lnrPdf;

  @NonNull
  public final CustomTextView txtHd;

  @NonNull
  public final CustomTextView txtJpg;

  @NonNull
  public final CustomTextView txtOriginal;

  @NonNull
  public final CustomTextView txtPdf;

  @NonNull
  public final CustomTextView txtPng;

  /**
   * Five arguments share CustomTextView, and two each share ImageView and LinearLayout, so swapped
   * positions compile and bind the wrong views. Keep this order in step with the constructor call
   * in bind.
   */
  public AlertSaveDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull ImageView imgHdPremium, @NonNull ImageView imgPremium, @NonNull LinearLayout lnrHd,
      @NonNull LinearLayout lnrPdf, @NonNull CustomTextView txtHd, @NonNull CustomTextView txtJpg,
      @NonNull CustomTextView txtOriginal, @NonNull CustomTextView txtPdf,
      @NonNull CustomTextView txtPng) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgHdPremium = imgHdPremium;
    this.imgPremium = imgPremium;
    this.lnrHd = lnrHd;
    this.lnrPdf = lnrPdf;
    this.txtHd = txtHd;
    this.txtJpg = txtJpg;
    this.txtOriginal = txtOriginal;
    this.txtPdf = txtPdf;
    this.txtPng = txtPng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so inflate returns the dialog root itself, while a given parent
    // still supplies layout params. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alert_savedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSaveDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup sets id first, so a break carries the failing id out of the block. For example,
    // with btn_submit found and img_hd_premium missing, the eight later views are skipped and the
    // message names img_hd_premium.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_hd_premium;
      ImageView imgHdPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgHdPremium == null) {
        break missingId;
      }

      id = R.id.img_premium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.lnr_hd;
      LinearLayout lnrHd = ViewBindings.findChildViewById(rootView, id);
      if (lnrHd == null) {
        break missingId;
      }

      id = R.id.lnr_pdf;
      LinearLayout lnrPdf = ViewBindings.findChildViewById(rootView, id);
      if (lnrPdf == null) {
        break missingId;
      }

      id = R.id.txt_hd;
      CustomTextView txtHd = ViewBindings.findChildViewById(rootView, id);
      if (txtHd == null) {
        break missingId;
      }

      id = R.id.txt_jpg;
      CustomTextView txtJpg = ViewBindings.findChildViewById(rootView, id);
      if (txtJpg == null) {
        break missingId;
      }

      id = R.id.txt_original;
      CustomTextView txtOriginal = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginal == null) {
        break missingId;
      }

      id = R.id.txt_pdf;
      CustomTextView txtPdf = ViewBindings.findChildViewById(rootView, id);
      if (txtPdf == null) {
        break missingId;
      }

      id = R.id.txt_png;
      CustomTextView txtPng = ViewBindings.findChildViewById(rootView, id);
      if (txtPng == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the layout's top view to be a
      // LinearLayout.
      return new AlertSaveDialogBinding((LinearLayout) rootView, btnSubmit, imgHdPremium,
          imgPremium, lnrHd, lnrPdf, txtHd, txtJpg, txtOriginal, txtPdf, txtPng);
    }
    // Resolves the numeric id to its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
