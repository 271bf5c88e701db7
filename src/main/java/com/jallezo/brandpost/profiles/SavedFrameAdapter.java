/*
 * Shows saved poster or story frames, and each row loads its sample image from the base URL
 * followed by the frame's sample image path. One position at a time is marked as selected,
 * starting with the first, and a tap moves the mark and reports the new index to the listener.
 * Deleting asks for confirmation, removes the database record by saved id, deletes the sticker
 * image files the frame refers to and removes the row, then reports -1 if no frames remain and -5
 * otherwise. A videoType of 2 switches rows to the 9:16 story ratio and changes the dialog
 * wording.
 */
package com.jallezo.brandpost.profiles;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.AlertDeletePopupBinding;
import com.jallezo.brandpost.binding.BackgroundFestivalRowBinding;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallezo.brandpost.database.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;

public class SavedFrameAdapter extends RecyclerView.Adapter<SavedFrameAdapter.SavedFrameViewHolder> {

    public ArrayList<PosterTemplate2> frames;
    public ItemClickListener2 listener;
    public RequestOptions requestOptions;
    /**
     * Starts at 0, so the first frame shows the mark before any tap.
     */
    public int selectedPosition = 0;
    public String imageBaseUrl;
    /**
     * 1 for posts and 9/16, about 0.5625, for story frames; the delete dialog also reads it to
     * choose between the post and story message.
     */
    public float widthRatio=1;

    public static class SavedFrameViewHolder extends RecyclerView.ViewHolder {

        public BackgroundFestivalRowBinding binding;

        public SavedFrameViewHolder(BackgroundFestivalRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }

    /**
     * Any videoType other than 2 keeps the ratio at 1.
     */
    public SavedFrameAdapter(ArrayList<PosterTemplate2> data, ItemClickListener2 listener, int videoType, String baseUrl) {
        frames = data;
        this.listener = listener;
        this.imageBaseUrl = baseUrl;
        requestOptions = new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (videoType ==2) {
            widthRatio = (float) 9 / 16;// ratio for story post

        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get type 1, but onCreateViewHolder inflates the same row for both types.
        return frames.get(position) == null ? 1 : 0;
    }

    @Override
    public SavedFrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BackgroundFestivalRowBinding view = BackgroundFestivalRowBinding.inflate(layoutInflater);
        return new SavedFrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SavedFrameViewHolder holder, int position) {

        // The mark is hidden first and shown again only for selectedPosition, since recycled
        // holders keep their earlier visibility.
        holder.binding.imgSelected.setVisibility(View.INVISIBLE);
        holder.binding.imgFrame.setWidthRatio(widthRatio);
        holder.binding.imgSelected.setWidthRatio(widthRatio);
        holder.binding.imgDelete.setVisibility(View.VISIBLE);
        holder.binding.imgDelete.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                onDeleteClicked(currentPosition,v);
            }
        });

        // The URL is a plain concatenation, so no separator is added between imageBaseUrl and
        // getSampleImage.
        ImageLoader.loadImage(holder.binding.imgFrame,holder.binding.progressBar,imageBaseUrl+ frames.get(position).getSampleImage());


        if (selectedPosition == position) {
            holder.binding.imgSelected.setVisibility(View.VISIBLE);
        }

        // The position is read from the holder at click time, so it stays current after a removal.
        holder.itemView.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                selectFrame(currentPosition,v);
            }

        });

    }

    private void onDeleteClicked(int position,View v) {
        Activity activity = (Activity) v.getContext();
        showDeleteDialog(frames.get(position),position,activity);
    }

    private void selectFrame(int position, View v) {

        // Without a listener a tap changes nothing, not even the mark; with one, the whole list is
        // rebound so the old mark disappears before the index is reported.
        if (listener != null) {
            selectedPosition=position;
            notifyDataSetChanged();
            listener.onIndexSelected(selectedPosition);
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (frames == null) {
            return 0;
        }
        return frames.size();
    }

    private void deleteFrame(PosterTemplate2 data,int position) {
        // Each sticker's image is treated as a local file path and deleted if present; paths with
        // no file on disk are skipped.
        for (int i = 0; i < data.getStickerJson().size(); i++) {
            String imagePAth = ((StickerItem) data.getStickerJson().get(i)).getStickerImage();
            File file1=new File(imagePAth);
            if (file1.exists()) {
                file1.delete();
            }
        }
        // The position is the one captured when the dialog was opened.
        frames.remove(position);
        notifyItemRemoved(position);
        notifyItemChanged(position, frames);
        if (frames.size()==0){
            listener.onIndexSelected(-1);
        }else{
            listener.onIndexSelected(-5);

        }
    }

    public void showDeleteDialog(PosterTemplate2 item, int position, Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDeletePopupBinding binding = AlertDeletePopupBinding.inflate(activity.getLayoutInflater());

        builder.setView(binding.getRoot());
        final AlertDialog dialog = builder.create();
        // A ratio of exactly 1 means post frames, and any other value is worded as a story frame.
        if (widthRatio==1){
            binding.txtDescription.setText("Are you sure do you want delete this saved Post Frame?");
        }else{
            binding.txtDescription.setText("Are you sure do you want delete this saved Story Frame?");

        }
        binding.btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.btnDelete.setOnClickListener(v -> {
            dialog.dismiss();

            // The record is removed by saved id before the list changes, and the row removal runs
            // through runOnUiThread.
            DatabaseHelper db = new DatabaseHelper(activity);
            db.deletePoster(item.getSaved_id());

            activity.runOnUiThread(() -> {
                deleteFrame(item,position);

            });
        });

        dialog.show();

    }


}
