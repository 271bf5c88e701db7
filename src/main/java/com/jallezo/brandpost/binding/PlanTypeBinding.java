/*
 * Binds the fragment_plantype layout, whose root must be a RelativeLayout, to two children: an
 * AppCompatImageView under cv_free_plan and a RecyclerView under rv_payment. inflate builds the
 * tree detached, adds the root to parent only on request, and delegates to bind. bind checks
 * cv_free_plan before rv_payment and throws a NullPointerException naming the first id for which
 * c.a returns null.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;

public final class PlanTypeBinding implements b {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cvFreePlan;

  @NonNull
  public final RecyclerView rvPayment;

  public PlanTypeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView cvFreePlan,
      @NonNull RecyclerView rvPayment) {
    this.rootView = rootView;
    this.cvFreePlan = cvFreePlan;
    this.rvPayment = rvPayment;
  }

  @Override
  @NonNull
  public RelativeLayout a() {
    return rootView;
  }

  @NonNull
  public static PlanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null for detached use, but setting attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_plantype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanTypeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cv_free_plan;
      AppCompatImageView cvFreePlan = (AppCompatImageView) c.a(rootView, id);
      if (cvFreePlan == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = (RecyclerView) c.a(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, unlike the LinearLayout roots of the other bindings. A
      // layout with a LinearLayout top element throws ClassCastException here.
      return new PlanTypeBinding((RelativeLayout) rootView, cvFreePlan, rvPayment);
    }
    // Turns the failing id into its package:id/name string. For example, when only the list is
    // missing, the message ends in id/rv_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
