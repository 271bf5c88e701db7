/*
 * Binds a row layout. inflate builds it from row_fonts_text_grid, optionally under a parent, and
 * bind finds three children by id and passes them with the root to the constructor. Callers read
 * the children from the public final fields and the root from getRoot.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowFontsTextGridBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CustomTextView btnMore;

  /**
   * A plain TextView, while btnMore is a CustomTextView; the layout must use matching classes for
   * the casts in bind to pass.
   */
  public final TextView gridText;

  public final LinearLayout layItem;

  public RowFontsTextGridBinding(LinearLayout rootView, CustomTextView btnMore,
      TextView gridText, LinearLayout layItem) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.gridText = gridText;
    this.layItem = layItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowFontsTextGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowFontsTextGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new row rather than the parent. The parent only supplies
    // layout params, and attaching, when asked for, is done by addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.row_fonts_text_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowFontsTextGridBinding bind(View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in the order btn_more, grid_text, layItem; if both grid_text and layItem are
      // missing, the message names only grid_text.
      id = R.id.btn_more;
      CustomTextView btnMore = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.grid_text;
      TextView gridText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gridText == null) {
        break missingId;
      }

      id = R.id.layItem;
      LinearLayout layItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new RowFontsTextGridBinding((LinearLayout) rootView, btnMore, gridText, layItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
