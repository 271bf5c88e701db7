/*
 * Holds typed references to the close image and the RecyclerView in R.layout.alert_device, whose
 * root must be a LinearLayout; inflate loads the layout and bind resolves both children by ID,
 * throwing if either is absent.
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

public final class AlertDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * The field listView maps to the resource ID listview, spelled in lower case.
   */
  @NonNull
  public final RecyclerView listView;

  public AlertDeviceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgClose,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.alert_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDeviceBinding bind(@NonNull View rootView) {
    // The first required view that is not found ends in the exception below.
    int id;
    // img_close is checked before listview, so if both are missing the message names img_close; if
    // only listview is missing, id holds R.id.listview at the break.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the alert_device root is not a LinearLayout.
      return new AlertDeviceBinding((LinearLayout) rootView, imgClose, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
