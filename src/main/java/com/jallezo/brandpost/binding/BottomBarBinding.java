/*
 * Binds the bottom bar layout, which has five icons, five row containers and five labels, to final
 * fields for the host screen's code. inflate creates the tree and passes it to bind. The dashboard
 * binding also calls bind directly on the bar view inside its own tree, so this class serves both
 * a standalone layout and an embedded one. bind checks fifteen child IDs in a fixed order and
 * builds the binding only when every one is found. The first missing ID stops binding with a
 * NullPointerException carrying that resource name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class BottomBarBinding implements ViewBinding {
    /**
     * Root of the bar; bind casts the view it receives to LinearLayout, so an embedded bar must
     * also have a LinearLayout root.
     */
    public final LinearLayout rootView;

    public final AppCompatImageView imgBgSearch;

    public final AppCompatImageView imgCreate;

    public final AppCompatImageView imgHome;

    public final AppCompatImageView imgMybusiness;

    public final AppCompatImageView imgSearch;

    /**
     * The row containers are typed LinearLayoutCompat while rootView is a plain LinearLayout; each
     * lookup result is stored under the declared type, so the layout's views must be of these
     * types.
     */
    public final LinearLayoutCompat lnrCreate;

    public final LinearLayoutCompat lnrHome;

    public final LinearLayoutCompat lnrMybusiness;

    public final LinearLayoutCompat lnrMypost;

    public final LinearLayoutCompat lnrSearch;

    public final CustomTextView txtBgSearch;

    public final CustomTextView txtCreate;

    public final CustomTextView txtHome;

    public final CustomTextView txtMybusiness;

    public final CustomTextView txtSearch;

    public BottomBarBinding(LinearLayout rootView, AppCompatImageView imgBgSearch,
            AppCompatImageView imgCreate, AppCompatImageView imgHome, AppCompatImageView imgMybusiness,
            AppCompatImageView imgSearch, LinearLayoutCompat lnrCreate, LinearLayoutCompat lnrHome,
            LinearLayoutCompat lnrMybusiness, LinearLayoutCompat lnrMypost,
            LinearLayoutCompat lnrSearch, CustomTextView txtBgSearch, CustomTextView txtCreate,
            CustomTextView txtHome, CustomTextView txtMybusiness, CustomTextView txtSearch) {
        this.rootView = rootView;
        this.imgBgSearch = imgBgSearch;
        this.imgCreate = imgCreate;
        this.imgHome = imgHome;
        this.imgMybusiness = imgMybusiness;
        this.imgSearch = imgSearch;
        this.lnrCreate = lnrCreate;
        this.lnrHome = lnrHome;
        this.lnrMybusiness = lnrMybusiness;
        this.lnrMypost = lnrMypost;
        this.lnrSearch = lnrSearch;
        this.txtBgSearch = txtBgSearch;
        this.txtCreate = txtCreate;
        this.txtHome = txtHome;
        this.txtMybusiness = txtMybusiness;
        this.txtSearch = txtSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the bar's root is created detached and gets no layout params from a
     * container.
     */
    public static BottomBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly; when attachToParent is true the root is added below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_main_bottombar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the ID before searching, so a break out of missingId leaves id on the
     * failed lookup. The order runs images, then rows, then labels. When bind is called from the
     * dashboard's bind, an exception thrown here reports a bar ID rather than a dashboard ID.
     */
    public static BottomBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img_bg_search;
            AppCompatImageView imgBgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgBgSearch == null) {
                break missingId;
            }

            id = R.id.img_create;
            AppCompatImageView imgCreate = ViewBindings.findChildViewById(rootView, id);
            if (imgCreate == null) {
                break missingId;
            }

            id = R.id.img_home;
            AppCompatImageView imgHome = ViewBindings.findChildViewById(rootView, id);
            if (imgHome == null) {
                break missingId;
            }

            id = R.id.img_mybusiness;
            AppCompatImageView imgMybusiness = ViewBindings.findChildViewById(rootView, id);
            if (imgMybusiness == null) {
                break missingId;
            }

            id = R.id.img_search;
            AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.lnr_create;
            LinearLayoutCompat lnrCreate = ViewBindings.findChildViewById(rootView, id);
            if (lnrCreate == null) {
                break missingId;
            }

            id = R.id.lnr_home;
            LinearLayoutCompat lnrHome = ViewBindings.findChildViewById(rootView, id);
            if (lnrHome == null) {
                break missingId;
            }

            id = R.id.lnr_mybusiness;
            LinearLayoutCompat lnrMybusiness = ViewBindings.findChildViewById(rootView, id);
            if (lnrMybusiness == null) {
                break missingId;
            }

            id = R.id.lnr_mypost;
            LinearLayoutCompat lnrMypost = ViewBindings.findChildViewById(rootView, id);
            if (lnrMypost == null) {
                break missingId;
            }

            id = R.id.lnr_search;
            LinearLayoutCompat lnrSearch = ViewBindings.findChildViewById(rootView, id);
            if (lnrSearch == null) {
                break missingId;
            }

            // The last five lookups cover the text labels; reaching this point means the ten views
            // above were all found.
            id = R.id.txt_bg_search;
            CustomTextView txtBgSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtBgSearch == null) {
                break missingId;
            }

            id = R.id.txt_create;
            CustomTextView txtCreate = ViewBindings.findChildViewById(rootView, id);
            if (txtCreate == null) {
                break missingId;
            }

            id = R.id.txt_home;
            CustomTextView txtHome = ViewBindings.findChildViewById(rootView, id);
            if (txtHome == null) {
                break missingId;
            }

            id = R.id.txt_mybusiness;
            CustomTextView txtMybusiness = ViewBindings.findChildViewById(rootView, id);
            if (txtMybusiness == null) {
                break missingId;
            }

            id = R.id.txt_search;
            CustomTextView txtSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtSearch == null) {
                break missingId;
            }

            // Reached only when all fifteen children are non-null; the arguments follow the
            // constructor's parameter order.
            return new BottomBarBinding((LinearLayout) rootView, imgBgSearch, imgCreate, imgHome,
                    imgMybusiness, imgSearch, lnrCreate, lnrHome, lnrMybusiness, lnrMypost,
                    lnrSearch, txtBgSearch, txtCreate, txtHome, txtMybusiness, txtSearch);
        }
        // Example: if only txt_home is missing, the twelve lookups before it succeed and id is
        // left as R.id.txt_home; txt_mybusiness and txt_search are never checked, and the message
        // ends in txt_home's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
