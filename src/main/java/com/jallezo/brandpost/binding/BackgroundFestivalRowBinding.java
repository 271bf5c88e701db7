package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightImageView;

/**
 * Holds the views of R.layout.row_background_festivals. Nothing is cached beyond these final
 * fields, so each bind call repeats all twelve lookups.
 */
public final class BackgroundFestivalRowBinding implements b {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DynamicHeightImageView imgBg;

  @NonNull
  public final View endMarker;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final DynamicHeightImageView imgFrame;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final AppCompatImageView imgViewall;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayout lnrViewall;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtViewall;

  public BackgroundFestivalRowBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightImageView imgBg, @NonNull View endMarker, @NonNull AppCompatImageView imgDelete,
      @NonNull DynamicHeightImageView imgFrame, @NonNull AppCompatImageView imgPremium,
      @NonNull AppCompatImageView imgViewall, @NonNull View itemDivider, @NonNull LinearLayout lnrViewall,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtTitle, @NonNull CustomTextView txtViewall) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.endMarker = endMarker;
    this.imgDelete = imgDelete;
    this.imgFrame = imgFrame;
    this.imgPremium = imgPremium;
    this.imgViewall = imgViewall;
    this.itemDivider = itemDivider;
    this.lnrViewall = lnrViewall;
    this.progressBar = progressBar;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
    this.txtViewall = txtViewall;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static BackgroundFestivalRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundFestivalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching and added manually only on request. This keeps the
    // root passed to bind the row itself. A true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.row_background_festivals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundFestivalRowBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first null and id keeps its value for the error message, so every
    // assignment must stay above its own lookup.
    missingId: {
      id = R.id.img_bg;
      // imgBg and imgFrame must be DynamicHeightImageView in the layout. A plain ImageView under
      // these ids fails the cast instead of reporting a missing view.
      DynamicHeightImageView imgBg = (DynamicHeightImageView) c.a(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.end_marker;
      View endMarker = c.a(rootView, id);
      if (endMarker == null) {
        break missingId;
      }

      id = R.id.img_delete;
      AppCompatImageView imgDelete = (AppCompatImageView) c.a(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_frame;
      DynamicHeightImageView imgFrame = (DynamicHeightImageView) c.a(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.img_premium;
      AppCompatImageView imgPremium = (AppCompatImageView) c.a(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.img_viewall;
      AppCompatImageView imgViewall = (AppCompatImageView) c.a(rootView, id);
      if (imgViewall == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = c.a(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.lnr_viewall;
      LinearLayout lnrViewall = (LinearLayout) c.a(rootView, id);
      if (lnrViewall == null) {
        break missingId;
      }

      // This layout also uses R.id.progressBar. The lookup is made from this rootView only, so the
      // id is reported by the same resource name whichever layout it is missing from.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_date;
      CustomTextView txtDate = (CustomTextView) c.a(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = (CustomTextView) c.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_viewall;
      CustomTextView txtViewall = (CustomTextView) c.a(rootView, id);
      if (txtViewall == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException. Argument order
      // must match the constructor, where several parameters share a type and a swap would still
      // compile.
      return new BackgroundFestivalRowBinding((LinearLayout) rootView, imgBg, endMarker, imgDelete, imgFrame,
          imgPremium, imgViewall, itemDivider, lnrViewall, progressBar, txtDate, txtTitle, txtViewall);
    }
    // Reached only after a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
