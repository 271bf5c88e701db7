/*
 * Binds the layout_adbanner layout to its ad container, its root and its shimmer loading text;
 * ActivityBusinessProfileBinding reuses bind on its included banner view. bind looks up only two
 * ids, because the root itself serves as the third reference. A missing one throws a
 * NullPointerException naming it.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.romainpiel.shimmer.ShimmerTextView;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under lnr_adview even though the field is typed RelativeLayout; the view under that id
   * must be a RelativeLayout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout adView;

  /**
   * Same object as rootView, so both fields always refer to one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShimmerTextView txtAdload;

  public BannerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adView,
      @NonNull LinearLayout contentLayout, @NonNull ShimmerTextView txtAdload) {
    this.rootView = rootView;
    this.adView = adView;
    this.contentLayout = contentLayout;
    this.txtAdload = txtAdload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent while attaching is left to the explicit step below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_adbanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still holding that lookup's id.
    missingId: {
      id = R.id.lnr_adview;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root layout doubles as the content container.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The root was already cast before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException before txt_adload is checked.
      id = R.id.txt_adload;
      ShimmerTextView txtAdload = ViewBindings.findChildViewById(rootView, id);
      if (txtAdload == null) {
        break missingId;
      }

      // rootView appears twice in effect, once as the root and once through contentLayout.
      return new BannerBinding((LinearLayout) rootView, adView, contentLayout, txtAdload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
