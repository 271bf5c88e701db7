/*
 * Shows a three-column grid of shape thumbnails inside BackgroundActivity and passes the tapped
 * shape to the activity's image selection. loadShapes prefers the JSON cached under
 * "shapeCropData" and otherwise calls fetchShapes. The reply reaches onResponse, is cached when it
 * holds shapes, and is displayed by showShapes. shapeData is the shared state: showShapes builds
 * the adapter from its shape list, and onShapeClick reads the tapped entry from that same list by
 * position. Failures show the error panel, whose refresh button fetches again.
 */
package com.jallezo.brandpost.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.adapter.ThumbAdapter;
import com.jallezo.brandpost.binding.GradientBinding;
import com.jallezo.brandpost.data.ShapeData;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.google.gson.Gson;
import com.jallezo.brandpost.poster.activity.BackgroundActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class ShapesFragment extends Fragment implements ApiCallback {

    public GradientBinding binding;
    /**
     * Set in onCreateView by casting the host, so the fragment must be hosted by a
     * BackgroundActivity or the cast throws.
     */
    public BackgroundActivity activity;
    public ShapeData shapeData;
    public ThumbAdapter shapeAdapter;

    /**
     * str is the key string from showShapes. The first argument is that string followed by the
     * shape's image_url, passed with the .Shapes subdirectory and the premium flag.
     */
    private void onShapeClick(String str, View view, int position) {
        String appSubDirectory = AppHelper.getAppSubDirectory(activity, ".Shapes");
        if (activity != null) {
            activity.startImageSelection(str + shapeData.getShapes().get(position).getImage_url(), appSubDirectory, shapeData.getShapes().get(position).getIs_premium());
        }
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        try {
            if (response != null) {
                shapeData = new Gson().fromJson(response.toString(), ShapeData.class);
                if (shapeData != null && shapeData.getShapes() != null && shapeData.getShapes().size() > 0) {
                    // Only a reply with shapes is cached, so an empty one is fetched again next time.
                    AppHelper.saveStringPref(activity, "shapeCropData", response.toString());
                    showShapes();
                } else {
                    // A reply with no shapes hides the spinner and shows the error panel, which
                    // offers a retry.
                    binding.error.container.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                }
            } else {
                binding.error.container.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A parse failure also ends in the error state.
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void loadShapes() {
        try {
            if (activity != null) {
                // The retry button is wired before any fetch so that a failed first load can be
                // retried.
                setupRetryListener();
                // use the cached response when there is one
                String shapesData = AppHelper.getMainStringPref(activity, "shapeCropData");
                // Any non-empty cached value skips the network and is parsed directly.
                if (shapesData.equalsIgnoreCase("")) {
                    fetchShapes();
                } else {
                    shapeData = new Gson().fromJson(shapesData, ShapeData.class);
                    showShapes();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchShapes() {
        // Spinner on and error panel off before the request; onResponse, or the catch below, sets
        // them back.
        binding.error.container.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        try {
            if (activity != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                // All three flags are sent in one request. Request code 1 reaches onResponse
                // as its int argument.
                hashMap.put("shapecrop", "1");
                hashMap.put("colorgradient", "1");
                hashMap.put("patterns", "1");
                ApiClient.postRequest(activity, this, "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/", hashMap, 1);
            }
        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = GradientBinding.inflate(layoutInflater, viewGroup, false);
        activity = (BackgroundActivity) getActivity();
        loadShapes();
        return binding.getRoot();
    }

    public void showShapes() {
        try {
            // Three columns; the grid uses the same shape list that onShapeClick indexes by
            // position.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            binding.rvGradient.setLayoutManager(gridLayoutManager);
            String encDeviceId = AppHelper.getEncryptedDeviceKey(activity);
            binding.rvGradient.addOnItemTouchListener(new ItemClickListener(activity, (view, position) -> onShapeClick(encDeviceId, view, position)));
            // A cache that parsed to null falls back to a network fetch.
            if (shapeData == null) {
                fetchShapes();
            } else {
                shapeAdapter = new ThumbAdapter(shapeData.getShapes(), encDeviceId);
                binding.rvGradient.setAdapter(shapeAdapter);
                // The spinner is hidden only once the adapter is set.
                binding.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupRetryListener() {
        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        // Passes the error panel's views to AppHelper.showErrorState.
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription, binding.error.btnExit, binding.error.imgWhatsapp);
    }

    private void onRetryClick(View view) {
        // fetchShapes hides the error panel and shows the spinner again before the new request.
        fetchShapes();
    }
}
