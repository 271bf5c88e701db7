/*
 * Binds the row_list_layout layout, rooted in a FrameLayout, to eight typed fields: the root, a
 * control image, a DragListView, three RelativeLayouts, a LinearLayout and a CustomTextView.
 * inflate creates the tree and passes it to bind. bind checks the seven child ids in a fixed order
 * and builds the instance only when every one is found. The first missing id ends binding with a
 * NullPointerException carrying its resource name, so each field of a bound instance refers to a
 * view of the same tree.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.woxthebox.draglistview.DragListView;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnLayControls;

  @NonNull
  public final DragListView dragListView;

  @NonNull
  public final RelativeLayout layFrame;

  @NonNull
  public final RelativeLayout layLeft;

  @NonNull
  public final RelativeLayout layText;

  /**
   * The field is typed as LinearLayout, so the view with id swipe_refresh_layout must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout swipeRefreshLayout;

  @NonNull
  public final CustomTextView txtNolayers;

  /**
   * Takes the views in the same order bind finds them and stores them without checks.
   */
  public ListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnLayControls, @NonNull DragListView dragListView,
      @NonNull RelativeLayout layFrame, @NonNull RelativeLayout layLeft,
      @NonNull RelativeLayout layText, @NonNull LinearLayout swipeRefreshLayout,
      @NonNull CustomTextView txtNolayers) {
    this.rootView = rootView;
    this.btnLayControls = btnLayControls;
    this.dragListView = dragListView;
    this.layFrame = layFrame;
    this.layLeft = layLeft;
    this.layText = layText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtNolayers = txtNolayers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the addView below. When a
    // parent is given, its layout params still shape the root. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_layControls;
      AppCompatImageView btnLayControls = ViewBindings.findChildViewById(rootView, id);
      if (btnLayControls == null) {
        break missingId;
      }

      id = R.id.drag_list_view;
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      id = R.id.lay_frame;
      RelativeLayout layFrame = ViewBindings.findChildViewById(rootView, id);
      if (layFrame == null) {
        break missingId;
      }

      id = R.id.lay_left;
      RelativeLayout layLeft = ViewBindings.findChildViewById(rootView, id);
      if (layLeft == null) {
        break missingId;
      }

      id = R.id.lay_text;
      RelativeLayout layText = ViewBindings.findChildViewById(rootView, id);
      if (layText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      LinearLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_Nolayers;
      CustomTextView txtNolayers = ViewBindings.findChildViewById(rootView, id);
      if (txtNolayers == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The FrameLayout cast requires that type as
      // the layout's top view.
      return new ListLayoutBinding((FrameLayout) rootView, btnLayControls, dragListView, layFrame,
          layLeft, layText, swipeRefreshLayout, txtNolayers);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // drag_list_view if btn_layControls was found but the list was not, and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
