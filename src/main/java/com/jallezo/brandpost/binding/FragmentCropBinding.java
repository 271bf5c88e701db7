/*
 * Holds typed references to the crop screen in R.layout.fragment_crop: nine CustomButtons, three
 * AppCompatImageButtons, a CropImageView from the simplecropview library, a back image and a
 * HorizontalScrollView. Both inflate overloads load the layout and pass its root to bind. bind
 * resolves all fifteen children by ID in a fixed order and calls the constructor once every one is
 * found. The root must be a LinearLayout and is kept as rootView; no field is reassigned after
 * construction.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomButton;
import com.isseiaoki.simplecropview.CropImageView;

public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Ratio button fields write the ratio with an x while their IDs use an underscore: button1x1
   * comes from button1_1, button16x9 from button16_9, and so on through button9x16.
   */
  @NonNull
  public final CustomButton button1x1;

  @NonNull
  public final CustomButton button16x9;

  @NonNull
  public final CustomButton button3x4;

  @NonNull
  public final CustomButton button4x3;

  @NonNull
  public final CustomButton button9x16;

  @NonNull
  public final CustomButton buttonCircle;

  @NonNull
  public final CustomButton buttonCustom;

  /**
   * buttonDone, buttonRotateLeft and buttonRotateRight are AppCompatImageButtons, unlike the
   * CustomButton fields around them; the type here must match the widget class in the layout.
   */
  @NonNull
  public final AppCompatImageButton buttonDone;

  @NonNull
  public final CustomButton buttonFitImage;

  @NonNull
  public final CustomButton buttonFree;

  @NonNull
  public final AppCompatImageButton buttonRotateLeft;

  @NonNull
  public final AppCompatImageButton buttonRotateRight;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final HorizontalScrollView tabBar;

  public FragmentCropBinding(@NonNull LinearLayout rootView, @NonNull CustomButton button1x1,
      @NonNull CustomButton button16x9, @NonNull CustomButton button3x4,
      @NonNull CustomButton button4x3, @NonNull CustomButton button9x16,
      @NonNull CustomButton buttonCircle, @NonNull CustomButton buttonCustom,
      @NonNull AppCompatImageButton buttonDone, @NonNull CustomButton buttonFitImage,
      @NonNull CustomButton buttonFree, @NonNull AppCompatImageButton buttonRotateLeft,
      @NonNull AppCompatImageButton buttonRotateRight, @NonNull CropImageView cropImageView,
      @NonNull AppCompatImageView imgBack, @NonNull HorizontalScrollView tabBar) {
    this.rootView = rootView;
    this.button1x1 = button1x1;
    this.button16x9 = button16x9;
    this.button3x4 = button3x4;
    this.button4x3 = button4x3;
    this.button9x16 = button9x16;
    this.buttonCircle = buttonCircle;
    this.buttonCustom = buttonCustom;
    this.buttonDone = buttonDone;
    this.buttonFitImage = buttonFitImage;
    this.buttonFree = buttonFree;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.cropImageView = cropImageView;
    this.imgBack = imgBack;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the fragment_crop root rather than the
    // parent; when attachToParent is true the root is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // The first required view that is not found ends in the exception below.
    int id;
    // The order of lookups decides which ID is reported when several are missing: with button3_4
    // and tab_bar both absent, the break happens at button3_4 and tab_bar is never checked.
    missingId: {
      id = R.id.button1_1;
      CustomButton button1x1 = ViewBindings.findChildViewById(rootView, id);
      if (button1x1 == null) {
        break missingId;
      }

      id = R.id.button16_9;
      CustomButton button16x9 = ViewBindings.findChildViewById(rootView, id);
      if (button16x9 == null) {
        break missingId;
      }

      id = R.id.button3_4;
      CustomButton button3x4 = ViewBindings.findChildViewById(rootView, id);
      if (button3x4 == null) {
        break missingId;
      }

      id = R.id.button4_3;
      CustomButton button4x3 = ViewBindings.findChildViewById(rootView, id);
      if (button4x3 == null) {
        break missingId;
      }

      id = R.id.button9_16;
      CustomButton button9x16 = ViewBindings.findChildViewById(rootView, id);
      if (button9x16 == null) {
        break missingId;
      }

      id = R.id.buttonCircle;
      CustomButton buttonCircle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCircle == null) {
        break missingId;
      }

      id = R.id.buttonCustom;
      CustomButton buttonCustom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustom == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      // Each local's declared type must match the widget class in the layout; a view of another
      // class fails with ClassCastException at the assignment instead of reaching the null check.
      AppCompatImageButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonFitImage;
      CustomButton buttonFitImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonFitImage == null) {
        break missingId;
      }

      id = R.id.buttonFree;
      CustomButton buttonFree = ViewBindings.findChildViewById(rootView, id);
      if (buttonFree == null) {
        break missingId;
      }

      id = R.id.buttonRotateLeft;
      AppCompatImageButton buttonRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateLeft == null) {
        break missingId;
      }

      id = R.id.buttonRotateRight;
      AppCompatImageButton buttonRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateRight == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      HorizontalScrollView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter order, not a grouping by type, so
      // the image buttons sit among the CustomButtons; a new view must go into the field, the
      // constructor and this call at the same position.
      return new FragmentCropBinding((LinearLayout) rootView, button1x1, button16x9, button3x4,
          button4x3, button9x16, buttonCircle, buttonCustom, buttonDone, buttonFitImage,
          buttonFree, buttonRotateLeft, buttonRotateRight, cropImageView, imgBack, tabBar);
    }
    // Only reached by a break; getResourceName on the last assigned id gives the readable name of
    // the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
