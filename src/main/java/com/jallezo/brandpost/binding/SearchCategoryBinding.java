/*
 * Binds the fragement_search_category layout, a RelativeLayout root holding a CustomButton, a
 * LinearLayout, a RecyclerView and a CustomTextView. inflate builds the tree and hands it to bind.
 * bind resolves those four children in order and stops with an exception naming the first missing
 * id. The resulting object keeps every view in a final field.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomButton;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class SearchCategoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnSuggestion;

  @NonNull
  public final LinearLayout lnrNoCate;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CustomTextView txtCategory;

  /**
   * Every parameter has a distinct type, so an argument in the wrong position fails to compile
   * instead of silently swapping views.
   */
  public SearchCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnSuggestion, @NonNull LinearLayout lnrNoCate,
      @NonNull RecyclerView rvCategory, @NonNull CustomTextView txtCategory) {
    this.rootView = rootView;
    this.btnSuggestion = btnSuggestion;
    this.lnrNoCate = lnrNoCate;
    this.rvCategory = rvCategory;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // The addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragement_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order is btn_suggestion, lnr_nocate, rv_category, txt_category. For example, if rv_category
    // and txt_category are both missing, the break happens at rv_category, so txt_category is
    // never searched and the message names rv_category.
    missingId: {
      id = R.id.btn_suggestion;
      CustomButton btnSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestion == null) {
        break missingId;
      }

      id = R.id.lnr_nocate;
      LinearLayout lnrNoCate = ViewBindings.findChildViewById(rootView, id);
      if (lnrNoCate == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.txt_category;
      CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the layout's top; any other root throws
      // ClassCastException after the lookups succeed.
      return new SearchCategoryBinding((RelativeLayout) rootView, btnSuggestion, lnrNoCate,
          rvCategory, txtCategory);
    }
    // Only a break reaches this line, so id is the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
