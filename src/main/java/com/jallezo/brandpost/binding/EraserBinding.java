/*
 * Holds typed references to every required view of the activity_eraser layout: the brush and touch
 * image view, the tool buttons with their icons and labels, the seek bars and the toolbar images.
 * Callers either inflate the layout, which hands the new tree straight to bind, or call bind on a
 * tree they already have. bind looks up each child by id in one fixed order and stops at the first
 * absent one, so none of the views it checked is null in the holder it returns. The banner slot
 * holds a nested BannerBinding rather than a bare view.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.cutout.utils.BrushView;
import com.jallezo.brandpost.cutout.utils.TouchImageView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Fields are final and public, so callers read views straight from them; getRoot returns the same
 * object as the rootView field.
 */
public final class EraserBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Nested binding made from the view with id banner, not the view itself.
   */
  public final BannerBinding banner;

  public final BrushView brush;

  public final LinearLayoutCompat btnAuto;

  public final LinearLayoutCompat btnAutoAdavance;

  public final LinearLayoutCompat btnAutoAdavanceServer;

  public final LinearLayoutCompat btnEraser;

  public final LinearLayoutCompat btnLasso;

  public final LinearLayoutCompat btnRestore;

  public final LinearLayoutCompat btnZoom;

  /**
   * drawingImageView and brush are custom view classes; bind requires the layout to use these
   * exact classes or subclasses for their ids.
   */
  public final TouchImageView drawingImageView;

  public final AppCompatImageView fitBtn;

  public final RelativeLayout imageViewContainer;

  public final AppCompatImageView imgAuto;

  public final AppCompatImageView imgAutoAdavance;

  public final AppCompatImageView imgAutoAdavanceServer;

  public final AppCompatImageView imgBack;

  public final AppCompatImageView imgEraser;

  public final AppCompatImageView imgLasso;

  public final AppCompatImageView imgRestore;

  public final AppCompatImageView imgZoom;

  /**
   * offsetSeekBar and thresholdSeekBar are plain SeekBar fields while widthSeekBar is an
   * AppCompatSeekBar. bind looks each one up with the matching type, so changing a widget class in
   * the layout means changing the field, the lookup and the constructor parameter together.
   */
  public final SeekBar offsetSeekBar;

  public final ProgressBar progressBar;

  public final AppCompatImageView redoBtn;

  public final AppCompatImageView resetBtn;

  public final AppCompatImageView shareBtn;

  public final CustomTextView threshold;

  public final LinearLayout thresholdContainer;

  public final SeekBar thresholdSeekBar;

  public final CustomTextView txtAuto;

  public final CustomTextView txtAutoAdavance;

  public final CustomTextView txtAutoAdavanceServer;

  public final CustomTextView txtEraser;

  public final CustomTextView txtLasso;

  public final CustomTextView txtRestore;

  public final CustomTextView txtZoom;

  public final AppCompatImageView undoBtn;

  public final LinearLayout widthContainer;

  public final AppCompatSeekBar widthSeekBar;

  public final CustomTextView widthText;

  /**
   * Parameters follow the field order. Many share a type, so swapping two of them, such as two
   * CustomTextView labels, still compiles but wires the wrong views.
   */
  public EraserBinding(LinearLayout rootView, BannerBinding banner,
      BrushView brush, LinearLayoutCompat btnAuto,
      LinearLayoutCompat btnAutoAdavance,
      LinearLayoutCompat btnAutoAdavanceServer, LinearLayoutCompat btnEraser,
      LinearLayoutCompat btnLasso, LinearLayoutCompat btnRestore,
      LinearLayoutCompat btnZoom, TouchImageView drawingImageView,
      AppCompatImageView fitBtn, RelativeLayout imageViewContainer,
      AppCompatImageView imgAuto, AppCompatImageView imgAutoAdavance,
      AppCompatImageView imgAutoAdavanceServer, AppCompatImageView imgBack,
      AppCompatImageView imgEraser, AppCompatImageView imgLasso,
      AppCompatImageView imgRestore, AppCompatImageView imgZoom,
      SeekBar offsetSeekBar, ProgressBar progressBar,
      AppCompatImageView redoBtn, AppCompatImageView resetBtn,
      AppCompatImageView shareBtn, CustomTextView threshold,
      LinearLayout thresholdContainer, SeekBar thresholdSeekBar,
      CustomTextView txtAuto, CustomTextView txtAutoAdavance,
      CustomTextView txtAutoAdavanceServer, CustomTextView txtEraser,
      CustomTextView txtLasso, CustomTextView txtRestore,
      CustomTextView txtZoom, AppCompatImageView undoBtn,
      LinearLayout widthContainer, AppCompatSeekBar widthSeekBar,
      CustomTextView widthText) {
    // Assignment order has no effect; each field is set exactly once here.
    this.rootView = rootView;
    this.banner = banner;
    this.brush = brush;
    this.btnAuto = btnAuto;
    this.btnAutoAdavance = btnAutoAdavance;
    this.btnAutoAdavanceServer = btnAutoAdavanceServer;
    this.btnEraser = btnEraser;
    this.btnLasso = btnLasso;
    this.btnRestore = btnRestore;
    this.btnZoom = btnZoom;
    this.drawingImageView = drawingImageView;
    this.fitBtn = fitBtn;
    this.imageViewContainer = imageViewContainer;
    this.imgAuto = imgAuto;
    this.imgAutoAdavance = imgAutoAdavance;
    this.imgAutoAdavanceServer = imgAutoAdavanceServer;
    this.imgBack = imgBack;
    this.imgEraser = imgEraser;
    this.imgLasso = imgLasso;
    this.imgRestore = imgRestore;
    this.imgZoom = imgZoom;
    this.offsetSeekBar = offsetSeekBar;
    this.progressBar = progressBar;
    this.redoBtn = redoBtn;
    this.resetBtn = resetBtn;
    this.shareBtn = shareBtn;
    this.threshold = threshold;
    this.thresholdContainer = thresholdContainer;
    this.thresholdSeekBar = thresholdSeekBar;
    this.txtAuto = txtAuto;
    this.txtAutoAdavance = txtAutoAdavance;
    this.txtAutoAdavanceServer = txtAutoAdavanceServer;
    this.txtEraser = txtEraser;
    this.txtLasso = txtLasso;
    this.txtRestore = txtRestore;
    this.txtZoom = txtZoom;
    this.undoBtn = undoBtn;
    this.widthContainer = widthContainer;
    this.widthSeekBar = widthSeekBar;
    this.widthText = widthText;
  }

  /**
   * Narrows the return type to LinearLayout, which bind guarantees by casting the root.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes have no parent to build LayoutParams from,
   * and the view is not attached anywhere.
   */
  public static EraserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EraserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand below so that bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_eraser, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but expects the activity_eraser root; lookups go in a fixed order and stop at
   * the first absent view.
   */
  public static EraserBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Leaving this block by break skips the return and falls through to the exception below. The
    // block never ends normally because its last statement is a return.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The banner is wrapped right away, before brush is looked up, so BannerBinding.bind runs
      // even when a later id in this list turns out to be absent.
      BannerBinding bindingBanner = BannerBinding.bind(banner);

      // Each step sets id before its lookup, so after a break id names the view that was absent.
      // If an assignment moved below its lookup, the message would name the previous view instead.
      id = R.id.brush;
      BrushView brush = ViewBindings.findChildViewById(rootView, id);
      if (brush == null) {
        break missingId;
      }

      id = R.id.btn_auto;
      LinearLayoutCompat btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_auto_adavance;
      LinearLayoutCompat btnAutoAdavance = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoAdavance == null) {
        break missingId;
      }

      id = R.id.btn_auto_adavance_server;
      LinearLayoutCompat btnAutoAdavanceServer = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoAdavanceServer == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      LinearLayoutCompat btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_lasso;
      LinearLayoutCompat btnLasso = ViewBindings.findChildViewById(rootView, id);
      if (btnLasso == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      LinearLayoutCompat btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // Example: if every view up to btn_restore is found but btn_zoom is absent, id still holds
      // R.id.btn_zoom at the break, and the thrown message ends with that id's resource name.
      id = R.id.btn_zoom;
      LinearLayoutCompat btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      // The variable's declared type sets the type of the result. A view with this id of some
      // other class makes the assignment throw ClassCastException rather than taking the
      // missing-id path.
      TouchImageView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.fitBtn;
      AppCompatImageView fitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fitBtn == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      RelativeLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.img_auto;
      AppCompatImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.img_auto_adavance;
      AppCompatImageView imgAutoAdavance = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoAdavance == null) {
        break missingId;
      }

      id = R.id.img_auto_adavance_server;
      AppCompatImageView imgAutoAdavanceServer = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoAdavanceServer == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_eraser;
      AppCompatImageView imgEraser = ViewBindings.findChildViewById(rootView, id);
      if (imgEraser == null) {
        break missingId;
      }

      id = R.id.img_lasso;
      AppCompatImageView imgLasso = ViewBindings.findChildViewById(rootView, id);
      if (imgLasso == null) {
        break missingId;
      }

      id = R.id.img_restore;
      AppCompatImageView imgRestore = ViewBindings.findChildViewById(rootView, id);
      if (imgRestore == null) {
        break missingId;
      }

      id = R.id.img_zoom;
      AppCompatImageView imgZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgZoom == null) {
        break missingId;
      }

      id = R.id.offsetSeekBar;
      // Looked up as SeekBar, so any SeekBar subclass in the layout satisfies it.
      SeekBar offsetSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      AppCompatImageView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      AppCompatImageView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      AppCompatImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.threshold;
      CustomTextView threshold = ViewBindings.findChildViewById(rootView, id);
      if (threshold == null) {
        break missingId;
      }

      // The ids mix camel case and underscores, and each must match the layout exactly, since the
      // R field names come from those ids.
      id = R.id.threshold_container;
      LinearLayout thresholdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdContainer == null) {
        break missingId;
      }

      id = R.id.thresholdSeekBar;
      SeekBar thresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSeekBar == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      CustomTextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_auto_adavance;
      CustomTextView txtAutoAdavance = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoAdavance == null) {
        break missingId;
      }

      id = R.id.txt_auto_adavance_server;
      CustomTextView txtAutoAdavanceServer = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoAdavanceServer == null) {
        break missingId;
      }

      id = R.id.txt_eraser;
      CustomTextView txtEraser = ViewBindings.findChildViewById(rootView, id);
      if (txtEraser == null) {
        break missingId;
      }

      id = R.id.txt_lasso;
      CustomTextView txtLasso = ViewBindings.findChildViewById(rootView, id);
      if (txtLasso == null) {
        break missingId;
      }

      id = R.id.txt_restore;
      CustomTextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      id = R.id.txt_zoom;
      CustomTextView txtZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtZoom == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      AppCompatImageView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      id = R.id.width_container;
      LinearLayout widthContainer = ViewBindings.findChildViewById(rootView, id);
      if (widthContainer == null) {
        break missingId;
      }

      id = R.id.widthSeekBar;
      // Only an AppCompatSeekBar or a subclass fits here, unlike the two plain SeekBar lookups
      // above.
      AppCompatSeekBar widthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (widthSeekBar == null) {
        break missingId;
      }

      // Last check; the holder is built only after every lookup has passed.
      id = R.id.widthText;
      CustomTextView widthText = ViewBindings.findChildViewById(rootView, id);
      if (widthText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, else ClassCastException. The arguments must
      // stay in constructor order, with the BannerBinding, not the banner view, in the second
      // slot.
      return new EraserBinding((LinearLayout) rootView, bindingBanner, brush, btnAuto,
          btnAutoAdavance, btnAutoAdavanceServer, btnEraser, btnLasso, btnRestore, btnZoom,
          drawingImageView, fitBtn, imageViewContainer, imgAuto, imgAutoAdavance,
          imgAutoAdavanceServer, imgBack, imgEraser, imgLasso, imgRestore, imgZoom, offsetSeekBar,
          progressBar, redoBtn, resetBtn, shareBtn, threshold, thresholdContainer, thresholdSeekBar,
          txtAuto, txtAutoAdavance, txtAutoAdavanceServer, txtEraser, txtLasso, txtRestore, txtZoom,
          undoBtn, widthContainer, widthSeekBar, widthText);
    }
    // getResourceName gives the package:type/entry form of the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view reaches callers of bind or inflate as that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
