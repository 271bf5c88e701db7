/*
 * Provides typed access to the alert_select_category layout: a LinearLayout root holding four
 * CardViews and one more LinearLayout. inflate builds the tree, and bind checks the five ids one
 * after another. bind creates the instance only when each view is present and otherwise throws a
 * NullPointerException with the missing resource's name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class SelectCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvBusiness;

  @NonNull
  public final CardView cvNgo;

  @NonNull
  public final CardView cvPersonal;

  @NonNull
  public final CardView cvPolitics;

  @NonNull
  public final LinearLayout lnrNgo;

  /**
   * Stores the views unchecked. bind is what guarantees that each one is present.
   */
  public SelectCategoryBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBusiness,
      @NonNull CardView cvNgo, @NonNull CardView cvPersonal, @NonNull CardView cvPolitics,
      @NonNull LinearLayout lnrNgo) {
    this.rootView = rootView;
    this.cvBusiness = cvBusiness;
    this.cvNgo = cvNgo;
    this.cvPersonal = cvPersonal;
    this.cvPolitics = cvPolitics;
    this.lnrNgo = lnrNgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and a non-null parent only lends layout params. The
    // addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cv_business;
      CardView cvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (cvBusiness == null) {
        break missingId;
      }

      id = R.id.cv_ngo;
      CardView cvNgo = ViewBindings.findChildViewById(rootView, id);
      if (cvNgo == null) {
        break missingId;
      }

      id = R.id.cv_personal;
      CardView cvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonal == null) {
        break missingId;
      }

      id = R.id.cv_politics;
      CardView cvPolitics = ViewBindings.findChildViewById(rootView, id);
      if (cvPolitics == null) {
        break missingId;
      }

      // lnr_ngo is checked last, so it is reported as missing only when all four cards are
      // present.
      id = R.id.lnr_ngo;
      LinearLayout lnrNgo = ViewBindings.findChildViewById(rootView, id);
      if (lnrNgo == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new SelectCategoryBinding((LinearLayout) rootView, cvBusiness, cvNgo, cvPersonal,
          cvPolitics, lnrNgo);
    }
    // Example: if cv_personal is absent, cv_business and cv_ngo pass and id is set to cv_personal.
    // The break then skips cv_politics and lnr_ngo, and the message names cv_personal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
