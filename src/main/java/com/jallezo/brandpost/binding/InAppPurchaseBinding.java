/*
 * Inflates or wraps the activity_inapp layout and keeps typed references to its LinearLayout root
 * and seventeen named descendants. These cover three plan buttons, the plan name and price texts,
 * a close image, a progress bar, two scroll containers and several text views. inflate creates the
 * hierarchy and passes its root to bind, and bind can also take a view inflated elsewhere. bind
 * resolves the seventeen ids one after another and stops at the first that comes back null. No
 * binding is built unless every view is present.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomTextView;

public final class InAppPurchaseBinding implements b {
  /**
   * Despite its name this is a field, not a method; a() returns this same LinearLayout, which is
   * the rootView that bind received.
   */
  @NonNull
  public final LinearLayout getRoot;

  @NonNull
  public final LinearLayout btnOneMonth;

  @NonNull
  public final LinearLayout btnSix;

  @NonNull
  public final LinearLayout btnYear;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView txtOneMonth;

  @NonNull
  public final CustomTextView txtOneMonthPrice;

  @NonNull
  public final CustomTextView txtOneYear;

  @NonNull
  public final CustomTextView txtOneYearPrice;

  @NonNull
  public final CustomTextView txtPopular;

  @NonNull
  public final CustomTextView txtPrivacy;

  @NonNull
  public final CustomTextView txtPurchase;

  @NonNull
  public final CustomTextView txtSixMonths;

  @NonNull
  public final CustomTextView txtSixMonthPrice;

  @NonNull
  public final CustomTextView txtTerm;

  /**
   * The constructor stores the references without checking them; bind is what makes sure none is
   * null before calling it.
   */
  public InAppPurchaseBinding(@NonNull LinearLayout getRoot, @NonNull LinearLayout btnOneMonth,
      @NonNull LinearLayout btnSix, @NonNull LinearLayout btnYear,
      @NonNull HorizontalScrollView hsv, @NonNull AppCompatImageView imgClose,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView txtOneMonth, @NonNull CustomTextView txtOneMonthPrice,
      @NonNull CustomTextView txtOneYear, @NonNull CustomTextView txtOneYearPrice,
      @NonNull CustomTextView txtPopular, @NonNull CustomTextView txtPrivacy,
      @NonNull CustomTextView txtPurchase, @NonNull CustomTextView txtSixMonths,
      @NonNull CustomTextView txtSixMonthPrice, @NonNull CustomTextView txtTerm) {
    this.getRoot = getRoot;
    this.btnOneMonth = btnOneMonth;
    this.btnSix = btnSix;
    this.btnYear = btnYear;
    this.hsv = hsv;
    this.imgClose = imgClose;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.txtOneMonth = txtOneMonth;
    this.txtOneMonthPrice = txtOneMonthPrice;
    this.txtOneYear = txtOneYear;
    this.txtOneYearPrice = txtOneYearPrice;
    this.txtPopular = txtPopular;
    this.txtPrivacy = txtPrivacy;
    this.txtPurchase = txtPurchase;
    this.txtSixMonths = txtSixMonths;
    this.txtSixMonthPrice = txtSixMonthPrice;
    this.txtTerm = txtTerm;
  }

  /**
   * Returns the stored root directly; nothing is inflated or looked up again.
   */
  @Override
  @NonNull
  public LinearLayout a() {
    return getRoot;
  }

  @NonNull
  public static InAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root the parent's layout parameters but
    // returns the root itself rather than the parent, so bind receives the activity_inapp root.
    View root = inflater.inflate(R.layout.activity_inapp, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPurchaseBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports when several are missing. For
      // example, with both btn_six and txt_term absent, id still holds R.id.btn_six when the block
      // is left, so only btn_six is named.
      id = R.id.btn_one_month;
      LinearLayout btnOneMonth = (LinearLayout) c.a(rootView, id);
      if (btnOneMonth == null) {
        break missingId;
      }

      id = R.id.btn_six;
      LinearLayout btnSix = (LinearLayout) c.a(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btn_year;
      LinearLayout btnYear = (LinearLayout) c.a(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = (HorizontalScrollView) c.a(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = (AppCompatImageView) c.a(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) c.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_onemonth;
      CustomTextView txtOneMonth = (CustomTextView) c.a(rootView, id);
      if (txtOneMonth == null) {
        break missingId;
      }

      id = R.id.txt_onemonth_price;
      CustomTextView txtOneMonthPrice = (CustomTextView) c.a(rootView, id);
      if (txtOneMonthPrice == null) {
        break missingId;
      }

      id = R.id.txt_oneyear;
      CustomTextView txtOneYear = (CustomTextView) c.a(rootView, id);
      if (txtOneYear == null) {
        break missingId;
      }

      id = R.id.txt_oneyear_price;
      CustomTextView txtOneYearPrice = (CustomTextView) c.a(rootView, id);
      if (txtOneYearPrice == null) {
        break missingId;
      }

      id = R.id.txt_popular;
      CustomTextView txtPopular = (CustomTextView) c.a(rootView, id);
      if (txtPopular == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      CustomTextView txtPrivacy = (CustomTextView) c.a(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_purchase;
      CustomTextView txtPurchase = (CustomTextView) c.a(rootView, id);
      if (txtPurchase == null) {
        break missingId;
      }

      id = R.id.txt_six_months;
      CustomTextView txtSixMonths = (CustomTextView) c.a(rootView, id);
      if (txtSixMonths == null) {
        break missingId;
      }

      id = R.id.txt_sixmonth_price;
      CustomTextView txtSixMonthPrice = (CustomTextView) c.a(rootView, id);
      if (txtSixMonthPrice == null) {
        break missingId;
      }

      id = R.id.txt_term;
      CustomTextView txtTerm = (CustomTextView) c.a(rootView, id);
      if (txtTerm == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The arguments must
      // follow the constructor's parameter order: many share the CustomTextView type, so swapping
      // two of them would still compile but would store the wrong views in the fields.
      return new InAppPurchaseBinding((LinearLayout) rootView, btnOneMonth, btnSix, btnYear, hsv,
          imgClose, progressBar, scrollView, txtOneMonth, txtOneMonthPrice, txtOneYear,
          txtOneYearPrice, txtPopular, txtPrivacy, txtPurchase, txtSixMonths, txtSixMonthPrice,
          txtTerm);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view readably instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
