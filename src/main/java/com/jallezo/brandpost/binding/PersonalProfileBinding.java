/*
 * Wraps the fragment_personalprofile layout, whose top view is a RelativeLayout, in typed fields:
 * a card, a floating action button, two LinearLayouts, a ProgressBar and a RecyclerView. inflate
 * builds the views, and bind resolves each child by id in declaration order. bind calls the
 * constructor only after all six are found. A missing child stops the process with a
 * NullPointerException naming that resource, so callers can use the fields of a bound instance
 * without null checks.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PersonalProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvPost;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final LinearLayout lnrData;

  @NonNull
  public final LinearLayout lnrNobusiness;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProfile;

  /**
   * Arguments are stored unchecked. Going through bind is what guarantees that each view is
   * present and comes from one tree.
   */
  public PersonalProfileBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPost,
      @NonNull FloatingActionButton floatingActionButton, @NonNull LinearLayout lnrData,
      @NonNull LinearLayout lnrNobusiness, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvProfile) {
    this.rootView = rootView;
    this.cvPost = cvPost;
    this.floatingActionButton = floatingActionButton;
    this.lnrData = lnrData;
    this.lnrNobusiness = lnrNobusiness;
    this.progressBar = progressBar;
    this.rvProfile = rvProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below does it instead. A given parent
    // still supplies layout params, and attachToParent set to true needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_personalprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cv_post;
      CardView cvPost = ViewBindings.findChildViewById(rootView, id);
      if (cvPost == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.lnr_data;
      LinearLayout lnrData = ViewBindings.findChildViewById(rootView, id);
      if (lnrData == null) {
        break missingId;
      }

      id = R.id.lnr_nobusiness;
      LinearLayout lnrNobusiness = ViewBindings.findChildViewById(rootView, id);
      if (lnrNobusiness == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout's top view to be a RelativeLayout.
      return new PersonalProfileBinding((RelativeLayout) rootView, cvPost, floatingActionButton,
          lnrData, lnrNobusiness, progressBar, rvProfile);
    }
    // id names whichever lookup failed first. For example, a layout lacking both lnr_data and
    // rv_profile reports lnr_data, because the break skips every later check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
