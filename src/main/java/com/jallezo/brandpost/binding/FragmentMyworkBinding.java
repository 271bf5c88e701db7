/*
 * Binds the fragment_mywork layout, whose LinearLayout root must contain a TabLayout with id
 * tab_category and a ViewPager with id viewpager. bind finds both or throws naming the first one
 * missing. inflate builds the views from the layout and passes the root to bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyworkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabCategory;

    @NonNull
    public final ViewPager viewpager;

    public FragmentMyworkBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabCategory,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.tabCategory = tabCategory;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. Adding happens
        // afterwards and only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_mywork, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyworkBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // If tab_category is present but viewpager is not, the break leaves id at R.id.viewpager
        // and the thrown message names viewpager.
        missingId: {
            id = R.id.tab_category;
            TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
            if (tabCategory == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }
            // The cast holds only when the layout root is a LinearLayout.
            return new FragmentMyworkBinding((LinearLayout) rootView, tabCategory, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
