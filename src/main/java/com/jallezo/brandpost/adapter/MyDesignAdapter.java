/*
 * Shows saved posters, each image loaded with Glide from getMainPath, with edit and delete icons
 * on every row. A tap on the row or the edit icon goes through an interstitial ad, then opens
 * SavedPosterEditViewActivity with the whole poster serialized to JSON. Delete asks for
 * confirmation, then removes the database row, the image file and the list entry in that order.
 * Afterwards it reports through the listener with 1 if posters remain or -1 if the list is empty.
 * The adapter makes no notify call itself after a removal; the listener call is the only signal.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.binding.AlertDeletePopupBinding;
import com.jallezo.brandpost.binding.RowPosterBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.poster.activity.SavedPosterEditViewActivity;

import java.io.File;
import java.util.List;

public class MyDesignAdapter extends RecyclerView.Adapter<MyDesignAdapter.SavedPosterViewHolder> {
    public List<ImageLayer> posters;
    public ItemClickListener2 listener;
    /**
     * Created on the first delete with that call's context and reused for later deletes.
     */
    public DatabaseHelper database;

    public static class SavedPosterViewHolder extends RecyclerView.ViewHolder {

        public RowPosterBinding binding;

        public SavedPosterViewHolder(@NonNull RowPosterBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public MyDesignAdapter(List<ImageLayer> posters, ItemClickListener2 listener) {
        this.posters = posters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SavedPosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowPosterBinding binding = RowPosterBinding.inflate(
                LayoutInflater.from(
                        parent.getContext())
        );
        return new SavedPosterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedPosterViewHolder holder, int position) {
        holder.binding.overlayView.setVisibility(View.GONE);

        Glide.with(holder.binding.ivImage)
                .load(posters.get(position).getMainPath())
                .into(holder.binding.ivImage);

        holder.binding.imgDelete.setVisibility(View.VISIBLE);
        // The editor opens from the ad helper's callback; the cast requires the row's context to
        // be an Activity.
        holder.itemView.setOnClickListener(view -> AdHelper.loadInterstitialAd(
                (Activity) (holder.itemView.getContext()),
                () -> openEditor(holder, position)
        ));

        holder.binding.imgEdit.setVisibility(View.VISIBLE);
        // The edit icon simulates a row click, so both take the same ad-then-editor path.
        holder.binding.imgEdit.setOnClickListener(view -> holder.itemView.performClick());

        // The position is captured at bind time; if the list has changed since then, the delete
        // acts on whatever entry is now at that index.
        holder.binding.imgDelete.setOnClickListener(v -> onDeleteClick(position, holder, v));
    }

    private void openEditor(@NonNull SavedPosterViewHolder holder, int position) {
        Intent intent = new Intent(holder.itemView.getContext(), SavedPosterEditViewActivity.class);
        Gson parser = new Gson();
        // The full ImageLayer goes as a JSON string under "data", so the editor must parse it back
        // as the same type.
        intent.putExtra("data", parser.toJson(posters.get(position)));
        holder.itemView.getContext().startActivity(intent);
    }

    private void onDeleteClick(int position, @NonNull SavedPosterViewHolder holder, View view) {
        showDeleteDialog(
                posters.get(position).getDbid(),
                position,
                (Activity) holder.itemView.getContext()
        );
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives type 1 and any other gives 0, but onCreateViewHolder inflates the
        // same layout for both.
        return posters.get(position) == null ? (1) : (0);
    }


    public void showDeleteDialog(int databaseId, int adapterPosition, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDeletePopupBinding binding = AlertDeletePopupBinding.inflate(activity.getLayoutInflater());
        builder.setView(binding.getRoot());
        AlertDialog deleteDialog = builder.create();
        binding.btnCancel.setOnClickListener(p1 -> deleteDialog.dismiss());
        // The dialog is dismissed before the deletion starts; Cancel only dismisses and deletes
        // nothing.
        binding.btnDelete.setOnClickListener(p2 -> {
            deleteDialog.dismiss();
            deletePoster(
                    databaseId,
                    adapterPosition,
                    activity
            );
        });
        deleteDialog.show();
    }

    /**
     * Example: with 3 posters, deleting index 2 leaves 2, so the listener gets 1; deleting the
     * only poster leaves 0, so it gets -1.
     */
    public void deletePoster(int databaseId, int adapterPosition, Context context) {
        if (database == null) {
            database = new DatabaseHelper(context);
        }
        database.deleteSavedPoster(databaseId);
        // File errors are only logged, so the database row and the list entry are still removed
        // even if the image file stays.
        try {
            if (posters.get(adapterPosition).getImagePath() != null) {
                File f = new File(posters.get(adapterPosition).getImagePath());
                if (f.exists()) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        posters.remove(adapterPosition);
        if (posters.size() > 0) {
            listener.onIndexSelected(1);
        } else {
            listener.onIndexSelected(-1);
        }
    }
}
