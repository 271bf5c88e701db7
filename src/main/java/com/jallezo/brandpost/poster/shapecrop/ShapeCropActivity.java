/*
 * Loads the shape list from the server, shows the shapes as a horizontal thumbnail row, and
 * applies a tapped shape as the mask of a ZoomImageView that shows AppHelper.cachedBitmap. A
 * premium shape opens the purchase screen for a user who has not bought. Done renders the masked
 * view to a PNG in the cache directory and returns its file Uri with RESULT_OK. The shape list
 * from the last response is kept so that taps can be matched to a shape by position.
 */
package com.jallezo.brandpost.poster.shapecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jallezo.brandpost.adapter.ThumbAdapter;
import com.jallezo.brandpost.binding.ShapeCropBinding;
import com.jallezo.brandpost.data.ShapeData;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.model.BackgroundItem;
import com.welrovo.PaymentActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Cuts the editors' sticker image (AppHelper.cachedBitmap) to one of the server's shapes: the image
 * is panned and zoomed under the chosen shape image, and the part inside it comes back as a PNG
 * whose Uri is the result's data.
 */
public class ShapeCropActivity extends AppCompatActivity implements ApiCallback {
    private ShapeCropBinding binding;
    private List<BackgroundItem> shapes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShapeCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a cached bitmap there is nothing to crop, so the activity closes before any ad
        // or network work starts.
        if (AppHelper.cachedBitmap == null) {
            finish();
            return;
        }
        AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        binding.lnrMainBottombar.setVisibility(View.GONE);
        binding.image.setImageBitmap(AppHelper.cachedBitmap);
        binding.rvShapecrop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Row taps come through ItemClickListener as positions in shapes.
        binding.rvShapecrop.addOnItemTouchListener(new ItemClickListener(this, (view, position) -> onShapeClick(position)));
        // Refresh repeats the same request and hides the error panel again.
        binding.error.btnRefresh.setOnClickListener(v -> fetchShapes());
        binding.imgBack.setOnClickListener(v -> finish());
        binding.buttonDone.setOnClickListener(this::onDone);
        fetchShapes();
    }

    private void fetchShapes() {
        binding.error.container.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("shapecrop", "1");
        // Request code 1 comes back as onResponse's code.
        ApiClient.postRequest(this, this, "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/", params, 1);
    }

    @Override
    public void onResponse(JSONObject json, int code) {
        binding.progressBar.setVisibility(View.GONE);
        // A null response, or a response without shapes, shows the error panel instead of a list.
        shapes = json == null ? null : new Gson().fromJson(json.toString(), ShapeData.class).getShapes();
        if (shapes == null || shapes.isEmpty()) {
            binding.error.container.setVisibility(View.VISIBLE);
        } else {
            binding.rvShapecrop.setAdapter(new ThumbAdapter(shapes, AppHelper.getEncryptedDeviceKey(this)));
        }
    }

    /** A premium shape needs a purchase; any other is downloaded and masks the image. */
    private void onShapeClick(int position) {
        // Taps can only arrive once the adapter is set, which happens only when shapes is
        // non-empty.
        BackgroundItem shape = shapes.get(position);
        // Any non-zero is_premium locks the shape for a user who has not purchased.
        if (shape.getIs_premium() != 0 && !AppHelper.isPurchased(this)) {
            startActivity(new Intent(this, PaymentActivity.class));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // The shape image is downloaded into the ".Shapes" subdirectory; the full URL is the
        // device-key value followed by image_url.
        FileDownloader.downloadFile(this, AppHelper.getAppSubDirectory(this, ".Shapes"),
                AppHelper.getEncryptedDeviceKey(this) + shape.getImage_url(), path -> {
                    binding.progressBar.setVisibility(View.GONE);
                    // A failed download leaves a null path, which clears the mask, so the image
                    // shows unmasked.
                    binding.image.shape = path == null ? null : AppHelper.decodeUriBitmap(this, Uri.fromFile(new File(path)));
                    // Invalidating redraws the view with the new mask.
                    binding.image.invalidate();
                });
    }

    private void onDone(View v) {
        // The render is the size of the view, with the mask applied, not the size of the source
        // bitmap.
        Bitmap out = binding.image.render();
        // The timestamp keeps each result in a new cache file.
        File file = new File(getCacheDir(), "shape_" + System.currentTimeMillis() + ".png");
        AppHelper.saveBitmapToFile(out, file);
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
