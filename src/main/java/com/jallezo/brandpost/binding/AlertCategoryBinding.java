/*
 * Binds the alert_category layout to seven typed child views plus its LinearLayout root. inflate
 * creates the tree, attaching it to the parent only on request, and delegates to bind. bind
 * resolves the children one by one in a fixed order and stops at the first that is absent. The
 * result exposes every view as a final field, so callers read them directly instead of searching
 * the tree again.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomButton;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class AlertCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomButton btnSuggestion;

  @NonNull
  public final AppCompatEditText edtSearchCategory;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout lnrNoCate;

  @NonNull
  public final CustomTextView txtCategory;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Arguments arrive in the same order bind declares its locals. btnSuggestion through txtTitle
   * have distinct types except the two CustomTextViews at the end, which would compile even if
   * swapped.
   */
  public AlertCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnSuggestion, @NonNull AppCompatEditText edtSearchCategory,
      @NonNull AppCompatImageView imgClose, @NonNull RecyclerView listView,
      @NonNull LinearLayout lnrNoCate, @NonNull CustomTextView txtCategory,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnSuggestion = btnSuggestion;
    this.edtSearchCategory = edtSearchCategory;
    this.imgClose = imgClose;
    this.listView = listView;
    this.lnrNoCate = lnrNoCate;
    this.txtCategory = txtCategory;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // The separate addView then attaches only when asked, so a true flag with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.alert_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run from btn_suggestion to txtTitle. For example, if lnr_nocate and txtTitle are
    // both missing, the break happens at lnr_nocate because it is checked first, so txt_category
    // and txtTitle are never searched and the message names lnr_nocate.
    missingId: {
      id = R.id.btn_suggestion;
      CustomButton btnSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestion == null) {
        break missingId;
      }

      id = R.id.edt_search_category;
      AppCompatEditText edtSearchCategory = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchCategory == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.lnr_nocate;
      LinearLayout lnrNoCate = ViewBindings.findChildViewById(rootView, id);
      if (lnrNoCate == null) {
        break missingId;
      }

      id = R.id.txt_category;
      CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes alert_category has a LinearLayout at its top. Any other root type throws
      // ClassCastException here even after all seven lookups succeed.
      return new AlertCategoryBinding((LinearLayout) rootView, btnSuggestion, edtSearchCategory,
          imgClose, listView, lnrNoCate, txtCategory, txtTitle);
    }
    // Reached only through a break, so id holds the lookup that just failed. getResourceName turns
    // that integer into its package:type/entry form, giving a message such as "Missing required
    // view with ID: " followed by a name ending in id/lnr_nocate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
