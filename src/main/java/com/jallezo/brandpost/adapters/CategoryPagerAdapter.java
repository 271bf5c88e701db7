package com.jallezo.brandpost.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jallezo.brandpost.category.BackgroundFragment;
import com.jallezo.brandpost.category.CategoryPosterFragment;
import com.jallezo.brandpost.category.CategorySearchFragment;
import com.jallezo.brandpost.category.ShapesFragment;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.Category;

import java.util.ArrayList;

/**
 * The tabs are one page per category; page 0 is a search page rather than categories.get(0).
 * With data type "background" (BackgroundActivity) page 1 is the shapes page.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Category> categories;
    public String dataType;

    public CategoryPagerAdapter(FragmentManager fm, ArrayList<Category> categories, String dataType) {
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        super(fm, 1);

        this.categories = categories;
        this.dataType = dataType;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        try {
            // Any failure, such as a null name or a bad index, gives an empty tab title instead of
            // a crash.
            return AppHelper.toTitleCase(categories.get(position).getName());

        } catch (Exception e) {
            return "";
        }

    }

    @Override
    public Fragment getItem(int position) {

        // The first tab is the search page, the rest show one category each; the background
        // picker's tab 1 is its shapes page.
        if (position == 0) {
            Fragment fragment = new CategorySearchFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            fragment.setArguments(bundle);
            // The arguments bundle is already attached here, and later puts still reach the
            // fragment because the same bundle object is kept.
            bundle.putString("dataType", dataType);
            return fragment;
        } else {
            Fragment fragment = !"background".equals(dataType) ? new CategoryPosterFragment() : position == 1 ? new ShapesFragment() : new BackgroundFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", categories.get(position).getId());
            bundle.putString("dataType", dataType);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
