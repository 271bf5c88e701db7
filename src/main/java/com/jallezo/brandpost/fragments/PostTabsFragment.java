/*
 * Hosts a two-tab pager whose titles come from tabTitles, with TabPagerAdapter built on the child
 * fragment manager. The tab layout is bound to the pager so that tab taps and swipes stay in step.
 */
package com.jallezo.brandpost.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallezo.brandpost.binding.FragmentMyworkBinding;
import com.jallezo.brandpost.pager.TabPagerAdapter;

public class PostTabsFragment extends Fragment {
    public FragmentMyworkBinding binding;
    public String[] tabTitles = {"Editable Post", "Festival  Post"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyworkBinding.inflate(inflater);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles);
        binding.viewpager.setAdapter(tabPagerAdapter);
        // The true flag lets the tab layout refresh its tabs when the pager adapter's contents
        // change.
        binding.tabCategory.setupWithViewPager(binding.viewpager, true);
        return binding.getRoot();
    }
}
