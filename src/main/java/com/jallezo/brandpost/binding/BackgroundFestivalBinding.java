/*
 * Binds the row_background_festival layout, whose top view is a LinearLayout, to typed fields.
 * inflate builds the view tree and hands it to bind, which finds the two DynamicHeightImageView
 * children and the ProgressBar by id and passes them to the constructor. Callers then reach the
 * views through the final fields, and getRoot returns the top view to put on screen. bind throws a
 * NullPointerException naming the first id it cannot find, so an instance returned by bind has no
 * null fields.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class BackgroundFestivalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DynamicHeightImageView imgBg;

  @NonNull
  public final DynamicHeightImageView imgFrame;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the given views unchecked. Going through bind is what ensures that each view is present
   * and comes from one tree.
   */
  public BackgroundFestivalBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightImageView imgBg, @NonNull DynamicHeightImageView imgFrame,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgFrame = imgFrame;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies the root's layout params. The addView below does the attaching, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_background_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundFestivalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.img_bg;
      DynamicHeightImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_frame;
      DynamicHeightImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new BackgroundFestivalBinding((LinearLayout) rootView, imgBg, imgFrame, progressBar);
    }
    // This is reached only after a break, so id names the first missing view. For example, if
    // img_bg is found but img_frame is not, the message names img_frame and progressBar is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
