/*
 * Binds the row_plan_history layout to four text views under a LinearLayout root. inflate builds
 * the tree and passes it to bind, which requires every text view in a fixed order. The first one
 * missing stops binding with a NullPointerException naming its id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowPlanHistoryBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the given view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtAmount;

  @NonNull
  public final CustomTextView txtExpiryDate;

  @NonNull
  public final CustomTextView txtPlan;

  @NonNull
  public final CustomTextView txtPointUse;

  /**
   * All four text fields share one type, so parameter order alone decides which view each field
   * holds.
   */
  public RowPlanHistoryBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtAmount,
      @NonNull CustomTextView txtExpiryDate, @NonNull CustomTextView txtPlan,
      @NonNull CustomTextView txtPointUse) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtExpiryDate = txtExpiryDate;
    this.txtPlan = txtPlan;
    this.txtPointUse = txtPointUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching happens below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_plan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlanHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txt_amount;
      CustomTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      // The resource id is txt_exipry_date while the field is txtExpiryDate; a missing-view
      // message shows the id's spelling, so search layouts for that name.
      id = R.id.txt_exipry_date;
      CustomTextView txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      id = R.id.txt_plan;
      CustomTextView txtPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtPlan == null) {
        break missingId;
      }

      id = R.id.txt_point_use;
      CustomTextView txtPointUse = ViewBindings.findChildViewById(rootView, id);
      if (txtPointUse == null) {
        break missingId;
      }

      // Every argument is a CustomTextView, so a swap here would compile and silently bind the
      // wrong text views.
      return new RowPlanHistoryBinding((LinearLayout) rootView, txtAmount, txtExpiryDate, txtPlan,
          txtPointUse);
    }
    // Only the first missing view in lookup order is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
