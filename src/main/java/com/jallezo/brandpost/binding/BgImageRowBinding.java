/*
 * Inflates or wraps the row_bgimage layout and keeps typed references to its card root, its image
 * view and its progress bar. inflate builds the hierarchy and hands its root to bind, and bind can
 * also be called on a view inflated elsewhere. bind checks the two child ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot resolve.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;

public final class BgImageRowBinding implements b {
  @NonNull
  public final CardView getRoot;

  @NonNull
  public final AppCompatImageView imgAds;

  @NonNull
  public final ProgressBar progressBar;

  public BgImageRowBinding(@NonNull CardView getRoot, @NonNull AppCompatImageView imgAds,
      @NonNull ProgressBar progressBar) {
    this.getRoot = getRoot;
    this.imgAds = imgAds;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView a() {
    return getRoot;
  }

  @NonNull
  public static BgImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout parameters while still returning
    // the inflated root itself, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.row_bgimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgImageRowBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.img_ads;
      AppCompatImageView imgAds = (AppCompatImageView) c.a(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type fails here with a
      // ClassCastException.
      return new BgImageRowBinding((CardView) rootView, imgAds, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
