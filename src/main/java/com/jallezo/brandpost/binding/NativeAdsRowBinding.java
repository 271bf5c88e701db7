/*
 * Inflates or wraps the row_native_ads layout and keeps typed references to its CardView root, a
 * RecyclerView and two CustomTextView labels. inflate builds the hierarchy and delegates to bind.
 * bind resolves the three child ids in order and throws a NullPointerException naming the first id
 * whose lookup returns null.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomTextView;

public final class NativeAdsRowBinding implements b {
  /**
   * A field named like a method; a() returns it unchanged.
   */
  @NonNull
  public final CardView getRoot;

  @NonNull
  public final RecyclerView rvAds;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtViewAll;

  public NativeAdsRowBinding(@NonNull CardView getRoot, @NonNull RecyclerView rvAds,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtViewAll) {
    this.getRoot = getRoot;
    this.rvAds = rvAds;
    this.txtName = txtName;
    this.txtViewAll = txtViewAll;
  }

  @Override
  @NonNull
  public CardView a() {
    return getRoot;
  }

  @NonNull
  public static NativeAdsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value while the parent, when given, still
    // supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.row_native_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsRowBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rv_ads;
      RecyclerView rvAds = (RecyclerView) c.a(rootView, id);
      if (rvAds == null) {
        break missingId;
      }

      id = R.id.txt_name;
      CustomTextView txtName = (CustomTextView) c.a(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // This is the last check, so getting past it means rv_ads, txt_name and txt_viewall all
      // resolved.
      id = R.id.txt_viewall;
      CustomTextView txtViewAll = (CustomTextView) c.a(rootView, id);
      if (txtViewAll == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new NativeAdsRowBinding((CardView) rootView, rvAds, txtName, txtViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
