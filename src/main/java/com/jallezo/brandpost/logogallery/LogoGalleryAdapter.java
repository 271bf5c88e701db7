/*
 * Binds each path of a shared list to a grid cell that loads the image and shows a delete icon.
 * Tapping the cell passes the file's Uri to AddLogoActivity.onImageSelected; tapping the icon
 * opens a confirm dialog, and confirming deletes the file. The adapter never removes the path from
 * items itself: after a successful delete it reports the position through listener, and the owner
 * must refresh the list.
 */
package com.jallezo.brandpost.logogallery;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.AlertDeletePopupBinding;
import com.jallezo.brandpost.binding.GalleryImageRowBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;

import java.io.File;
import java.util.List;

public class LogoGalleryAdapter extends RecyclerView.Adapter<LogoGalleryAdapter.ViewHolder> {

    public ItemClickListener2 listener;
    public Activity context;
    /**
     * The caller's list, held by reference; it is read by position during binding and in both
     * click handlers.
     */
    public List<String> items;

    public LogoGalleryAdapter(Activity activity, List<String> logoList, ItemClickListener2 itemClickListener) {
        this.context = activity;
        this.items = logoList;
        this.listener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GalleryImageRowBinding binding;

        public ViewHolder(GalleryImageRowBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    //region View ClickListner
    public static void dismissDialog(final AlertDialog dialog, View view1) {
        dialog.dismiss();
    }

    /**
     * The dialog closes in every case, but the toast and the listener call happen only when
     * File.delete returns true, so a failed delete is silent.
     */
    private void deleteFile(AlertDialog dialog, String path, int position, View view) {
        dialog.dismiss();
        if (new File(path).delete()) {
            Toast.makeText(context, "Removed Successfully", Toast.LENGTH_LONG).show();
            this.listener.onIndexSelected(position);
        }
    }

    private void onRemoveClicked(int position, View v) {
        showDeleteDialog(items.get(position), position);
    }

    private void onEditClicked(int pos, View view) {
        // Only an AddLogoActivity host receives the selection; with any other Activity the tap
        // does nothing.
        if (context instanceof AddLogoActivity) {
            ((AddLogoActivity) context).onImageSelected(Uri.fromFile(new File(items.get(pos))));
        }
    }
    //endregion

    //region Show Delete Popup
    public void showDeleteDialog(String url, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDeletePopupBinding alertDialogBinding = AlertDeletePopupBinding.inflate(context.getLayoutInflater());
        builder.setView(alertDialogBinding.getRoot());
        final AlertDialog create = builder.create();
        alertDialogBinding.txtTitle.setText("Remove");
        alertDialogBinding.txtDescription.setText("Are you sure do you to want remove this file?");
        alertDialogBinding.btnCancel.setOnClickListener(v -> dismissDialog(create, v));
        alertDialogBinding.btnDelete.setText("Remove");
        // The lambda captures this row's path and position, so confirming deletes exactly the file
        // the dialog was opened for.
        alertDialogBinding.btnDelete.setOnClickListener(v -> deleteFile(create, url, position, v));
        create.show();
    }
    //endregion

    @SuppressWarnings("NullableProblems")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.loadImage(holder.binding.imgPixabuy, holder.binding.progressBar, items.get(position));
        holder.binding.imgDelete.setVisibility(View.VISIBLE);
        // Every bound row shows the delete icon, and its click opens the confirm dialog for the
        // position given at bind time.
        holder.binding.imgDelete.setOnClickListener(v -> onRemoveClicked(position, v));
        holder.itemView.setOnClickListener(v -> onEditClicked(position, v));
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(GalleryImageRowBinding.inflate(LayoutInflater.from(context)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
