/*
 * Gives typed access to the row_polittical layout: a party logo image, an inner LinearLayout and a
 * name text view. inflate passes the layout root to bind. bind looks up the three children by id
 * and returns them with the root, or throws a NullPointerException naming the first id it could
 * not find.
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

public final class RowPoliticalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a plain ImageView, unlike the AppCompatImageView fields in the other bindings.
   */
  @NonNull
  public final ImageView imgPartyLogo;

  /**
   * Obtained by an id lookup among the root's children, separately from rootView.
   */
  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final CustomTextView txtPartyName;

  /**
   * Stores the arguments as given with no checks.
   */
  public RowPoliticalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPartyLogo,
      @NonNull LinearLayout layItem, @NonNull CustomTextView txtPartyName) {
    this.rootView = rootView;
    this.imgPartyLogo = imgPartyLogo;
    this.layItem = layItem;
    this.txtPartyName = txtPartyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPoliticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPoliticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the row itself; the manual addView below handles attaching.
    View root = inflater.inflate(R.layout.row_polittical, parent, false);
    // A null parent with true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPoliticalBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is img_party_logo, layItem, txt_party_name. The first one missing ends the
    // block with id pointing at it.
    missingId: {
      id = R.id.img_party_logo;
      ImageView imgPartyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPartyLogo == null) {
        break missingId;
      }

      id = R.id.layItem;
      LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
      if (layItem == null) {
        break missingId;
      }

      id = R.id.txt_party_name;
      CustomTextView txtPartyName = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyName == null) {
        break missingId;
      }

      // Throws ClassCastException here if the row's root is not a LinearLayout.
      return new RowPoliticalBinding((LinearLayout) rootView, imgPartyLogo, layItem, txtPartyName);
    }
    // The message names the missing view by its resource name instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
