/*
 * Binds the row_shape layout, a RelativeLayout root with three image views and a progress bar.
 * Callers inflate through one of the inflate overloads or pass an existing root to bind. bind
 * looks up img_main, img_shape, progressBar and view_image in that order. It either returns the
 * binding or throws for the first one not found.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowShapeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgMain;

  @NonNull
  public final AppCompatImageView imgShape;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView viewImage;

  public RowShapeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgMain,
      @NonNull AppCompatImageView imgShape, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView viewImage) {
    // Only assigns; no check is made here, so callers that skip bind must supply non-null views
    // themselves.
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.imgShape = imgShape;
    this.progressBar = progressBar;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps layout params from parent in both
    // cases; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.row_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_main;
      AppCompatImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.img_shape;
      AppCompatImageView imgShape = ViewBindings.findChildViewById(rootView, id);
      if (imgShape == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // This id is progressBar in camel case, unlike the snake-case ids around it, and must match
      // the layout resource exactly.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_image;
      AppCompatImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      return new RowShapeBinding((RelativeLayout) rootView, imgMain, imgShape, progressBar,
          viewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
