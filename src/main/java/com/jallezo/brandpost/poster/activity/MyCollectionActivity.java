package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.category.PosterListFragment;

/**
 * "My collection": the liked posters, listed by PosterListFragment, which reads this activity's
 * extra "is_from_poster".
 */
public class MyCollectionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the fragment manager has already restored the
        // list with its state, and replacing it would reset that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PosterListFragment()).commit();
        }
    }
}
