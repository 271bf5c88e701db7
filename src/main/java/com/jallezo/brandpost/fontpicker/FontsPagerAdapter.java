/*
 * Supplies the fragments for the font screen tabs, one for each title in the given list.
 */
package com.jallezo.brandpost.fontpicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FontsPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles;

    /**
     * num is passed to FragmentStatePagerAdapter as its behaviour flag.
     */
    public FontsPagerAdapter(FragmentManager fm, int num, ArrayList<String> arrayList) {
        super(fm, num);

        this.titles = arrayList;
    }


    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    @Override
    public Fragment getItem(int i) {
        // Position 0 is the picker, 1 the free fonts, 2 the paid fonts; any other index, such as 3
        // when there are four titles, gets the upload info tab.
        if (i == 0) {
            return new FontPickerFragment();
        }
        if (i == 2) {
            return new PaidFontsFragment();
        }
        if (i == 1) {
            return new FreeFontsFragment();
        }
        return new FontInfoFragment();
    }
}
