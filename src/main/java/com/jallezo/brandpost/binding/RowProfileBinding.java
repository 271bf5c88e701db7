/*
 * Binds one row of R.layout.row_profie: a LinearLayout root with an ImageView under R.id.img_icon
 * and a CustomTextView under R.id.txt_lable. bind requires both children and throws, naming the
 * first missing id, rather than return a partial binding.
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

public final class RowProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain ImageView, so any ImageView subclass in the layout satisfies it.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView txtLable;

  public RowProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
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
  public static RowProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the row's own root and not parent.
    View root = inflater.inflate(R.layout.row_profie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The ids img_icon and txt_lable also appear in RowPurchaseDetailsBinding. Each lookup
      // searches under the given rootView, so the same id in another layout does not interfere.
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

      return new RowProfileBinding((LinearLayout) rootView, imgIcon, txtLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
