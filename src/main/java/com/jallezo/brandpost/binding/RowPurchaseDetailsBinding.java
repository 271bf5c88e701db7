/*
 * Binds a purchase-details row from R.layout.row_purchase_details, shaped like RowProfileBinding:
 * a LinearLayout root, an ImageView and a CustomTextView. inflate builds the tree detached,
 * optionally adds it to parent, and passes it to bind. bind checks both children and throws with
 * the missing one's resource name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowPurchaseDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView txtLable;

  /**
   * Checks nothing, and only bind verifies the views against the layout.
   */
  public RowPurchaseDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull CustomTextView txtLable) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtLable = txtLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPurchaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPurchaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root. With true the inflater would return
    // parent, and the LinearLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.row_purchase_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPurchaseDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_lable;
      CustomTextView txtLable = ViewBindings.findChildViewById(rootView, id);
      if (txtLable == null) {
        break missingId;
      }

      return new RowPurchaseDetailsBinding((LinearLayout) rootView, imgIcon, txtLable);
    }
    // If img_icon was found but txt_lable was not, id is R.id.txt_lable here and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
