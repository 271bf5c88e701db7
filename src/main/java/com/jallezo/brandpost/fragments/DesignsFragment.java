/*
 * Shows saved poster images in a three-column grid, or an empty panel that sends the user to the
 * home tab. The folder is scanned on a new background thread every time the view is created or
 * resumed. The resulting paths then go to the UI thread, which swaps them into imagePaths and
 * rebuilds the adapter. The host activity's buttons are enabled once the list is shown.
 */
package com.jallezo.brandpost.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapter.SavedImageAdapter;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.binding.MyPostFragmentBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of saved posters from AppHelper.posterDcimDir, newest first.
 */
public class DesignsFragment extends Fragment {

    public MyPostFragmentBinding binding;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public DashBroadActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyPostFragmentBinding.inflate(inflater);
        // The host must be a DashBroadActivity, or this cast throws.
        activity = (DashBroadActivity) getActivity();
        setupView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Scanning again on resume makes newly saved posters appear. On first display the scan
        // runs twice, once from onCreateView and once from here.
        super.onResume();
        setupView();
    }

    private void onAddClick(View view) {
        activity.triggerHomeClick();
    }

    public static boolean isImageFile(File dir, String name) {
        // Only the file name's suffix is checked, and it is case sensitive, so "a.JPG" is skipped.
        // The dir argument is not used.
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    private void onImageClick(int i) {
         // The tapped position is ignored, and the folder is simply scanned again.
         loadImagesAsync();
    }

    public void setupView() {
        try {
            if (activity != null) {
                ScreenTracker.logScreen(activity, "MyDesignFragment");
                binding.rvMypost.setLayoutManager(new GridLayoutManager(activity, 3));
                binding.lnrNoimage.setOnClickListener(view -> onAddClick(view));
                loadImagesAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int compareByModified(File f1, File f2) {
        // The arguments are swapped to give a descending order. If f1 was modified at 100 and f2
        // at 200, the result is positive, so f2 comes first.
        return Long.compare(f2.lastModified(), f1.lastModified());
    }

    public void loadImagesAsync() {
        // Each call starts its own thread. The posted task quits the looper after one scan, which
        // lets that thread end.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        handler.post(() -> {
            loadImages();
            handlerThread.quit();
        });
    }

    private void showImages() {
        // This must run on the UI thread, because it touches views. loadImages makes sure of that.
        binding.progressBar.setVisibility(View.GONE);
        if (imagePaths.size() > 0) {
            binding.lnrNoimage.setVisibility(View.GONE);
            binding.rvMypost.setVisibility(View.VISIBLE);
            SavedImageAdapter imageAdapter = new SavedImageAdapter(this.activity, imagePaths, position -> onImageClick(position));
            binding.rvMypost.setAdapter(imageAdapter);
        } else {
            binding.rvMypost.setVisibility(View.GONE);
            binding.lnrNoimage.setVisibility(View.VISIBLE);
        }

        activity.setButtonsEnabled(true);

    }

    /**
     * Runs on the background thread. It scans the folder into a new list, then hands the list and
     * the display off to the UI thread, which rebuilds imagePaths. listFiles returns null if the
     * folder is missing, which leaves the list empty.
     */
    private void loadImages() {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = (new File(AppHelper.posterDcimDir)).listFiles((dir, name) -> isImageFile(dir, name));

        if (files != null && files.length > 0) {
            Arrays.sort(files, (f1, f2) -> DesignsFragment.compareByModified(f1, f2));

            for (File file : files) {
                // Skips a file that was deleted between the listing and this loop.
                if (file.exists()) {
                    paths.add(file.getAbsolutePath());
                }
            }

        }

        // Swapping the list on the UI thread means the adapter never sees imagePaths change from
        // the background thread.
        activity.runOnUiThread(() -> {
            imagePaths.clear();
            imagePaths.addAll(paths);
            showImages();
        });

    }
}
