/*
 * Lists font files from local paths, draws each name in its own typeface and highlights the row at
 * selectedPosition. Row styling is reset on every bind before the selection is applied, because
 * holders are recycled.
 */
package com.jallezo.brandpost.fontpicker;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowFontsLocalBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.editor.AppHelper;

import java.io.File;
import java.util.ArrayList;

public class FontNameAdapter extends  RecyclerView.Adapter<FontNameAdapter.ViewHolder>{

    /**
     * The caller's list is stored directly, so the caller's later changes appear at the next bind
     * or count.
     */
    public final ArrayList<String> fontPaths;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    /**
     * Reassigned on every bind, so it holds the file of the row bound most recently.
     */
    public File selectedFile;
    public FontNameAdapter(ArrayList<String> list) {
        this.fontPaths = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RowFontsLocalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.gridText.setVisibility(View.VISIBLE);
        // If the file cannot be read as a typeface, the exception is printed and neither the
        // typeface nor the text is set in this bind.
        try {
            selectedFile = new File(fontPaths.get(position));
            Typeface typeface = Typeface.createFromFile(selectedFile);
            holder.binding.gridText.setTypeface(typeface);
            holder.binding.gridText.setText(AppHelper.toHyphenTitle(selectedFile.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unselected styling is applied first so a recycled holder drops its previous row's
        // highlight; for example, with selectedPosition 3 only row 3 ends up in the selected
        // colours.
        holder.binding.gridText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_500));
        holder.binding.gridText.setBackgroundResource(R.drawable.bg_text_unselect);
        if (selectedPosition >= 0 && position == selectedPosition) {
            holder.binding.gridText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tabtextcolor_selected));
            holder.binding.gridText.setBackgroundResource(R.drawable.bg_text_select);
        }
    }
    @Override
    public int getItemCount() {
        return this.fontPaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RowFontsLocalBinding binding;
        public ViewHolder(RowFontsLocalBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding=dataBinding;
        }
    }
}
