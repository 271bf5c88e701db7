/*
 * Lists background thumbnails in one of two modes, chosen by whether singleUrl is set. With
 * singleUrl set, every row draws that shared frame over its thumbnail, single and double taps do
 * nothing, and a long press only updates selectedIndex. With singleUrl null, a tap selects a row,
 * and a double tap or long press also opens a preview dialog showing the full image. The dialog's
 * previous and next arrows step through selectedIndex, the same field that drives the row
 * highlight. Its confirm button reports the index plus 100000 to the listener and then closes the
 * dialog.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowBackgroundSelectFestivalsBinding;
import com.jallezo.brandpost.binding.ViewImageBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DebouncedClickListener;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImagePreviewHolder> {

    public ArrayList<BackgroundItem> items;
    public int selectedIndex;
    public ItemClickListener2 listener;
    public String baseUrl;
    /**
     * Holds the most recently opened dialog, so the close and confirm handlers can dismiss it;
     * each new preview replaces it.
     */
    public AlertDialog previewDialog;
    public String singleUrl;
    /**
     * Height ratio of about 1.78, applied to the preview image when the "is_type" preference is 2.
     */
    public float _ratio = (float) (16.0 / 9.0);

    /**
     * Leaves singleUrl null, which puts the rows in selection mode.
     */
    public ImagePreviewAdapter(ArrayList<BackgroundItem> items, int selectedIndex, ItemClickListener2 listener, String baseUrl) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.baseUrl = baseUrl;
    }

    public ImagePreviewAdapter(ArrayList<BackgroundItem> items, int selectedIndex, ItemClickListener2 listener, String baseUrl, String singleUrl) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.singleUrl = singleUrl;
    }

    @NonNull
    @Override
    public ImagePreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowBackgroundSelectFestivalsBinding binding = RowBackgroundSelectFestivalsBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ImagePreviewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePreviewHolder holder, final int position) {
        holder.binding.imgBg.setHeightRatio(1.00);
        // btnSave is hidden in both modes.
        holder.binding.btnSave.setVisibility(View.GONE);
        if (singleUrl != null) {
            holder.binding.imgFrame.setVisibility(View.VISIBLE);
            holder.binding.imgFrame.setBackground(null);
            holder.binding.imgFrame.setHeightRatio(1.00);
            holder.binding.cardView.setCardElevation(1.00f);
            holder.binding.cardView.setRadius(1.00f);
            ImageLoader.loadImage(holder.binding.imgFrame, holder.binding.progressBar, baseUrl + singleUrl);
            ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + items.get(position).getThumb_url());
            holder.binding.imgBg.setPadding(0, 0, 0, 0);
            holder.binding.imgLike.setVisibility(View.GONE);
            // In frame mode only imgLike marks the selection, since imgFrame is visible on every
            // row.
            if (selectedIndex == position) {
                holder.binding.imgLike.setVisibility(View.VISIBLE);
            }
        } else {
            // In selection mode imgFrame loads no image here; it is made visible, together with
            // imgLike, only for the selected row.
            holder.binding.imgFrame.setVisibility(View.GONE);
            holder.binding.imgLike.setVisibility(View.GONE);
            holder.binding.btnSave.setVisibility(View.GONE);
            ImageLoader.loadImage(holder.binding.imgBg, holder.binding.progressBar, baseUrl + items.get(position).getThumb_url());
            if (selectedIndex == position) {
                holder.binding.imgFrame.setHeightRatio(1.00);
                holder.binding.imgFrame.setVisibility(View.VISIBLE);
                holder.binding.imgLike.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick() {
                // Single taps select only in selection mode; with a frame set they are ignored.
                if (singleUrl == null && listener != null) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    listener.onIndexSelected(selectedIndex);
                }
            }

            @Override
            public void onDoubleClick() {
                if (singleUrl == null) {
                    if (listener != null) {
                        selectedIndex = position;
                        notifyDataSetChanged();
                        listener.onIndexSelected(selectedIndex);
                    }
                    // The dialog opens even without a listener, and it loads the full image URL
                    // rather than the thumbnail.
                    showPreviewDialog(baseUrl + items.get(position).getImage_url(), holder.itemView.getContext());
                }
            }
        });
        holder.itemView.setOnLongClickListener(view -> onLongClick(position, holder, view));
    }

    private boolean onLongClick(int position, ImagePreviewHolder holder, View view) {
        // Set in both modes, but in frame mode nothing is rebound or reported, so the change only
        // shows in a later bind or preview.
        selectedIndex = position;
        if (singleUrl == null) {
            if (listener != null) {
                notifyDataSetChanged();
                listener.onIndexSelected(selectedIndex);
            }
            showPreviewDialog(baseUrl + items.get(position).getImage_url(), holder.itemView.getContext());
        }
        // Returning false tells Android the long press was not consumed.
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public static class ImagePreviewHolder extends RecyclerView.ViewHolder {
        public RowBackgroundSelectFestivalsBinding binding;

        public ImagePreviewHolder(RowBackgroundSelectFestivalsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void showPreviewDialog(String imagePath, Context context) {
        AlertDialog.Builder template_dialog_box = new AlertDialog.Builder(context);
        // The context must be an Activity, because it is cast to one to get the layout inflater.
        ViewImageBinding viewImageBinding = ViewImageBinding.inflate(((Activity) context).getLayoutInflater());
        template_dialog_box.setView(viewImageBinding.getRoot());
        previewDialog = template_dialog_box.create();
        if (previewDialog.getWindow() != null) {
            // A ColorDrawable of 0 is fully transparent, so only the dialog's own layout shows.
            previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        viewImageBinding.imgClose.setOnClickListener(vi -> dismissPreview(vi));
        ImageLoader.loadImage(viewImageBinding.imgPoster, viewImageBinding.progressBar, imagePath);
        viewImageBinding.imgPoster.setHeightRatio(1.00);
        if (AppHelper.getMainIntPrefValue(context, "is_type", 1) == 2) {
            viewImageBinding.imgPoster.setHeightRatio(_ratio);
        }
        // The arrows are hidden at the ends of the list; with a single item, both are hidden.
        if (items.size() - 1 == selectedIndex) {
            viewImageBinding.imgNext.setVisibility(View.GONE);
        }
        if (selectedIndex == 0) {
            viewImageBinding.imgPre.setVisibility(View.GONE);
        }
        viewImageBinding.imgNext.setOnClickListener(vi -> showNextImage(viewImageBinding, vi));
        viewImageBinding.imgPre.setOnClickListener(vi -> showPreviousImage(viewImageBinding, vi));
        // A view keeps only one click listener, so this handler replaces the one set on imgClose
        // above; both dismiss the dialog.
        viewImageBinding.imgClose.setOnClickListener(view -> closePreview(view));
        viewImageBinding.txtNext.setOnClickListener(view -> onConfirmClick(view));
        previewDialog.show();
    }


    private void dismissPreview(View vi) {
        previewDialog.dismiss();
    }

    private void showNextImage(ViewImageBinding viewImageBinding, View vi) {
        // The index moves before the bounds check; because the next arrow is hidden at the last
        // item, a press normally stays in range.
        selectedIndex++;
        if (items.size() > selectedIndex) {
            if (items.size() - 1 == selectedIndex) {
                viewImageBinding.imgNext.setVisibility(View.GONE);
            }
            viewImageBinding.imgPre.setVisibility(View.VISIBLE);
            // Loads the full image for the new index. For example, with 5 items, stepping from
            // index 2 to 3 loads item 3 and keeps next visible, while stepping to index 4 hides
            // it.
            ImageLoader.loadImage(viewImageBinding.imgPoster, viewImageBinding.progressBar, baseUrl + items.get(selectedIndex).getImage_url());
        }
    }

    private void showPreviousImage(ViewImageBinding viewImageBinding, View vi) {
        // Mirrors showNextImage: reaching index 0 hides the previous arrow, and any step back
        // shows the next arrow again.
        selectedIndex--;
        if (selectedIndex >= 0) {
            if (selectedIndex == 0) {
                viewImageBinding.imgPre.setVisibility(View.GONE);
            }
            viewImageBinding.imgNext.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(viewImageBinding.imgPoster, viewImageBinding.progressBar, baseUrl + items.get(selectedIndex).getImage_url());
        }
    }

    private void closePreview(View view) {
        previewDialog.dismiss();
    }

    /**
     * Previewing index 3 reports 100003; the dialog closes whether or not a listener is set.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            // the index is reported offset by 100000 to mark the confirm action
            listener.onIndexSelected(selectedIndex + 100000);
        }
        previewDialog.dismiss();
    }
}
