/*
 * Inflates or wraps the alert_viewimage layout and keeps its LinearLayout root with three image
 * controls, a DynamicHeightImageView poster, a progress bar and a CustomTextView. inflate creates
 * the hierarchy and passes its root to bind. bind resolves the six child ids in order, then either
 * builds the binding or throws a NullPointerException naming the first id that could not be found.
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
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class ViewImageBinding implements b {
  /**
   * A field, not a method; a() returns this same root view.
   */
  @NonNull
  public final LinearLayout getRoot;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final DynamicHeightImageView imgPoster;

  @NonNull
  public final AppCompatImageView imgPre;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView txtNext;

  /**
   * References are stored without checks; bind makes sure each one is non-null before calling
   * this.
   */
  public ViewImageBinding(@NonNull LinearLayout getRoot, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgNext, @NonNull DynamicHeightImageView imgPoster,
      @NonNull AppCompatImageView imgPre, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView txtNext) {
    this.getRoot = getRoot;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.imgPoster = imgPoster;
    this.imgPre = imgPre;
    this.progressBar = progressBar;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return getRoot;
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the parent, which bind requires, while a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.alert_viewimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The order decides the reported id. If img_close and img_next resolve but img_poster does
      // not, id is R.id.img_poster at the exit, and img_pre, progressBar and txt_next are never
      // checked.
      id = R.id.img_close;
      AppCompatImageView imgClose = (AppCompatImageView) c.a(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_next;
      AppCompatImageView imgNext = (AppCompatImageView) c.a(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_poster;
      // The cast requires the view under img_poster to be a DynamicHeightImageView; a view of
      // another class with that id throws ClassCastException here rather than the
      // NullPointerException below.
      DynamicHeightImageView imgPoster = (DynamicHeightImageView) c.a(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.img_pre;
      AppCompatImageView imgPre = (AppCompatImageView) c.a(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_next;
      CustomTextView txtNext = (CustomTextView) c.a(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. Three arguments
      // share the AppCompatImageView type, so their order must match the constructor exactly.
      return new ViewImageBinding((LinearLayout) rootView, imgClose, imgNext, imgPoster, imgPre,
          progressBar, txtNext);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
