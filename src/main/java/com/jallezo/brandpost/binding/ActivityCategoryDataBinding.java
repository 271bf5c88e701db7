/*
 * Gives typed access to the views of the activity_categorydata layout. The inflate overloads load
 * the layout and hand its root to bind. bind looks up each required child by id, in a fixed order,
 * and passes the banner child through BannerBinding.bind. It then builds an instance from the
 * results. A binding is returned only after every lookup has succeeded; otherwise bind throws a
 * NullPointerException naming the first view it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomButton;
import com.jallezo.brandpost.view.CustomEditText;
import com.jallezo.brandpost.view.CustomTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCategoryDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the layout's root to
   * LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested BannerBinding produced from the banner child, not the banner view itself.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final CustomButton btnSuggestion;

  @NonNull
  public final FloatingActionButton floatingActionCalendar;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgCal;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgCloseDate;

  @NonNull
  public final LinearLayout lnrNocate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relDate;

  @NonNull
  public final RelativeLayout relText;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CustomEditText searchView;

  @NonNull
  public final CustomTextView txtCatedata;

  @NonNull
  public final CustomTextView txtCategory;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtSuggestion;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Stores the arguments without checking them; only bind guarantees that each one was actually
   * found in the layout.
   */
  public ActivityCategoryDataBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding banner, @NonNull CustomButton btnSuggestion,
      @NonNull FloatingActionButton floatingActionCalendar, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgCal, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgCloseDate, @NonNull LinearLayout lnrNocate,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relDate,
      @NonNull RelativeLayout relText, @NonNull RecyclerView rvCategory,
      @NonNull CustomEditText searchView, @NonNull CustomTextView txtCatedata,
      @NonNull CustomTextView txtCategory, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtSuggestion, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSuggestion = btnSuggestion;
    this.floatingActionCalendar = floatingActionCalendar;
    this.imgBack = imgBack;
    this.imgCal = imgCal;
    this.imgClose = imgClose;
    this.imgCloseDate = imgCloseDate;
    this.lnrNocate = lnrNocate;
    this.progressBar = progressBar;
    this.relDate = relDate;
    this.relText = relText;
    this.rvCategory = rvCategory;
    this.searchView = searchView;
    this.txtCatedata = txtCatedata;
    this.txtCategory = txtCategory;
    this.txtDate = txtDate;
    this.txtSuggestion = txtSuggestion;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_* attributes from the XML are not turned into layout
   * params.
   */
  @NonNull
  public static ActivityCategoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, while parent still supplies the
    // root's layout params. Attaching with inflate itself would make it return the parent, so bind
    // would get the wrong root. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_categorydata, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView, so
    // attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryDataBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, when the block is left early, it holds the id of the
    // view that was just found missing.
    int id;
    // Any break skips the return and falls through to the throw after the block. Lookups run in
    // the order written, so if both banner and btn_suggestion are absent, the error names banner.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Only the resulting BannerBinding is kept for the constructor; the raw banner view is not
      // stored.
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.btn_suggestion;
      CustomButton btnSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestion == null) {
        break missingId;
      }

      id = R.id.floating_action_calendar;
      FloatingActionButton floatingActionCalendar = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionCalendar == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cal;
      AppCompatImageView imgCal = ViewBindings.findChildViewById(rootView, id);
      if (imgCal == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_close_date;
      AppCompatImageView imgCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDate == null) {
        break missingId;
      }

      id = R.id.lnr_nocate;
      LinearLayout lnrNocate = ViewBindings.findChildViewById(rootView, id);
      if (lnrNocate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_date;
      RelativeLayout relDate = ViewBindings.findChildViewById(rootView, id);
      if (relDate == null) {
        break missingId;
      }

      id = R.id.rel_text;
      RelativeLayout relText = ViewBindings.findChildViewById(rootView, id);
      if (relText == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.search_view;
      CustomEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txt_catedata;
      CustomTextView txtCatedata = ViewBindings.findChildViewById(rootView, id);
      if (txtCatedata == null) {
        break missingId;
      }

      id = R.id.txt_category;
      CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_suggestion;
      CustomTextView txtSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestion == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityCategoryDataBinding((LinearLayout) rootView, binding_banner, btnSuggestion,
          floatingActionCalendar, imgBack, imgCal, imgClose, imgCloseDate, lnrNocate, progressBar,
          relDate, relText, rvCategory, searchView, txtCatedata, txtCategory, txtDate,
          txtSuggestion, txtTitle);
    }
    // Converts the numeric id held in id into its full resource name (package:id/entry), so the
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
