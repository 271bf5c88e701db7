package com.jallezo.brandpost.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.ActivityMoreappsBinding;
import com.jallezo.brandpost.binding.RowMoreappsBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.AdItem;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class MoreAppsActivity extends AppCompatActivity {
    public AppsAdapter adapter;
    public ActivityMoreappsBinding binding;
    public ArrayList<AdItem> apps;
    public LinearLayoutManager gridLayoutManager;

    public MoreAppsActivity() {
        this.apps = new ArrayList();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityMoreappsBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.mainList.setHasFixedSize(true);
        // Two-column grid held through the LinearLayoutManager type, which GridLayoutManager
        // extends.
        this.gridLayoutManager = new GridLayoutManager(this, 2);
        this.binding.mainList.setLayoutManager(this.gridLayoutManager);
        this.binding.backImage.setOnClickListener(this::onBackClick);
        this.loadApps();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped so the pending request callback does not keep views alive; a late
        // onSuccess would then hit a null binding and be caught below.
        this.adapter = null;
        this.gridLayoutManager = null;
        this.binding = null;
        this.apps.clear();
        this.apps = null;
    }

    public void loadApps() {
        LoadingDialog.show(this, "Please Wait...", false);
        (new AsyncHttpClient()).get(AppHelper.getStoredDeviceId(this).replace("http:", "https:") + "getAdsApps/" + this.getPackageName(), new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so the dialog is dismissed even on
                // errors.
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    if (LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss();
                    }

                    String adsData = response.getString("ads_data");
                    // An anonymous subclass captures the generic ArrayList<AdItem> type for
                    // parsing.
                    Type listType = (new com.google.gson.reflect.TypeToken<ArrayList<AdItem>>() {
                    }).getType();
                    MoreAppsActivity.this.apps = (ArrayList)(new Gson()).fromJson(adsData, listType);
                    // The adapter is only set for a non-empty list; otherwise the grid stays
                    // empty.
                    if (MoreAppsActivity.this.apps != null && MoreAppsActivity.this.apps.size() > 0) {
                        MoreAppsActivity.this.adapter = MoreAppsActivity.this.new AppsAdapter();
                        MoreAppsActivity.this.binding.mainList.setAdapter(MoreAppsActivity.this.adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppsViewHolder> {
        @Override
        public void onBindViewHolder(AppsViewHolder holder, int position) {
            holder.binding.tvAppName.setText((MoreAppsActivity.this.apps.get(position)).getName());
            ImageLoader.loadImage(holder.binding.ivApp, holder.binding.progressBar, (MoreAppsActivity.this.apps.get(position)).getIcon());
        }

        @Override
        public AppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppsViewHolder(RowMoreappsBinding.inflate(LayoutInflater.from(parent.getContext())));
        }

        @Override
        public int getItemCount() {
            // Reads the outer list each time, so replacing apps changes what the adapter shows.
            return MoreAppsActivity.this.apps.size();
        }

        public class AppsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RowMoreappsBinding binding;

            public AppsViewHolder(RowMoreappsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Selected state lets a marquee-styled name scroll.
                binding.tvAppName.setSelected(true);
                binding.getRoot().setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = this.k();
                // Each tile opens its redirect URL through a generic VIEW intent.
                MoreAppsActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((MoreAppsActivity.this.apps.get(position)).getRedirectUrl())));
            }
        }
    }
}
