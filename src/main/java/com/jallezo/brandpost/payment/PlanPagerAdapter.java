package com.jallezo.brandpost.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jallezo.brandpost.g3.o;
import androidx.annotation.NonNull;
import com.jallezo.brandpost.model.PlanInfo;

import java.util.ArrayList;

public class PlanPagerAdapter extends o {
    public ArrayList<PlanInfo> plantypes;
    public boolean exploreMode ;

    public PlanPagerAdapter(@NonNull FragmentManager fm, ArrayList<PlanInfo> plantypes,boolean exploreMode) {
        // 1 is the behavior flag handed to the base pager adapter
        super(fm, 1);
        this.plantypes = plantypes;
        this.exploreMode = exploreMode;
    }

    @Override
    public int e() {
        return plantypes.size();
    }

    @Override
    public CharSequence g(int position) {
        return plantypes.get(position).getName();
    }

    @NonNull
    @Override
    public Fragment v(int position) {
        // Page 0 always shows all categories, whatever plantypes entry 0 holds; other pages show
        // one plan type.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isExplore",exploreMode);
            PlanTypeFragment fragInfo = new PlanTypeFragment();
            fragInfo.setArguments(bundle);
            return fragInfo;
        }

        Bundle bundle = new Bundle();
        // Each list page gets its plan type as "type", read back by PlanListFragment with default
        // 0.
        bundle.putInt("type", plantypes.get(position).getPlantype());
        bundle.putBoolean("isExplore",exploreMode);
        PlanListFragment fragInfo = new PlanListFragment();
        fragInfo.setArguments(bundle);
        return fragInfo;

    }
}
