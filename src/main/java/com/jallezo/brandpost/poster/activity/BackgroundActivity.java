package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.Category;

/**
 * The background picker: StickerActivity's flow with data type "background". Its tabs are the
 * category search, the shapes (ShapesFragment), then one BackgroundFragment per category. The
 * poster size comes as int extras.
 */
public class BackgroundActivity extends StickerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The data type is put into the intent before super.onCreate runs, so the parent's setup
        // already finds it.
        getIntent().putExtra("data_type", "background");
        super.onCreate(savedInstanceState);
        binding.txtTitle.setText(R.string.background);
        // Missing size extras leave width and height at 0.
        posterWidth = getIntent().getIntExtra("width", 0);
        posterHeight = getIntent().getIntExtra("height", 0);
    }

    @Override
    public void scheduleShowCategories() {
        Category shapes = new Category();
        shapes.setName(getString(R.string.shape));
        // The shapes entry goes in at index 0, before the parent builds the tabs. It has only a
        // name and no id.
        categories.add(0, shapes);
        super.scheduleShowCategories();
    }
}
