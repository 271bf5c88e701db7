/*
 * Binds the activity_shapecrop layout, a LinearLayout root with many child views, including two
 * sub-layouts exposed as BannerBinding and LayoutErrorBinding. inflate builds the tree detached,
 * adds the root to parent only on request, and hands it to bind. bind walks a fixed sequence of
 * ids, asks c.a for each, casts the result, and throws a NullPointerException naming the first id
 * that yields null. The two sub-layout views go through their own bind calls at their place in
 * that sequence. The finished object only holds references, and its a() override returns the root.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.poster.zoomview.ZoomImageView;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.MyCardView;

public final class ShapeCropBinding implements b {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the object BannerBinding.bind returned for the view under R.id.banner, not that view
   * itself.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatImageView bgTrans;

  @NonNull
  public final AppCompatImageView bgimage;

  @NonNull
  public final LinearLayoutCompat btnBlur;

  @NonNull
  public final LinearLayoutCompat btnShapes;

  @NonNull
  public final AppCompatImageView btnStickerpickcolor;

  @NonNull
  public final LinearLayoutCompat btnbackground;

  @NonNull
  public final LinearLayoutCompat btncolor;

  @NonNull
  public final LinearLayoutCompat btngradient;

  @NonNull
  public final AppCompatImageButton buttonDone;

  @NonNull
  public final AppCompatImageButton buttontrans;

  /**
   * Like banner, this is a nested binding, built by LayoutErrorBinding.bind from the view under
   * R.id.error.
   */
  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final MyCardView frameMycardview;

  /**
   * bind casts the view under R.id.image straight to ZoomImageView, so the layout must declare
   * that class, or a subclass, there.
   */
  @NonNull
  public final ZoomImageView image;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Uses the same id name, img_bg, as the festival row binding, which casts it to
   * DynamicHeightImageView. Each binding casts only against its own layout, so the two types are
   * independent.
   */
  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView imgBlur;

  @NonNull
  public final AppCompatImageView imgColor;

  @NonNull
  public final AppCompatImageView imgGradient;

  @NonNull
  public final AppCompatImageView imgSahpe;

  @NonNull
  public final AppCompatImageView ivClosePattern;

  @NonNull
  public final LinearLayout layBlur;

  @NonNull
  public final LinearLayout layPattern;

  @NonNull
  public final LinearLayout layoutBlurView;

  @NonNull
  public final LinearLayout lnrMainBottombar;

  @NonNull
  public final LinearLayout lnrRv;

  @NonNull
  public final LinearLayout lnrShapecolor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relData;

  @NonNull
  public final RecyclerView rvGradient;

  @NonNull
  public final RecyclerView rvPattern;

  @NonNull
  public final RecyclerView rvPatternCate;

  @NonNull
  public final RecyclerView rvShapecolor;

  @NonNull
  public final RecyclerView rvShapecrop;

  @NonNull
  public final RecyclerView rvShapegradient;

  @NonNull
  public final AppCompatSeekBar skBlurOpacity;

  @NonNull
  public final CustomTextView tvBlurOpacity;

  @NonNull
  public final CustomTextView txtBg;

  @NonNull
  public final CustomTextView txtBlur;

  @NonNull
  public final CustomTextView txtColor;

  @NonNull
  public final CustomTextView txtGradient;

  @NonNull
  public final CustomTextView txtSahpe;

  /**
   * Takes every view by position in field order. Many parameters share a type (AppCompatImageView,
   * LinearLayoutCompat, LinearLayout, RecyclerView, CustomTextView), so swapping two of the same
   * type compiles and silently stores the wrong view in a field.
   */
  public ShapeCropBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
      @NonNull AppCompatImageView bgTrans, @NonNull AppCompatImageView bgimage,
      @NonNull LinearLayoutCompat btnBlur, @NonNull LinearLayoutCompat btnShapes,
      @NonNull AppCompatImageView btnStickerpickcolor,
      @NonNull LinearLayoutCompat btnbackground, @NonNull LinearLayoutCompat btncolor,
      @NonNull LinearLayoutCompat btngradient, @NonNull AppCompatImageButton buttonDone,
      @NonNull AppCompatImageButton buttontrans, @NonNull LayoutErrorBinding error,
      @NonNull MyCardView frameMycardview, @NonNull ZoomImageView image,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgBg,
      @NonNull AppCompatImageView imgBlur, @NonNull AppCompatImageView imgColor,
      @NonNull AppCompatImageView imgGradient, @NonNull AppCompatImageView imgSahpe,
      @NonNull AppCompatImageView ivClosePattern, @NonNull LinearLayout layBlur,
      @NonNull LinearLayout layPattern, @NonNull LinearLayout layoutBlurView,
      @NonNull LinearLayout lnrMainBottombar, @NonNull LinearLayout lnrRv,
      @NonNull LinearLayout lnrShapecolor, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relData, @NonNull RecyclerView rvGradient,
      @NonNull RecyclerView rvPattern, @NonNull RecyclerView rvPatternCate,
      @NonNull RecyclerView rvShapecolor, @NonNull RecyclerView rvShapecrop,
      @NonNull RecyclerView rvShapegradient, @NonNull AppCompatSeekBar skBlurOpacity,
      @NonNull CustomTextView tvBlurOpacity, @NonNull CustomTextView txtBg,
      @NonNull CustomTextView txtBlur, @NonNull CustomTextView txtColor,
      @NonNull CustomTextView txtGradient, @NonNull CustomTextView txtSahpe) {
    this.rootView = rootView;
    this.banner = banner;
    this.bgTrans = bgTrans;
    this.bgimage = bgimage;
    this.btnBlur = btnBlur;
    this.btnShapes = btnShapes;
    this.btnStickerpickcolor = btnStickerpickcolor;
    this.btnbackground = btnbackground;
    this.btncolor = btncolor;
    this.btngradient = btngradient;
    this.buttonDone = buttonDone;
    this.buttontrans = buttontrans;
    this.error = error;
    this.frameMycardview = frameMycardview;
    this.image = image;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgBlur = imgBlur;
    this.imgColor = imgColor;
    this.imgGradient = imgGradient;
    this.imgSahpe = imgSahpe;
    this.ivClosePattern = ivClosePattern;
    this.layBlur = layBlur;
    this.layPattern = layPattern;
    this.layoutBlurView = layoutBlurView;
    this.lnrMainBottombar = lnrMainBottombar;
    this.lnrRv = lnrRv;
    this.lnrShapecolor = lnrShapecolor;
    this.progressBar = progressBar;
    this.relData = relData;
    this.rvGradient = rvGradient;
    this.rvPattern = rvPattern;
    this.rvPatternCate = rvPatternCate;
    this.rvShapecolor = rvShapecolor;
    this.rvShapecrop = rvShapecrop;
    this.rvShapegradient = rvShapegradient;
    this.skBlurOpacity = skBlurOpacity;
    this.tvBlurOpacity = tvBlurOpacity;
    this.txtBg = txtBg;
    this.txtBlur = txtBlur;
    this.txtColor = txtColor;
    this.txtGradient = txtGradient;
    this.txtSahpe = txtSahpe;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static ShapeCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the LinearLayout root even when parent
    // is given. parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_shapecrop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeCropBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so breaking out of this block reports exactly the lookup
    // that failed. Everything resolved before it is discarded, including any nested binding
    // already built.
    missingId: {
      id = R.id.banner;
      // Fetched as a plain View because it is handed to BannerBinding.bind rather than stored.
      View banner = c.a(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates ahead
      // of a missing bg_trans or any later id.
      BannerBinding bannerBinding = BannerBinding.bind(banner);

      id = R.id.bg_trans;
      // Each typed lookup casts without checking. A view of another class under the id throws
      // ClassCastException rather than the missing-view NullPointerException.
      AppCompatImageView bgTrans = (AppCompatImageView) c.a(rootView, id);
      if (bgTrans == null) {
        break missingId;
      }

      id = R.id.bgimage;
      AppCompatImageView bgimage = (AppCompatImageView) c.a(rootView, id);
      if (bgimage == null) {
        break missingId;
      }

      id = R.id.btnBlur;
      LinearLayoutCompat btnBlur = (LinearLayoutCompat) c.a(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btnShapes;
      LinearLayoutCompat btnShapes = (LinearLayoutCompat) c.a(rootView, id);
      if (btnShapes == null) {
        break missingId;
      }

      id = R.id.btnStickerpickcolor;
      AppCompatImageView btnStickerpickcolor = (AppCompatImageView) c.a(rootView, id);
      if (btnStickerpickcolor == null) {
        break missingId;
      }

      id = R.id.btnbackground;
      LinearLayoutCompat btnbackground = (LinearLayoutCompat) c.a(rootView, id);
      if (btnbackground == null) {
        break missingId;
      }

      id = R.id.btncolor;
      LinearLayoutCompat btncolor = (LinearLayoutCompat) c.a(rootView, id);
      if (btncolor == null) {
        break missingId;
      }

      id = R.id.btngradient;
      LinearLayoutCompat btngradient = (LinearLayoutCompat) c.a(rootView, id);
      if (btngradient == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      // buttonDone and buttontrans are cast to AppCompatImageButton, not AppCompatImageView like
      // their neighbours, so the layout elements must be image buttons.
      AppCompatImageButton buttonDone = (AppCompatImageButton) c.a(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttontrans;
      AppCompatImageButton buttontrans = (AppCompatImageButton) c.a(rootView, id);
      if (buttontrans == null) {
        break missingId;
      }

      id = R.id.error;
      // Fetched as a plain View for the second nested binding. It is checked in sequence between
      // buttontrans and frame_mycardview, so a missing error view is reported before any later id.
      View error = c.a(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates before frame_mycardview and the rest are
      // looked up.
      LayoutErrorBinding errorBinding = LayoutErrorBinding.bind(error);

      id = R.id.frame_mycardview;
      MyCardView frameMycardview = (MyCardView) c.a(rootView, id);
      if (frameMycardview == null) {
        break missingId;
      }

      id = R.id.image;
      ZoomImageView image = (ZoomImageView) c.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_back;
      // img_back is also looked up by the custom-frame dialog binding. Each bind passes its own
      // root, and both cast the view to AppCompatImageView.
      AppCompatImageView imgBack = (AppCompatImageView) c.a(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView imgBg = (AppCompatImageView) c.a(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_blur;
      AppCompatImageView imgBlur = (AppCompatImageView) c.a(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.img_color;
      AppCompatImageView imgColor = (AppCompatImageView) c.a(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.img_gradient;
      AppCompatImageView imgGradient = (AppCompatImageView) c.a(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.img_sahpe;
      AppCompatImageView imgSahpe = (AppCompatImageView) c.a(rootView, id);
      if (imgSahpe == null) {
        break missingId;
      }

      id = R.id.iv_close_pattern;
      AppCompatImageView ivClosePattern = (AppCompatImageView) c.a(rootView, id);
      if (ivClosePattern == null) {
        break missingId;
      }

      id = R.id.lay_blur;
      LinearLayout layBlur = (LinearLayout) c.a(rootView, id);
      if (layBlur == null) {
        break missingId;
      }

      id = R.id.lay_pattern;
      LinearLayout layPattern = (LinearLayout) c.a(rootView, id);
      if (layPattern == null) {
        break missingId;
      }

      id = R.id.layoutBlurView;
      LinearLayout layoutBlurView = (LinearLayout) c.a(rootView, id);
      if (layoutBlurView == null) {
        break missingId;
      }

      id = R.id.lnr_main_bottombar;
      LinearLayout lnrMainBottombar = (LinearLayout) c.a(rootView, id);
      if (lnrMainBottombar == null) {
        break missingId;
      }

      id = R.id.lnr_rv;
      LinearLayout lnrRv = (LinearLayout) c.a(rootView, id);
      if (lnrRv == null) {
        break missingId;
      }

      id = R.id.lnr_shapecolor;
      LinearLayout lnrShapecolor = (LinearLayout) c.a(rootView, id);
      if (lnrShapecolor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Same id name as the festival row's progress bar; both bindings cast it to ProgressBar.
      ProgressBar progressBar = (ProgressBar) c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_data;
      RelativeLayout relData = (RelativeLayout) c.a(rootView, id);
      if (relData == null) {
        break missingId;
      }

      id = R.id.rv_gradient;
      // Six RecyclerView lookups follow in a row. A missing one is reported by its own id, for
      // example rv_pattern_cate, even if later lists are missing too, because the first null ends
      // the walk.
      RecyclerView rvGradient = (RecyclerView) c.a(rootView, id);
      if (rvGradient == null) {
        break missingId;
      }

      id = R.id.rv_pattern;
      RecyclerView rvPattern = (RecyclerView) c.a(rootView, id);
      if (rvPattern == null) {
        break missingId;
      }

      id = R.id.rv_pattern_cate;
      RecyclerView rvPatternCate = (RecyclerView) c.a(rootView, id);
      if (rvPatternCate == null) {
        break missingId;
      }

      id = R.id.rv_shapecolor;
      RecyclerView rvShapecolor = (RecyclerView) c.a(rootView, id);
      if (rvShapecolor == null) {
        break missingId;
      }

      id = R.id.rv_shapecrop;
      RecyclerView rvShapecrop = (RecyclerView) c.a(rootView, id);
      if (rvShapecrop == null) {
        break missingId;
      }

      id = R.id.rv_shapegradient;
      RecyclerView rvShapegradient = (RecyclerView) c.a(rootView, id);
      if (rvShapegradient == null) {
        break missingId;
      }

      id = R.id.sk_blur_opacity;
      // bind only stores the seek bar and its label; it sets no listener, range or text on either.
      AppCompatSeekBar skBlurOpacity = (AppCompatSeekBar) c.a(rootView, id);
      if (skBlurOpacity == null) {
        break missingId;
      }

      id = R.id.tv_blur_opacity;
      CustomTextView tvBlurOpacity = (CustomTextView) c.a(rootView, id);
      if (tvBlurOpacity == null) {
        break missingId;
      }

      id = R.id.txt_bg;
      CustomTextView txtBg = (CustomTextView) c.a(rootView, id);
      if (txtBg == null) {
        break missingId;
      }

      id = R.id.txt_blur;
      CustomTextView txtBlur = (CustomTextView) c.a(rootView, id);
      if (txtBlur == null) {
        break missingId;
      }

      id = R.id.txt_color;
      CustomTextView txtColor = (CustomTextView) c.a(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txt_gradient;
      CustomTextView txtGradient = (CustomTextView) c.a(rootView, id);
      if (txtGradient == null) {
        break missingId;
      }

      id = R.id.txt_sahpe;
      // Last lookup. If it succeeds, every required id has been found and the constructor call
      // below runs.
      CustomTextView txtSahpe = (CustomTextView) c.a(rootView, id);
      if (txtSahpe == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The two nested bindings go where banner and
      // error sit, and the root is cast to LinearLayout, which throws ClassCastException for a
      // layout with another top element.
      return new ShapeCropBinding((LinearLayout) rootView, bannerBinding, bgTrans, bgimage, btnBlur,
          btnShapes, btnStickerpickcolor, btnbackground, btncolor, btngradient, buttonDone,
          buttontrans, errorBinding, frameMycardview, image, imgBack, imgBg, imgBlur, imgColor,
          imgGradient, imgSahpe, ivClosePattern, layBlur, layPattern, layoutBlurView,
          lnrMainBottombar, lnrRv, lnrShapecolor, progressBar, relData, rvGradient, rvPattern,
          rvPatternCate, rvShapecolor, rvShapecrop, rvShapegradient, skBlurOpacity, tvBlurOpacity,
          txtBg, txtBlur, txtColor, txtGradient, txtSahpe);
    }
    // Example: if only lay_pattern is absent, every earlier lookup and both nested binds succeed,
    // id holds R.id.lay_pattern, and the message is the fixed prefix followed by its
    // package:id/lay_pattern name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
