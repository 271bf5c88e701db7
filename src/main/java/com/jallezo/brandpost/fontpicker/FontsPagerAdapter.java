package com.jallezo.brandpost.fontpicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jallezo.brandpost.g3.o;

import java.util.ArrayList;

/**
 * Pager over the font tabs; the page count follows the title list.
 */
public class FontsPagerAdapter extends o {
    public ArrayList<String> titles;

    public FontsPagerAdapter(FragmentManager fm, int num, ArrayList<String> arrayList) {
        super(fm, num);

        this.titles = arrayList;
    }


    @Override
    public int e() {
        return this.titles.size();
    }

    @Override
    public CharSequence g(int i) {
        return this.titles.get(i);
    }

    /**
     * Index 0 local fonts, 1 free, 2 paid; any other index gives the info/upload screen.
     */
    @Override
    public Fragment v(int i) {
        if (i == 0) {
            return new LocalFontsFragment();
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
