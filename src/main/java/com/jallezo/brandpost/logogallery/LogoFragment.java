/*
 * Shows the files of the app's "Addlogo" folder as a three-column image grid inside
 * AddLogoActivity. onCreateView sets binding, activity and albumPath before setupViews runs, and
 * setupViews ends by calling loadImages, which needs all three. loadImages rereads the folder and
 * hands imageFiles to a fresh LogoGalleryAdapter, whose delete callback leads back to a reload.
 * Both buttons only ask the activity to open its picker.
 */
package com.jallezo.brandpost.logogallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.MyArtFragmentBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class LogoFragment extends Fragment {
    public MyArtFragmentBinding binding;
    public AddLogoActivity activity;
    public String albumPath;

    /**
     * Holds the folder's paths in reversed listing order; the adapter keeps this same list object,
     * so loadImages clears and refills it rather than replacing it.
     */
    public ArrayList<String> imageFiles = new ArrayList<>();

    //region View Click
    private void onCancelClicked(View view) {
        // Both buttons lead to the same requestPickerPermission call.
        if (activity != null) activity.requestPickerPermission();
    }

    private void onDoneClicked(View view) {
        if (activity != null) activity.requestPickerPermission();
    }
    //endregion

    //region Item Remove
    private void onItemRemoved(int position) {
        // The position is not needed, because the deleted file is already gone from disk and
        // rereading the folder rebuilds the grid without it.
        loadImages();
    }
    //endregion

    //region SetupView
    public void setupViews() {
        try {
            binding.actionButton.setOnClickListener(this::onCancelClicked);
            binding.imageList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            binding.floatingActionButton.setOnClickListener(this::onDoneClicked);
            binding.floatingActionButton.setVisibility(View.VISIBLE);
            binding.imageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (binding.imageList.getAdapter() != null && binding.imageList.getAdapter().getItemCount() > 0) {
                        // Hides the button on a downward step larger than 30 pixels and shows it
                        // on any smaller step, upward ones included; a step of exactly 30 changes
                        // nothing, and nothing happens while the grid is empty.
                        if (dy > 30) {
                            if (binding.floatingActionButton.isShown()) {
                                binding.floatingActionButton.hide();
                            }
                        } else if (dy < 30 && !binding.floatingActionButton.isShown()) {
                            binding.floatingActionButton.show();
                        }
                    }
                }
            });
            loadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImages() {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.noImageLayout.setVisibility(View.GONE);
            binding.floatingActionButton.setVisibility(View.VISIBLE);

            File file = new File(albumPath);
            File[] listFile = file.listFiles();
            imageFiles.clear();
            // listFiles gives null when the path is not a readable directory; that case and an
            // empty folder both show the empty-state layout and hide the button.
            if (listFile == null || listFile.length == 0) {
                binding.noImageLayout.setVisibility(View.VISIBLE);
                binding.floatingActionButton.setVisibility(View.GONE);
            } else {
                for (File value : listFile) {
                    String toString = value.toString();
                    imageFiles.add(toString);
                }
            }
            Collections.reverse(imageFiles);
            binding.progressBar.setVisibility(View.GONE);
            // A new adapter is built on every load, with onItemRemoved as its removal callback.
            LogoGalleryAdapter galleryAdapter = new LogoGalleryAdapter(activity, imageFiles, this::onItemRemoved);
            binding.imageList.setAdapter(galleryAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyArtFragmentBinding.inflate(inflater);
        // The cast throws if any other activity hosts this fragment; the adapter and both buttons
        // use this reference.
        activity = (AddLogoActivity) getActivity();
        albumPath = AppHelper.getAppSubDirectory(activity, "Addlogo");
        setupViews();
        return binding.getRoot();
    }
}
