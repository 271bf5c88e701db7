/*
 * Shows the stickers of a StickerView as a list in reverse order, so the sticker drawn last is the
 * top row, and turns row actions back into changes on that view. setTargetViews copies and
 * reverses the sticker list and refreshes the adapter once the view exists. The adapter binds each
 * row from that copy. A tap selects the sticker on the canvas, and the lock icon flips its locked
 * flag. A finished drag maps the two list positions back to StickerView order, moves the layer
 * there and then re-reads the whole list, so the copy and the canvas stay in the same order.
 */
package com.jallezo.brandpost.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.ListLayoutBinding;
import com.jallezo.brandpost.binding.RowListItemBinding;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The editors' layers panel: the stickers of a StickerView, the top one first. A tap selects a
 * layer, the lock icon locks it, a drag moves it to another place in the stack.
 */
public class EditFragment extends Fragment {
    private StickerView stickerView;
    private FrameLayout container;
    private ListLayoutBinding binding;
    /**
     * Snapshot of stickerView.getStickers() in reverse order; it is rebuilt by setTargetViews and
     * never edited in place, so row positions only match the canvas after a re-read.
     */
    private final ArrayList<Sticker> layers = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowListItemBinding row = RowListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Rows need no own holder class; the binding rides on the item view's tag and is read
            // back in onBindViewHolder.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) { };
            holder.itemView.setTag(row);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RowListItemBinding row = (RowListItemBinding) holder.itemView.getTag();
            Sticker sticker = layers.get(position);
            // A row shows either the text of a TextSticker or the image of any other sticker; the
            // other view is GONE so a recycled row keeps nothing from its last use.
            boolean text = sticker instanceof TextSticker;
            row.text.setVisibility(text ? View.VISIBLE : View.GONE);
            row.image1.setVisibility(text ? View.GONE : View.VISIBLE);
            if (text) {
                row.text.setText(((TextSticker) sticker).getText());
            } else if (sticker.getDrawable().getConstantState() != null) {
                // A copy: the list must not re-bound the drawable the canvas draws.
                row.image1.setImageDrawable(sticker.getDrawable().getConstantState().newDrawable());
            }
            // Full opacity marks a locked layer and 0.3 an unlocked one.
            row.imgLock.setAlpha(sticker.isLocked() ? 1f : 0.3f);
            row.imgLock.setOnClickListener(v -> {
                sticker.setLocked(!sticker.isLocked());
                // Uses the holder's position at click time, not the bound position, because the
                // row may have moved since binding.
                notifyItemChanged(holder.getAdapterPosition());
            });
            row.touchRel.setOnClickListener(v -> {
                stickerView.setCurrentSticker(sticker);
                stickerView.invalidate();
            });
        }

        @Override
        public int getItemCount() {
            return layers.size();
        }
    };

    /**
     * Keeps references only in fields, not in arguments, so after the system recreates the
     * fragment stickerView and container are null until setTargetViews is called again.
     */
    public static EditFragment newInstance(StickerView stickerView, FrameLayout container) {
        EditFragment fragment = new EditFragment();
        fragment.stickerView = stickerView;
        fragment.container = container;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflate(inflater, parent, false);
        binding.dragListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed over with a flag as second argument; drags end in onLayerMoved.
        binding.dragListView.setAdapter(adapter, true);
        binding.dragListView.setDragListListener(this::onLayerMoved);
        binding.btnLayControls.setOnClickListener(v -> container.setVisibility(View.GONE));
        // Fills the list when newInstance supplied a view; before this point binding was null, so
        // an earlier setTargetViews call only filled layers.
        if (stickerView != null) {
            setTargetViews(false, stickerView, container);
        }
        return binding.getRoot();
    }

    /** Re-reads the layers; the editors call it each time the panel opens (the flag is not read). */
    public void setTargetViews(boolean unused, StickerView stickerView, FrameLayout container) {
        this.stickerView = stickerView;
        this.container = container;
        layers.clear();
        layers.addAll(stickerView.getStickers());
        Collections.reverse(layers);
        // Called before onCreateView, it only fills layers; the empty-state text and refresh wait
        // for the view.
        if (binding != null) {
            binding.txtNolayers.setVisibility(layers.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    private void onLayerMoved(int from, int to) {
        // Row i holds sticker last - i, for example with three stickers (last 2) dragging row 0 to
        // row 2 becomes moveStickerLayer(2, 0).
        int last = layers.size() - 1;
        stickerView.moveStickerLayer(last - from, last - to);
        setTargetViews(false, stickerView, container);
    }
}
