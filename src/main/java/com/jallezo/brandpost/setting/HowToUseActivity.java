package com.jallezo.brandpost.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapter.HowToUseAdapter;
import com.jallezo.brandpost.binding.HowToUseBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.ApiResponse;
import com.jallezo.brandpost.dialog.LoadingDialog;

import org.json.JSONObject;

public class HowToUseActivity extends AppCompatActivity implements ApiCallback {
    public HowToUseBinding binding;
    /**
     * Set from the isBack extra; when true leaving opens the dashboard instead of just closing.
     */
    public boolean openedFromBack;
    public ApiResponse helpData;

    private void onBackClick(View view) {
        this.exitScreen();
    }

    private void onBackPressedEvent(int code) {
        this.exitScreen();
    }

    public void fetchHelpData() {
        // Dialog is not cancellable; it is dismissed in populateList once the response arrives.
        LoadingDialog.show(this, "Please Wait...", false);
        ApiClient.postRequest(this, this, "qAY81i1eYGyd038ViAV0Yy9rqg/CMSf+6u9Sofv9OMU=", null, 1);
    }

    public void exitScreen() {
        if (this.openedFromBack) {
            this.startActivity(new Intent(this, DashBroadActivity.class));
        }

        this.finish();
    }

    public void populateList() {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }

        this.binding.rvHowtouse.setLayoutManager(new LinearLayoutManager(this));
        // Assumes the response parsed into non-null data; a null helpData would fail here.
        this.binding.rvHowtouse.setAdapter(new HowToUseAdapter(this.helpData.getData()));
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        // Request code is ignored because this screen issues only one request.
        this.helpData = new Gson().fromJson(response.toString(), ApiResponse.class);
        this.populateList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = HowToUseBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.openedFromBack = this.getIntent().getBooleanExtra("isBack", false);
        this.binding.imgBack.setOnClickListener(this::onBackClick);
        // System back goes through the same exitScreen path as the toolbar button.
        AppHelper.registerBackCallback(this, this::onBackPressedEvent);
        this.fetchHelpData();
    }
}
