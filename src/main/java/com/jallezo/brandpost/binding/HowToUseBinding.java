/*
 * Gives typed access to the activity_howtouse layout. inflate creates the LinearLayout tree, and
 * bind looks up the back image and the RecyclerView by id before building the instance. A missing
 * view stops binding with a NullPointerException that names its resource, so a caller gets either
 * both fields filled or no object at all.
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
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class HowToUseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvHowtouse;

  public HowToUseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgBack,
      @NonNull RecyclerView rvHowtouse) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvHowtouse = rvHowtouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params.
    // The manual addView after it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_howtouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToUseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rv_howtouse;
      RecyclerView rvHowtouse = ViewBindings.findChildViewById(rootView, id);
      if (rvHowtouse == null) {
        break missingId;
      }

      // The cast holds only while the layout's top view is a LinearLayout.
      return new HowToUseBinding((LinearLayout) rootView, imgBack, rvHowtouse);
    }
    // The order of the lookups decides which id is reported. If img_back is missing, rv_howtouse
    // is never checked, and the message names img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
