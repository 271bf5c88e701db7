/*
 * Lists the font files found on disk in a searchable list and passes the path of the tapped file
 * back to the hosting FontsActivity. onCreateView sets up the binding and the activity reference.
 * onResume then calls setupList, which rebuilds filePaths through loadFontFiles, binds a new
 * adapter over visiblePaths, and attaches a touch listener and a search text watcher. filePaths is
 * the full list and visiblePaths is the filtered view that gets shown. filterFonts refills
 * visiblePaths in place rather than replacing the list, then notifies the adapter it was built
 * with. setupList needs the binding, so it must run after onCreateView.
 */
package com.jallezo.brandpost.fontpicker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.FragmentFontsDownloadBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.fonts.FontsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FontPickerFragment extends Fragment {
    public FragmentFontsDownloadBinding binding;
    public FontNameAdapter adapter;
    public ArrayList<String> filePaths = new ArrayList<>();
    public ArrayList<String> visiblePaths = new ArrayList<>();
    public FontsActivity activity;
    private ItemClickListener itemClickListener;
    private TextWatcher searchWatcher;

    /**
     * Orders files with plain String.compareTo on their names, which is case-sensitive: "Zeta.ttf"
     * sorts before "alpha.ttf" because upper-case letters come earlier in UTF-16 order.
     */
    public static int compareByName(File f1, File f2) {
        return f1.getName().compareTo(f2.getName());
    }

    /**
     * The position i indexes visiblePaths, the filtered list, not filePaths. When a filter is
     * active, position 0 is the first matching path, not the first font overall.
     */
    private void onFontClicked(View view, int i) {
        this.activity.returnFontPath(this.visiblePaths.get(i));
    }

    /**
     * Resets the search and shows the full list again. setText("") also fires the watcher's
     * onTextChanged, which calls filterFonts(""), so the explicit call below repeats that work.
     * The list is then forced visible and the keyboard is hidden.
     */
    private void clearSearch(View view) {
        this.binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        this.binding.searchView.setText("");
        filterFonts("");
        this.binding.rvFonts.setVisibility(View.VISIBLE);
        this.binding.progress.setVisibility(ViewGroup.GONE);
        hideKeyboard();
    }

    /**
     * Rebuilds filePaths from scratch in a fixed order. First come the database fonts, in the
     * order the database returns them, each followed by its family files. Next come any other
     * files in the fonts subfolder, sorted by name. Finally everything is copied into
     * visiblePaths, so no filter applies.
     */
    public void loadFontFiles() {
        ArrayList<FontItem> fontItems = new DatabaseHelper(getActivity()).getAllFonts();
        this.filePaths.clear();
        // This is the path AppHelper returns for an empty subfolder name. Both the database file
        // names and the "fonts" folder are resolved against it.
        String baseDir = AppHelper.getDirectoryPath(getActivity(), "");
        // Each known font is looked up by its file name and by the lower-case variant of it
        for (FontItem fontItem : fontItems) {
            File file = new File(baseDir, fontItem.getFontFile());
            if (file.exists()) {
                this.filePaths.add(file.getAbsolutePath());
            }
            // The lower-case variant is added only when its path differs from the original. For
            // example, "Roboto.ttf" also checks "roboto.ttf", but an entry already named
            // "roboto.ttf" is checked only once.
            File file2 = new File(baseDir, fontItem.getFontFile().toLowerCase());
            if (!file2.getAbsolutePath().equals(file.getAbsolutePath()) && file2.exists()) {
                this.filePaths.add(file2.getAbsolutePath());
            }
            // Family data is optional. A null family list, or a family entry with a null file
            // name, is skipped instead of throwing.
            if (fontItem.getFamilyList() != null) {
                for (FontFamily fontFamily : fontItem.getFamilyList()) {
                    if (fontFamily.getFontFile() != null) {
                        File file3 = new File(baseDir, fontFamily.getFontFile());
                        if (file3.exists()) {
                            this.filePaths.add(file3.getAbsolutePath());
                        }
                        File file4 = new File(baseDir, fontFamily.getFontFile().toLowerCase());
                        if (!file4.getAbsolutePath().equals(file3.getAbsolutePath()) && file4.exists()) {
                            this.filePaths.add(file4.getAbsolutePath());
                        }
                    }
                }
            }
        }
        // Remaining files of the fonts folder, sorted by name, without duplicates
        File[] listFiles = new File(baseDir, "fonts").listFiles();
        // File.listFiles returns null when the folder is missing or cannot be read. That case and
        // an empty folder both skip the scan.
        if (listFiles != null && listFiles.length > 0) {
            Arrays.sort(listFiles, (f1, f2) -> compareByName(f1, f2));
            for (File file5 : listFiles) {
                // The contains check stops files already added from the database from appearing
                // twice. It is a linear search, so this loop grows quadratically with the number
                // of files. Any path that contains the named file, compared in upper case, is left
                // out of the list.
                if (!this.filePaths.contains(file5.getAbsolutePath()) && !file5.getAbsolutePath().toUpperCase().contains("HelloValentina-Regular.ttf".toUpperCase())) {
                    this.filePaths.add(file5.getAbsolutePath());
                }
            }
        }
        // visiblePaths starts as a full copy, so every font shows before any search is typed.
        this.visiblePaths.clear();
        this.visiblePaths.addAll(this.filePaths);
    }

    /**
     * Matches by case-insensitive substring against the whole absolute path, not only the file
     * name. For example, "BOLD" matches ".../fonts/Lato-Bold.ttf". A query that matches a folder
     * name in the path matches every file under that folder.
     */
    public void filterFonts(String str) {
        try {
            // An empty query restores the full list and shows the search icon. A non-empty query
            // shows the close icon, so a tap on imgClose can clear it.
            if (str.length() == 0) {
                this.visiblePaths.clear();
                this.visiblePaths.addAll(this.filePaths);
                this.binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
            } else {
                this.visiblePaths.clear();
                for (int i = 0; i < this.filePaths.size(); i++) {
                    if (this.filePaths.get(i).toUpperCase().contains(str.toUpperCase())) {
                        this.visiblePaths.add(this.filePaths.get(i));
                    }
                }
                this.binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
            }
            // The adapter is notified in both branches. notifyDataSetChanged redraws every row
            // because the list was rebuilt wholesale.
            this.adapter.notifyDataSetChanged();
            // When nothing matches, the list is hidden and the progress view is shown in its
            // place.
            if (this.visiblePaths.size() == 0) {
                this.binding.rvFonts.setVisibility(ViewGroup.GONE);
                this.binding.progress.setVisibility(View.VISIBLE);
            } else {
                this.binding.rvFonts.setVisibility(View.VISIBLE);
                this.binding.progress.setVisibility(ViewGroup.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        this.binding = FragmentFontsDownloadBinding.inflate(layoutInflater, viewGroup, false);
        // The cast throws ClassCastException if the host is not a FontsActivity. The hide-keyboard
        // and click paths depend on this field.
        this.activity = (FontsActivity) getActivity();
        this.binding.progress.setVisibility(ViewGroup.GONE);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        // setupList runs on every resume, so fonts added while the fragment was in the background
        // appear when it returns. Each resume builds a new adapter.
        super.onResume();
        setupList();
    }

    /**
     * Hides the keyboard using the search box's window token. Any failure, such as a null
     * activity, is printed and ignored.
     */
    public void hideKeyboard() {
        try {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.binding.searchView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called repeatedly. It removes the touch listener and text watcher left by the
     * previous call before adding new ones, so one of each stays attached.
     */
    public void setupList() {
        loadFontFiles();
        this.binding.relSearch.setVisibility(View.VISIBLE);
        this.binding.rvFonts.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter over visiblePaths replaces any earlier one on each call.
        FontNameAdapter fontNameAdapter = new FontNameAdapter(this.visiblePaths);
        this.adapter = fontNameAdapter;
        this.binding.rvFonts.setAdapter(fontNameAdapter);
        this.binding.rvFonts.setVisibility(View.VISIBLE);
        this.binding.progressBar.setVisibility(ViewGroup.GONE);
        // Without this removal, every resume would add another listener, and one tap would call
        // onFontClicked several times.
        if (this.itemClickListener != null) {
            this.binding.rvFonts.removeOnItemTouchListener(this.itemClickListener);
        }
        this.itemClickListener = new ItemClickListener(getActivity(), (v, position) -> onFontClicked(v, position));
        this.binding.rvFonts.addOnItemTouchListener(this.itemClickListener);
        this.binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        // The same applies to the watcher: without removal, each keystroke would run filterFonts
        // once for every earlier resume.
        if (this.searchWatcher != null) {
            this.binding.searchView.removeTextChangedListener(this.searchWatcher);
        }
        // Only onTextChanged acts. Every edit, including the setText in clearSearch, filters again
        // using the box's full current text.
        this.searchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                FontPickerFragment.this.filterFonts(charSequence.toString());
            }
        };
        this.binding.searchView.addTextChangedListener(this.searchWatcher);
        // The click listener is simply replaced on each call, because a View keeps only one
        // OnClickListener.
        this.binding.imgClose.setOnClickListener(v -> clearSearch(v));
    }
}
