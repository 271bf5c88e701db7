/*
 * Lists saved images from local file paths, each with a delete button. Tapping a row first calls
 * AdHelper.loadInterstitialAd, and only its callback opens ImageSaveActivity with the path in the
 * "filepath" extra. The delete button opens a confirmation dialog; on confirm, the file is removed
 * from disk and the row's position is passed to the listener. The adapter never removes the path
 * from its own list, so the listener is responsible for refreshing the rows after a delete.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.binding.AlertDeletePopupBinding;
import com.jallezo.brandpost.binding.RowPosterBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;

import java.io.File;
import java.util.List;

public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.SavedImageHolder> {
 
    public List<String> paths;
    public ItemClickListener2 listener;
    public Activity activity;

    public SavedImageAdapter(Activity activity, List<String> paths, ItemClickListener2 listener) {
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SavedImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowPosterBinding binding = RowPosterBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new SavedImageHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedImageHolder holder, final int position) {

        holder.binding.progressBar1.setVisibility(View.GONE);
        holder.binding.ivImage.setHeightRatio(1.00);
        // Glide loads straight from the stored path string, and the progress bar stays hidden
        // because no loading state is shown.
        com.bumptech.glide.Glide.with(holder.binding.ivImage).load(paths.get(position)).into(holder.binding.ivImage);
        holder.binding.imgDelete.setVisibility(View.VISIBLE);
        // Opening waits on AdHelper.loadInterstitialAd, so the activity starts only when that callback
        // runs.
        holder.itemView.setOnClickListener(view -> requestOpenImage(position, view));

        holder.binding.imgDelete.setOnClickListener(v -> onImageClick(position, v));

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return paths.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // paths must be non-null, since there is no fallback to an empty count.
        return paths.size();
    }



    public void showImageDialog(String paramFilePath, final int i) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        AlertDeletePopupBinding alertDeletePopupBinding = AlertDeletePopupBinding.inflate(activity.getLayoutInflater());


        alertDialogBuilder.setView(alertDeletePopupBinding.getRoot());
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDeletePopupBinding.btnCancel.setOnClickListener(view -> dismissDialog(alertDialog, view));
        // The path and position are captured when the dialog opens.
        alertDeletePopupBinding.btnDelete.setOnClickListener(view -> deleteFile(alertDialog, paramFilePath, i, view));
        alertDialog.show();
    }


    public static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    private void deleteFile(AlertDialog alertDialog, String filePath, int i, View view) {
        // The dialog closes first, so it goes away even when the file is missing or cannot be
        // deleted.
        alertDialog.dismiss();
        File file = new File(filePath);
        if (file.exists()) {
            if (file.delete()) {
                // The listener is told only about a deletion that succeeded; a missing file or a
                // failed delete reports nothing.
                activity.runOnUiThread(() -> onFileDeleted(i));
            }
        }
    }

    private void onFileDeleted(int position) {
        listener.onIndexSelected(position);
    }

    private void requestOpenImage(int position, View view) {
        AdHelper.loadInterstitialAd(activity, () -> openImageSaveActivity(position));
    }

    private void openImageSaveActivity(int position) {
        Intent intent = new Intent(activity, ImageSaveActivity.class);
        // paths.get runs when the ad callback fires, so the position must still be valid at that
        // moment.
        intent.putExtra("filepath", paths.get(position));
        activity.startActivity(intent);
    }

    private void onImageClick(int position, View view) {
        showImageDialog(paths.get(position), position);
    }

    public static class SavedImageHolder extends RecyclerView.ViewHolder {
        public RowPosterBinding binding;

        public SavedImageHolder(RowPosterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
