/*
 * Wraps row_background_poster, a root LinearLayout with two image views and a progress bar.
 * inflate builds the tree and calls bind. bind checks img_bg, img_premium and progressBar in that
 * order and then hands them to the constructor. A null result throws a NullPointerException that
 * names the resource.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;

public final class RowBackgroundPosterBinding implements com.jallezo.brandpost.u5.b {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor only assigns the fields. bind is what ensures they are non-null.
   */
  public RowBackgroundPosterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBg, @NonNull AppCompatImageView imgPremium,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgPremium = imgPremium;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static RowBackgroundPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBackgroundPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, then added by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_background_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBackgroundPosterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break skips the return and reaches the throw, with id at the id that failed.
    missingId: {
      id = R.id.img_bg;
      AppCompatImageView imgBg = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_premium;
      AppCompatImageView imgPremium = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RowBackgroundPosterBinding((LinearLayout) rootView, imgBg, imgPremium, progressBar
      );
    }
    // For example, with img_premium absent, id is R.id.img_premium and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
