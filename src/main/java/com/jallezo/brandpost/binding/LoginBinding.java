/*
 * Inflates or wraps the activity_login layout and keeps typed references to its LinearLayout root,
 * an inner LinearLayout and three CustomButton views. inflate creates the hierarchy and passes its
 * root to bind. bind looks up the four child ids in order and either builds the binding or throws
 * a NullPointerException naming the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomButton;

public final class LoginBinding implements b {
  /**
   * A field, not a method despite the name; a() returns this same root view.
   */
  @NonNull
  public final LinearLayout getRoot;

  @NonNull
  public final LinearLayout lnrLogin;

  @NonNull
  public final CustomButton tvSkip;

  @NonNull
  public final CustomButton txtPrivacy;

  @NonNull
  public final CustomButton txtTerm;

  /**
   * References are stored without any check; bind guarantees they are non-null before calling
   * this.
   */
  public LoginBinding(@NonNull LinearLayout getRoot, @NonNull LinearLayout lnrLogin,
      @NonNull CustomButton tvSkip, @NonNull CustomButton txtPrivacy,
      @NonNull CustomButton txtTerm) {
    this.getRoot = getRoot;
    this.lnrLogin = lnrLogin;
    this.tvSkip = tvSkip;
    this.txtPrivacy = txtPrivacy;
    this.txtTerm = txtTerm;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return getRoot;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; false keeps the return value as the
    // inflated root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The order matters for error reporting. If lnr_login resolves but tv_skip does not, the
      // block is left with id equal to R.id.tv_skip, and that name appears in the exception.
      id = R.id.lnr_login;
      LinearLayout lnrLogin = (LinearLayout) c.a(rootView, id);
      if (lnrLogin == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      CustomButton tvSkip = (CustomButton) c.a(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      CustomButton txtPrivacy = (CustomButton) c.a(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_term;
      CustomButton txtTerm = (CustomButton) c.a(rootView, id);
      if (txtTerm == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast fails with a
      // ClassCastException even when all four children were found.
      return new LoginBinding((LinearLayout) rootView, lnrLogin, tvSkip, txtPrivacy, txtTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
