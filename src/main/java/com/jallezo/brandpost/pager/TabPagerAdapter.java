/*
 * Supplies the pager's tab titles and pages from the titles array it is given. The array's length
 * sets the page count, and each title is read from it by position. Position 0 builds a
 * MyDesignFragment, and every other position builds a DesignsFragment.
 */
package com.jallezo.brandpost.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jallezo.brandpost.fragments.DesignsFragment;
import com.jallezo.brandpost.fragments.MyDesignFragment;

/**
 * The my-design tabs: tab 0 lists the saved editable designs, tab 1 the saved poster images.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public String[] titles;

    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        // Only the page on screen is moved to the resumed state; the other pages stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new MyDesignFragment() : new DesignsFragment();
    }
}
