/*
 * Loads the saved posters of one type from the database and lists them in a three-column grid. The
 * adapter reports picks and deletes back through onIndexSelected, which switches between the data
 * panel and the empty panel and shows the chosen frame's sample image. The first frame is shown at
 * start, and a banner ad lives as long as the screen.
 */
package com.jallezo.brandpost.profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.SavedFramesBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.profiles.SavedFrameAdapter;

import java.util.ArrayList;

/**
 * The frames saved for one kind of poster, "type" as the poster table stores it (1 post, 2 story,
 * 5 personal, 6 political, 7 NGO): a grid to pick from and delete, the picked one shown large.
 */
public class SavedFramesActivity extends AppCompatActivity implements ItemClickListener2 {
    public SavedFramesBinding binding;
    public ArrayList<PosterTemplate2> frames;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SavedFramesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        BannerBinding b = binding.banner;
        adView = AdHelper.loadBannerAd(this, b.adView, b.txtAdload, b.contentLayout);
        // Without the extra, post frames (type 1) are shown.
        int type = getIntent().getIntExtra("type", 1);
        frames = new DatabaseHelper(this).getPostersWithJsonByType(type);
        binding.rvBg.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets this activity as its ItemClickListener2, so its picks and deletes
        // arrive at onIndexSelected.
        binding.rvBg.setAdapter(new SavedFrameAdapter(frames, this, type, AppHelper.getEncryptedDeviceKey(this)));
        // The first frame starts shown; an empty list starts on the no-image panel.
        onIndexSelected(frames.isEmpty() ? -1 : 0);
    }

    /**
     * The adapter reports the picked row, -1 when no frame is left and -5 after a delete.
     */
    @Override
    public void onIndexSelected(int pos) {
        // Only -1 shows the empty panel; -5 and any index show the data panel.
        binding.lnrData.setVisibility(pos == -1 ? View.GONE : View.VISIBLE);
        binding.lnrNoimage.setVisibility(pos == -1 ? View.VISIBLE : View.GONE);
        // After a delete, the first remaining frame is shown.
        if (pos == -5) {
            pos = 0;
        }
        // Indices outside the list, such as -1 or 0 on an empty list, load no image.
        if (pos >= 0 && pos < frames.size()) {
            ImageLoader.loadImage(binding.frameImageView, null, AppHelper.getEncryptedDeviceKey(this) + frames.get(pos).getSampleImage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
