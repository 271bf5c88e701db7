/*
 * Binds a category row layout. inflate builds row_seach_category, and bind looks up a container
 * and a text view by id, then wraps them with the root. The fields are public, final and set once,
 * so one binding holds one row's views.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowSearchCategoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout layItem;

  public final CustomTextView txtCategory;

  public RowSearchCategoryBinding(LinearLayout rootView, LinearLayout layItem,
      CustomTextView txtCategory) {
    this.rootView = rootView;
    this.layItem = layItem;
    this.txtCategory = txtCategory;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowSearchCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSearchCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout name is row_seach_category as spelled in resources. Attaching is done by addView
    // so that bind always gets the row root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_seach_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSearchCategoryBinding bind(View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layItem;
      LinearLayout layItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layItem == null) {
        break missingId;
      }

      id = R.id.txt_category;
      CustomTextView txtCategory = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // shows up as ClassCastException, not as a missing id.
      return new RowSearchCategoryBinding((LinearLayout) rootView, layItem, txtCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
