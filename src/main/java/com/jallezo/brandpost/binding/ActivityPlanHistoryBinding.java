/*
 * Binds the plan history screen's layout, activity_plan_history, to typed references for its back
 * image, empty-state container, progress bar, history list and two text views. The inflate
 * overloads build the tree and delegate to bind, which finds the six required children in order.
 * The first absent id stops binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivityPlanHistoryBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the given view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout lnrNoImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtType;

  public ActivityPlanHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout lnrNoImage,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvHistory,
      @NonNull CustomTextView txtTitle, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.lnrNoImage = lnrNoImage;
    this.progress = progress;
    this.rvHistory = rvHistory;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over parent with false gives the root layout params suited to parent without
    // attaching it. Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still set. For example, if only rv_history is absent,
    // the first three lookups pass, id holds rv_history's id, and the message ends in
    // id/rv_history.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lnr_noimage;
      LinearLayout lnrNoImage = ViewBindings.findChildViewById(rootView, id);
      if (lnrNoImage == null) {
        break missingId;
      }

      // The resource id is progess while the field is progress; a missing-view message shows the
      // id's spelling.
      id = R.id.progess;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_type;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups pass, so a root of another type
      // throws ClassCastException instead. txtTitle and txtType share a type, so swapping them
      // would compile but bind the wrong views.
      return new ActivityPlanHistoryBinding((LinearLayout) rootView, imgBack, lnrNoImage, progress,
          rvHistory, txtTitle, txtType);
    }
    // Only the first missing view in lookup order is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
