/*
 * Gives typed access to the views of the alert_delete_profile_popup layout. inflate produces the
 * root, and bind looks up the two buttons, two RelativeLayouts, the progress bar and two text
 * views. bind also takes the root itself as the container field. The same LinearLayout object is
 * therefore reachable through both rootView and container. A missing child stops bind and raises a
 * NullPointerException naming its id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertDeleteProfilePopupBinding implements ViewBinding {
  /**
   * Root passed back by getRoot; when built through bind it is the same object as container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final RelativeLayout framelayout;

  @NonNull
  public final RelativeLayout loadingView;

  // The root layout itself, exposed under its own id
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Does not check that rootView and container are the same view; bind is what makes them
   * identical.
   */
  public AlertDeleteProfilePopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull RelativeLayout framelayout,
      @NonNull RelativeLayout loadingView, @NonNull LinearLayout container,
      @NonNull ProgressBar progress, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.framelayout = framelayout;
    this.loadingView = loadingView;
    this.container = container;
    this.progress = progress;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDeleteProfilePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDeleteProfilePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the popup's own root is returned even when attaching is requested;
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.alert_delete_profile_popup, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDeleteProfilePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each found view advances to the next lookup. The first null result breaks out with id naming
    // that view, so later views are never checked.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.framelayout;
      RelativeLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly, so id keeps loading_view's value. A
      // non-LinearLayout root throws ClassCastException at this point, before progress and the
      // text views are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // container is passed twice, as both rootView and container, so getRoot() and the container
      // field yield one object.
      return new AlertDeleteProfilePopupBinding(container, btnCancel, btnDelete,
          framelayout, loadingView, container, progress, txtDescription, txtTitle);
    }
    // The resource name of the first missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
