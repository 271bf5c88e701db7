/*
 * Shows a grid of font files, drawing each path's file-name label in its own typeface, or a "Get
 * More" button for an entry with that label. Typefaces are built from the file once and kept in a
 * static LRU cache keyed by absolute path, shared by every instance. A tap records the selection,
 * rebinds all rows so only that row is highlighted, and passes the entry's string to the
 * PathCallback. setSelectedPosition lets the owner set the highlight without firing the callback.
 */
package com.jallezo.brandpost.adapter;

import android.graphics.Typeface;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowFontsTextGridBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.PathCallback;

import java.io.File;
import java.util.ArrayList;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
    public final ArrayList<String> fontPaths;
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public PathCallback listener;
    /**
     * With no sizeOf override, LruCache counts entries, so at most 64 typefaces are kept across
     * all adapters, with the least recently used dropped first.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(64);

    public FontListAdapter(ArrayList<String> fontPaths, PathCallback listener) {
        this.fontPaths = fontPaths;
        this.listener = listener;
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public RowFontsTextGridBinding binding;

        public FontViewHolder(@NonNull RowFontsTextGridBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowFontsTextGridBinding binding = RowFontsTextGridBinding.inflate(
                LayoutInflater.from(parent.getContext())
        );
        return new FontViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        if (position < fontPaths.size()) {
            // The sentinel is matched case-insensitively; such rows hide the text and show the
            // button instead.
            if (fontPaths.get(position).equalsIgnoreCase("Get More")) {
                holder.binding.gridText.setVisibility(View.GONE);
                holder.binding.btnMore.setVisibility(View.VISIBLE);
            } else {

                // If the file is missing or not a valid font, createFromFile throws, and the
                // exception is only logged; the text view stays visible with whatever typeface and
                // text it already had.
                try {
                    holder.binding.gridText.setVisibility(View.VISIBLE);
                    holder.binding.btnMore.setVisibility(View.GONE);
                    File fontFile = new File(fontPaths.get(position));

                    // Keyed by absolute path, so relative and absolute forms of the same file
                    // share one entry.
                    Typeface typeface = typefaceCache.get(fontFile.getAbsolutePath());
                    if (typeface == null) {
                        typeface = Typeface.createFromFile(fontFile);
                        typefaceCache.put(fontFile.getAbsolutePath(), typeface);

                    }

                    holder.binding.gridText.setTypeface(typeface);
                    holder.binding.gridText.setText(AppHelper.toHyphenTitle(fontFile.getName()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The unselected style is reset on every bind, "Get More" rows included, before the
        // selected row is styled.
        holder.binding.gridText.setTextColor(ContextCompat.getColor(holder.binding.gridText.getContext(), R.color.black_500));
        holder.binding.gridText.setBackgroundResource(R.drawable.bg_text_unselect);

        if (selectedPosition >= 0 && position == selectedPosition) {
            holder.binding.gridText.setTextColor(ContextCompat.getColor(holder.binding.gridText.getContext(), R.color.tabtextcolor_selected));
            holder.binding.gridText.setBackgroundResource(R.drawable.bg_text_select);
        }

        holder.binding.layItem.setOnClickListener(v -> onFontClick(position, v));
    }

    private void onFontClick(int position, View v) {
        // "Get More" rows pass this check too, so the listener receives the literal "Get More"
        // string and must handle it.
        if (position < fontPaths.size()) {
            selectedPosition = position;
            setSelectedPosition(position);
            listener.onResult(fontPaths.get(position));
        }
    }

    /**
     * Rebinds every row, because the previously highlighted row is not tracked separately and must
     * be restyled as well.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }
}
