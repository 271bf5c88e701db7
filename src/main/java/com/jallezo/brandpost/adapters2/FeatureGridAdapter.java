/*
 * Shows a fixed grid of four profile categories, each a title paired by index with an icon.
 * Tapping a tile first goes through AdHelper's interstitial ad. The ad call is given a callback
 * that opens SelectTypeActivity for the chosen category. The category reaches that screen as the
 * "select_type" extra.
 */
package com.jallezo.brandpost.adapters2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowProfileBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.profile.SelectTypeActivity;

import java.util.ArrayList;

public class FeatureGridAdapter extends RecyclerView.Adapter<FeatureGridAdapter.ProfileTypeViewHolder> {

    public ArrayList<String> titles;
    public ArrayList<Integer> icons;

    public FeatureGridAdapter() {
        this.titles = new ArrayList<>();
        this.icons = new ArrayList<>();
        titles.add("Business Profiles");
        icons.add(R.drawable.business);

        titles.add("Personal Profiles");
        icons.add(R.drawable.person);

        titles.add("Political Profiles");
        icons.add(R.drawable.politics);

        // The embedded newline splits this title over two lines in the tile.
        titles.add("NGO\nProfiles");
        icons.add(R.drawable.ngo);
    }

    @Override
    public ProfileTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowProfileBinding binding = RowProfileBinding.inflate(layoutInflater);
        return new ProfileTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ProfileTypeViewHolder holder, int position) {
        holder.binding.imgIcon.setImageResource(icons.get(position));
        holder.binding.txtLable.setText(titles.get(position));

        // The position is captured at bind time and passed to the static click handlers.
        holder.itemView.setOnClickListener(view -> onTypeClick(position, view));
    }

    /**
     * The view's context is cast to Activity, so a tile hosted in a non-Activity context would
     * throw ClassCastException here.
     */
    public static void onTypeClick(int position, View view) {
        AdHelper.loadInterstitialAd((Activity) view.getContext(), () -> openSelectType(view, position));
    }

    /**
     * The titles map to select_type values as Business 1, Personal 2, Political 3 and NGO 4.
     */
    public static void openSelectType(View view, int position) {
        Intent intent = new Intent(view.getContext(), SelectTypeActivity.class);
        // Profile types are passed 1-based
        intent.putExtra("select_type", (position + 1));
        view.getContext().startActivity(intent);
    }


    @Override
    public int getItemCount() {
        if (titles == null) return 0;
        else return titles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // No title is null, so every tile has view type 0.
        return titles.get(position) == null ? 1 : 0;
    }

    public static class ProfileTypeViewHolder extends RecyclerView.ViewHolder {
        public RowProfileBinding binding;

        public ProfileTypeViewHolder(RowProfileBinding rowProfileBinding) {
            super(rowProfileBinding.getRoot());
            this.binding = rowProfileBinding;
        }
    }

}
