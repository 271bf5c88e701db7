/*
 * Binds the alert_select_custom_frame layout, whose LinearLayout root holds an image view, a
 * CustomTextView stored as imgClose and a RecyclerView. inflate builds the tree detached, adds the
 * root to parent only when asked, and hands it to bind. bind asks c.a for img_back, imgClose and
 * rv_custom_frame in that order and throws a NullPointerException naming the first id whose result
 * is null. The a() override returns the root.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomTextView;

public final class CustomFrameSelectBinding implements b {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final CustomTextView imgClose;

  @NonNull
  public final RecyclerView rvCustomFrame;

  public CustomFrameSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull CustomTextView imgClose,
      @NonNull RecyclerView rvCustomFrame) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.rvCustomFrame = rvCustomFrame;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static CustomFrameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFrameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, not parent. Adding it below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_select_custom_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFrameSelectBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) c.a(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // Cast to CustomTextView. If the layout element under this id changes class, this line
      // throws ClassCastException.
      CustomTextView imgClose = (CustomTextView) c.a(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_custom_frame;
      RecyclerView rvCustomFrame = (RecyclerView) c.a(rootView, id);
      if (rvCustomFrame == null) {
        break missingId;
      }

      // The three views have distinct types, so the compiler checks the argument order here. The
      // root cast still fails for a non-LinearLayout root.
      return new CustomFrameSelectBinding((LinearLayout) rootView, imgBack, imgClose,
          rvCustomFrame);
    }
    // Example: with only rv_custom_frame absent, id holds R.id.rv_custom_frame and the message
    // ends with its package:id/rv_custom_frame name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
