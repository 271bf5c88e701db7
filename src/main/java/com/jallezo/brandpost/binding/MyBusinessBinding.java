/*
 * Holds the views of the fragment_mybusiness layout under a RelativeLayout root: two card views, a
 * floating action button, two LinearLayout sections, a progress bar and a RecyclerView. The two
 * inflate methods create that tree and pass its root to bind. bind can also be called on a tree
 * that was inflated elsewhere. It checks the seven ids in a fixed order and returns the binding
 * only when all are present.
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

public final class MyBusinessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvPost;

  @NonNull
  public final CardView cvStory;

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
   * Any views can be supplied here, so a binding built directly skips the checks done by bind.
   */
  public MyBusinessBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPost,
      @NonNull CardView cvStory, @NonNull FloatingActionButton floatingActionButton,
      @NonNull LinearLayout lnrData, @NonNull LinearLayout lnrNobusiness,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvProfile) {
    this.rootView = rootView;
    this.cvPost = cvPost;
    this.cvStory = cvStory;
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
  public static MyBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class is named MyBusinessBinding but inflates fragment_mybusiness; the layout used comes
    // from this line, not from the class name.
    View root = inflater.inflate(R.layout.fragment_mybusiness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every step sets id before its lookup, so after a break id names exactly the view that was
    // missing. For example, if lnr_nobusiness is absent, the lookups for cv_post through lnr_data
    // succeed and the break fires with id equal to R.id.lnr_nobusiness. progressBar and rv_profile
    // are never looked up.
    missingId: {
      id = R.id.cv_post;
      CardView cvPost = ViewBindings.findChildViewById(rootView, id);
      if (cvPost == null) {
        break missingId;
      }

      id = R.id.cv_story;
      CardView cvStory = ViewBindings.findChildViewById(rootView, id);
      if (cvStory == null) {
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

      // The cast to RelativeLayout matches the return type of getRoot; a root of a different type
      // throws ClassCastException here.
      return new MyBusinessBinding((RelativeLayout) rootView, cvPost, cvStory,
          floatingActionButton, lnrData, lnrNobusiness, progressBar, rvProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers are not forced to handle a layout that
    // lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
