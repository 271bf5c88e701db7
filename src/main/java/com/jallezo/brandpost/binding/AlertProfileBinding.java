/*
 * Holds typed references to the root LinearLayout of the alert_profile layout, an image view and a
 * RecyclerView. The inflate methods build the view tree and pass it to bind. bind finds each child
 * by id in a fixed order, then either returns a filled holder or throws naming the first id it
 * could not find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class AlertProfileBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView imgClose;

  public final RecyclerView rvProfile;

  public AlertProfileBinding(LinearLayout rootView, AppCompatImageView imgClose,
      RecyclerView rvProfile) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvProfile = rvProfile;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlertProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a given parent only supplies layout parameters, then adds
   * the view itself if asked. An attachToParent of true needs a non-null parent.
   */
  public static AlertProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertProfileBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      return new AlertProfileBinding((LinearLayout) rootView, imgClose, rvProfile);
    }
    // Turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
