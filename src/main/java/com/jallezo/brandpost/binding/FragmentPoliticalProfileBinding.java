/*
 * Holds the views of fragment_politicalprofile: a card, a floating action button, two linear
 * layouts, a progress bar, a RecyclerView and a title. inflate builds the tree and calls bind.
 * bind requests the seven children in declaration order and passes them to the constructor only if
 * none is null. A null result stops bind with a NullPointerException that carries the resource
 * name, so a caller never receives a partly filled binding.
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
import com.jallezo.brandpost.view.CustomTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPoliticalProfileBinding implements com.jallezo.brandpost.u5.b {
  /**
   * The root is held as its concrete RelativeLayout type. The cast in bind enforces this type, and
   * a() returns it.
   */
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

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * The constructor assigns the fields directly and does no lookup or check. bind is the path that
   * verifies every view exists.
   */
  public FragmentPoliticalProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvPost, @NonNull FloatingActionButton floatingActionButton,
      @NonNull LinearLayout lnrData, @NonNull LinearLayout lnrNobusiness,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvProfile,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.cvPost = cvPost;
    this.floatingActionButton = floatingActionButton;
    this.lnrData = lnrData;
    this.lnrNobusiness = lnrNobusiness;
    this.progressBar = progressBar;
    this.rvProfile = rvProfile;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout a() {
    return rootView;
  }

  @NonNull
  public static FragmentPoliticalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoliticalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params here. The view is added to parent below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_politicalprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoliticalProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Leaving this block by break leads to the throw, with id set to the last id tried.
    missingId: {
      id = R.id.cv_post;
      CardView cvPost = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (cvPost == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.lnr_data;
      LinearLayout lnrData = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrData == null) {
        break missingId;
      }

      id = R.id.lnr_nobusiness;
      LinearLayout lnrNobusiness = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrNobusiness == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentPoliticalProfileBinding((RelativeLayout) rootView, cvPost,
          floatingActionButton, lnrData, lnrNobusiness, progressBar, rvProfile, txtTitle);
    }
    // For example, if rv_profile is absent, id is R.id.rv_profile when control breaks out, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
