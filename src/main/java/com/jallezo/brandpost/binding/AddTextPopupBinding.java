/*
 * Binds the add_text_popup layout, which has an auto-fitting text input, add and cancel buttons
 * and a title, all under a root LinearLayout. inflate creates the tree and hands it to bind, which
 * finds the four children by id in order. A missing child raises a NullPointerException naming its
 * resource, so a returned binding always holds four non-null views.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.FitEditText;

public final class AddTextPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The project's FitEditText, found under the id auto_fit_edit_text, which differs from this
   * field's name.
   */
  @NonNull
  public final FitEditText autoFitEditText;

  @NonNull
  public final Button btnAddTextSDialog;

  @NonNull
  public final Button btnCancelDialog;

  @NonNull
  public final CustomTextView txtTitle;

  public AddTextPopupBinding(@NonNull LinearLayout rootView,
      @NonNull FitEditText autoFitEditText, @NonNull Button btnAddTextSDialog,
      @NonNull Button btnCancelDialog, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.autoFitEditText = autoFitEditText;
    this.btnAddTextSDialog = btnAddTextSDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the popup content with no parent and leaves it detached, for callers that place it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTextPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape layout params without the inflater
    // adding the view. The explicit addView then attaches it only on request, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.add_text_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is auto_fit_edit_text, btnAddTextSDialog, btnCancelDialog, txtTitle; when several
    // are absent, only the earliest is reported.
    missingId: {
      id = R.id.auto_fit_edit_text;
      FitEditText autoFitEditText = ViewBindings.findChildViewById(rootView, id);
      if (autoFitEditText == null) {
        break missingId;
      }

      id = R.id.btnAddTextSDialog;
      Button btnAddTextSDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTextSDialog == null) {
        break missingId;
      }

      id = R.id.btnCancelDialog;
      Button btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new AddTextPopupBinding((LinearLayout) rootView, autoFitEditText, btnAddTextSDialog,
          btnCancelDialog, txtTitle);
    }
    // Turns the failed numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
