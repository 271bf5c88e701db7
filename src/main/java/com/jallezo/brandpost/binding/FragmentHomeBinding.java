/*
 * Binds the home screen's layout to 38 child views, each held in a public final field. inflate
 * builds the view tree from fragment_home and passes its root to bind. bind looks every child up
 * by id in a fixed order and stops at the first one not found. Only when all are present does it
 * call the constructor, which stores the references unchanged; getRoot returns the RelativeLayout
 * root.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.MyViewPager;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is the inflated view itself, cast to RelativeLayout in bind; it is not looked up by
   * id.
   */
  public final RelativeLayout rootView;

  /**
   * Like every field below, set once by the constructor and never reassigned, so a binding stays
   * tied to the one view tree it was built from; a new tree needs a new binding.
   */
  public final AppCompatImageView imgBusiness;

  public final AppCompatImageView imgCustom;

  public final AppCompatImageView imgDaily;

  public final AppCompatImageView imgGod;

  public final AppCompatImageView imgInvitation;

  public final AppCompatImageView imgJob;

  public final AppCompatImageView imgPolitical;

  public final AppCompatImageView imgPoster;

  public final AppCompatImageView imgStory;

  public final AppCompatImageView imgVisiting;

  public final LinearLayout lnrBusinessCate;

  public final LinearLayout lnrCustomCate;

  public final LinearLayout lnrGeneral;

  public final LinearLayout lnrNativeAds;

  public final LinearLayout lnrSelectCate;

  public final LinearLayout lnrTrending;

  public final LinearLayout lnrTrendingPoster;

  public final LinearLayout lnrUpcoming;

  /**
   * Typed as MyViewPager, so the cast in bind fails if the layout puts another view class under
   * this id.
   */
  public final MyViewPager pagerAdvertise;

  public final ProgressBar pbUpcoming;

  public final ProgressBar progressBar;

  public final RecyclerView rvBusiness;

  public final RecyclerView rvCustom;

  public final RecyclerView rvDateUpcoming;

  public final RecyclerView rvGeneralCate;

  public final RecyclerView rvNativeAds;

  public final RecyclerView rvSelectBusiness;

  public final RecyclerView rvTranding;

  public final RecyclerView rvTrendingPoster;

  public final RecyclerView rvUpcoming;

  public final NestedScrollView scrollView;

  public final CustomTextView txtBusinessCate;

  public final CustomTextView txtBusinessname;

  public final CustomTextView txtCustomCate;

  public final CustomTextView txtDateNoData;

  public final CustomTextView txtGeneralcate;

  public final CustomTextView txtSelectBusiness;

  public final CustomTextView txtUpcoming;

  /**
   * Takes the root first and then the children in the same order as the field declarations. Many
   * parameters share a type, so swapping two of the same type still compiles but binds the wrong
   * views. It checks nothing for null, so calling it directly skips the checks bind makes.
   */
  public FragmentHomeBinding(RelativeLayout rootView,
      AppCompatImageView imgBusiness, AppCompatImageView imgCustom,
      AppCompatImageView imgDaily, AppCompatImageView imgGod,
      AppCompatImageView imgInvitation, AppCompatImageView imgJob,
      AppCompatImageView imgPolitical, AppCompatImageView imgPoster,
      AppCompatImageView imgStory, AppCompatImageView imgVisiting,
      LinearLayout lnrBusinessCate, LinearLayout lnrCustomCate,
      LinearLayout lnrGeneral, LinearLayout lnrNativeAds,
      LinearLayout lnrSelectCate, LinearLayout lnrTrending,
      LinearLayout lnrTrendingPoster, LinearLayout lnrUpcoming,
      MyViewPager pagerAdvertise, ProgressBar pbUpcoming,
      ProgressBar progressBar, RecyclerView rvBusiness,
      RecyclerView rvCustom, RecyclerView rvDateUpcoming,
      RecyclerView rvGeneralCate, RecyclerView rvNativeAds,
      RecyclerView rvSelectBusiness, RecyclerView rvTranding,
      RecyclerView rvTrendingPoster, RecyclerView rvUpcoming,
      NestedScrollView scrollView, CustomTextView txtBusinessCate,
      CustomTextView txtBusinessname, CustomTextView txtCustomCate,
      CustomTextView txtDateNoData, CustomTextView txtGeneralcate,
      CustomTextView txtSelectBusiness, CustomTextView txtUpcoming) {
    this.rootView = rootView;
    this.imgBusiness = imgBusiness;
    this.imgCustom = imgCustom;
    this.imgDaily = imgDaily;
    this.imgGod = imgGod;
    this.imgInvitation = imgInvitation;
    this.imgJob = imgJob;
    this.imgPolitical = imgPolitical;
    this.imgPoster = imgPoster;
    this.imgStory = imgStory;
    this.imgVisiting = imgVisiting;
    this.lnrBusinessCate = lnrBusinessCate;
    this.lnrCustomCate = lnrCustomCate;
    this.lnrGeneral = lnrGeneral;
    this.lnrNativeAds = lnrNativeAds;
    this.lnrSelectCate = lnrSelectCate;
    this.lnrTrending = lnrTrending;
    this.lnrTrendingPoster = lnrTrendingPoster;
    this.lnrUpcoming = lnrUpcoming;
    this.pagerAdvertise = pagerAdvertise;
    this.pbUpcoming = pbUpcoming;
    this.progressBar = progressBar;
    this.rvBusiness = rvBusiness;
    this.rvCustom = rvCustom;
    this.rvDateUpcoming = rvDateUpcoming;
    this.rvGeneralCate = rvGeneralCate;
    this.rvNativeAds = rvNativeAds;
    this.rvSelectBusiness = rvSelectBusiness;
    this.rvTranding = rvTranding;
    this.rvTrendingPoster = rvTrendingPoster;
    this.rvUpcoming = rvUpcoming;
    this.scrollView = scrollView;
    this.txtBusinessCate = txtBusinessCate;
    this.txtBusinessname = txtBusinessname;
    this.txtCustomCate = txtCustomCate;
    this.txtDateNoData = txtDateNoData;
    this.txtGeneralcate = txtGeneralcate;
    this.txtSelectBusiness = txtSelectBusiness;
    this.txtUpcoming = txtUpcoming;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout params come from no container and the
   * caller must add the root to a view tree itself.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate returns the parent instead of the new root
    // when it attaches itself. The parent still sets the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind receives the same root whether or not it was attached.
    return bind(root);
  }

  /**
   * Checks ids in field order and returns only when all 38 are found. The first missing one ends
   * the search, so views after it are never checked and the message names only that one.
   */
  public static FragmentHomeBinding bind(View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so it holds the id being checked at the moment the block is
      // left.
      id = R.id.img_business;
      // Each cast follows the field's type; a view found under the id but of another class throws
      // ClassCastException here instead of the missing-view error.
      AppCompatImageView imgBusiness = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBusiness == null) {
        break missingId;
      }

      id = R.id.img_custom;
      AppCompatImageView imgCustom = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCustom == null) {
        break missingId;
      }

      id = R.id.img_daily;
      AppCompatImageView imgDaily = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDaily == null) {
        break missingId;
      }

      id = R.id.img_god;
      AppCompatImageView imgGod = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGod == null) {
        break missingId;
      }

      id = R.id.img_invitation;
      AppCompatImageView imgInvitation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgInvitation == null) {
        break missingId;
      }

      id = R.id.img_job;
      AppCompatImageView imgJob = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgJob == null) {
        break missingId;
      }

      id = R.id.img_political;
      AppCompatImageView imgPolitical = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPolitical == null) {
        break missingId;
      }

      id = R.id.img_poster;
      AppCompatImageView imgPoster = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.img_story;
      AppCompatImageView imgStory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.img_visiting;
      AppCompatImageView imgVisiting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVisiting == null) {
        break missingId;
      }

      // The ids lnr_business_Cate and lnr_custom_Cate keep their mixed case and must match the
      // layout exactly.
      id = R.id.lnr_business_Cate;
      LinearLayout lnrBusinessCate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrBusinessCate == null) {
        break missingId;
      }

      id = R.id.lnr_custom_Cate;
      LinearLayout lnrCustomCate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrCustomCate == null) {
        break missingId;
      }

      id = R.id.lnr_general;
      LinearLayout lnrGeneral = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrGeneral == null) {
        break missingId;
      }

      id = R.id.lnr_native_ads;
      LinearLayout lnrNativeAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrNativeAds == null) {
        break missingId;
      }

      id = R.id.lnr_select_cate;
      LinearLayout lnrSelectCate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrSelectCate == null) {
        break missingId;
      }

      id = R.id.lnr_trending;
      LinearLayout lnrTrending = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrTrending == null) {
        break missingId;
      }

      id = R.id.lnr_trending_poster;
      LinearLayout lnrTrendingPoster = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrTrendingPoster == null) {
        break missingId;
      }

      id = R.id.lnr_upcoming;
      LinearLayout lnrUpcoming = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrUpcoming == null) {
        break missingId;
      }

      // The id here is pagerAdvertise, and below come progressBar and scrollView; these are the
      // names the layout must declare, whatever the style of their neighbours.
      id = R.id.pagerAdvertise;
      MyViewPager pagerAdvertise = (MyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pagerAdvertise == null) {
        break missingId;
      }

      // Both progress bars must be present under their own ids; a layout that keeps only one fails
      // here or at the next lookup.
      id = R.id.pb_upcoming;
      ProgressBar pbUpcoming = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbUpcoming == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // bind only finds the recycler views and sets no adapter or layout manager on them, so
      // callers must do that before any rows can appear.
      id = R.id.rv_business;
      RecyclerView rvBusiness = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBusiness == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.rv_date_upcoming;
      RecyclerView rvDateUpcoming = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDateUpcoming == null) {
        break missingId;
      }

      id = R.id.rv_general_cate;
      RecyclerView rvGeneralCate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralCate == null) {
        break missingId;
      }

      id = R.id.rv_native_ads;
      RecyclerView rvNativeAds = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNativeAds == null) {
        break missingId;
      }

      id = R.id.rv_select_business;
      RecyclerView rvSelectBusiness = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelectBusiness == null) {
        break missingId;
      }

      // The id is rv_tranding, spelled as in the layout; rv_trending_poster below is a different
      // view.
      id = R.id.rv_tranding;
      RecyclerView rvTranding = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTranding == null) {
        break missingId;
      }

      id = R.id.rv_trending_poster;
      RecyclerView rvTrendingPoster = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingPoster == null) {
        break missingId;
      }

      id = R.id.rv_upcoming;
      RecyclerView rvUpcoming = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUpcoming == null) {
        break missingId;
      }

      // Every lookup starts from rootView, not from a view found earlier.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The seven text views are checked last; they are CustomTextView, so a plain TextView under
      // these ids fails the cast.
      id = R.id.txt_business_cate;
      CustomTextView txtBusinessCate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessCate == null) {
        break missingId;
      }

      id = R.id.txt_businessname;
      CustomTextView txtBusinessname = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessname == null) {
        break missingId;
      }

      id = R.id.txt_custom_cate;
      CustomTextView txtCustomCate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCustomCate == null) {
        break missingId;
      }

      id = R.id.txt_date_no_data;
      CustomTextView txtDateNoData = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDateNoData == null) {
        break missingId;
      }

      id = R.id.txt_generalcate;
      CustomTextView txtGeneralcate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGeneralcate == null) {
        break missingId;
      }

      id = R.id.txt_select_business;
      CustomTextView txtSelectBusiness = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSelectBusiness == null) {
        break missingId;
      }

      // This is the last check; reaching the return means every local above is non-null.
      id = R.id.txt_upcoming;
      CustomTextView txtUpcoming = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUpcoming == null) {
        break missingId;
      }

      // Arguments go in constructor order; keep this list, the constructor and the fields in step
      // when a view is added or removed.
      return new FragmentHomeBinding((RelativeLayout) rootView, imgBusiness, imgCustom, imgDaily,
          imgGod, imgInvitation, imgJob, imgPolitical, imgPoster, imgStory, imgVisiting,
          lnrBusinessCate, lnrCustomCate, lnrGeneral, lnrNativeAds, lnrSelectCate, lnrTrending,
          lnrTrendingPoster, lnrUpcoming, pagerAdvertise, pbUpcoming, progressBar, rvBusiness,
          rvCustom, rvDateUpcoming, rvGeneralCate, rvNativeAds, rvSelectBusiness, rvTranding,
          rvTrendingPoster, rvUpcoming, scrollView, txtBusinessCate, txtBusinessname, txtCustomCate,
          txtDateNoData, txtGeneralcate, txtSelectBusiness, txtUpcoming);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // so a missing rv_upcoming, for example, gives the message prefix followed by the package and
    // :id/rv_upcoming.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at inflate or bind time, so a layout missing any view fails before
    // any caller can reach a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
