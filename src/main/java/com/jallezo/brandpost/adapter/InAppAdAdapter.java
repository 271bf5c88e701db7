/*
 * Lists apps, each row showing the app's name above a nested horizontal list of its images. Every
 * bind builds a fresh AppImagesAdapter from the app's images, its url (used as the package id) and
 * the shared image base URL. Tapping the row, or any image inside it, opens the store page for
 * that same package id, trying the store app first and falling back to the web URL.
 */
package com.jallezo.brandpost.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.NativeAdsRowBinding;
import com.jallezo.brandpost.model.ImageInfo;

import java.util.ArrayList;

public class InAppAdAdapter extends RecyclerView.Adapter<InAppAdAdapter.AppListViewHolder> {
    /**
     * Each entry's url field is used as a store package id, not as a web address.
     */
    public ArrayList<ImageInfo> apps;
    public String imageBaseUrl;

    public static class AppListViewHolder extends RecyclerView.ViewHolder {
        public NativeAdsRowBinding binding;

        public AppListViewHolder(@NonNull NativeAdsRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public InAppAdAdapter(ArrayList<ImageInfo> list, String imageBaseUrl) {
        this.apps = list;
        this.imageBaseUrl = imageBaseUrl;
    }

    @NonNull
    @Override
    public AppListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NativeAdsRowBinding binding = NativeAdsRowBinding.inflate(LayoutInflater.from(
                parent.getContext()
        ));
        return new AppListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AppListViewHolder holder, int position) {
        holder.binding.txtName.setText(apps.get(position).name);
        holder.itemView.setOnClickListener(v -> openAppPage(position, v));

        // A new layout manager and adapter are created on every bind, so the nested list is
        // rebuilt whenever a row is bound or recycled.
        holder.binding.rvAds.setLayoutManager(
                new LinearLayoutManager(
                        holder.binding.rvAds.getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
        );

        // Passing url as the packageName makes image taps inside the row go to the same store page
        // as a tap on the row itself.
        AppImagesAdapter adapter = new AppImagesAdapter(apps.get(position).images, apps.get(position).url, imageBaseUrl);
        holder.binding.rvAds.setAdapter(adapter);
    }

    private void openAppPage(int pos, View view) {
        // Any exception from the store-app launch, not just a missing activity, sends the user to
        // the https store page.
        try {
            Uri uri = Uri.parse("market://details?id=" + apps.get(pos).url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            view.getContext().startActivity(goToMarket);

        } catch (Exception e) {
            view.getContext()
                    .startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(pos).url)
                            )
                    );
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (apps == null) {
            return 0;
        }
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type for every row.
        return 1;
    }
}
