/*
 * Loads a bitmap into a TouchImageView with a BrushView overlay, lets four tool buttons switch the
 * view's mode, and feeds three seek bars into its brush size, offset and threshold. Undo, redo,
 * reset and fit are passed straight to the view. Done writes the view's result as a new PNG in the
 * cache and returns its file Uri.
 */
package com.jallezo.brandpost.cutout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.EraserBinding;
import com.jallezo.brandpost.cutout.utils.TouchImageView;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;

import java.io.File;

/**
 * Erases the background of an image: the intent's data, or else AppHelper.cachedBitmap (the
 * editors' sticker). Eraser, restore, auto (by colour) and zoom tools; the result is a PNG whose Uri
 * comes back as the result's data.
 */
public class EraserActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    private EraserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EraserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        Uri data = getIntent().getData();
        // The intent's Uri takes precedence; AppHelper.cachedBitmap is used only when there is no
        // data, and a null from either source ends the screen.
        Bitmap bitmap = data != null ? AppHelper.decodeUriBitmap(this, data) : AppHelper.cachedBitmap;
        if (bitmap == null) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        TouchImageView image = binding.drawingImageView;
        // The image view draws its brush outline through this BrushView.
        image.brush = binding.brush;
        image.setImage(bitmap);
        binding.btnLasso.setVisibility(View.GONE);
        binding.btnAutoAdavance.setVisibility(View.GONE);
        binding.btnAutoAdavanceServer.setVisibility(View.GONE);
        View[] tools = {binding.btnEraser, binding.btnRestore, binding.btnAuto, binding.btnZoom};
        // Index i is passed as the mode, and selectTool also uses the mode as an index into its
        // icon array, so this button order must match the TouchImageView mode numbers.
        for (int i = 0; i < tools.length; i++) {
            int mode = i;
            tools[i].setOnClickListener(v -> selectTool(mode));
        }
        selectTool(TouchImageView.ERASE);
        binding.widthSeekBar.setOnSeekBarChangeListener(this);
        binding.offsetSeekBar.setOnSeekBarChangeListener(this);
        binding.thresholdSeekBar.setOnSeekBarChangeListener(this);
        binding.undoBtn.setOnClickListener(v -> image.undo());
        binding.redoBtn.setOnClickListener(v -> image.redo());
        binding.resetBtn.setOnClickListener(v -> image.reset());
        binding.fitBtn.setOnClickListener(v -> image.fit());
        binding.imgBack.setOnClickListener(v -> finish());
        binding.shareBtn.setOnClickListener(this::onDone);
    }

    private void selectTool(int mode) {
        binding.drawingImageView.mode = mode;
        // The width slider shows for modes numbered at or below RESTORE; the threshold slider only
        // for AUTO.
        binding.widthContainer.setVisibility(mode <= TouchImageView.RESTORE ? View.VISIBLE : View.GONE);
        binding.thresholdContainer.setVisibility(mode == TouchImageView.AUTO ? View.VISIBLE : View.GONE);
        View[] icons = {binding.imgEraser, binding.imgRestore, binding.imgAuto, binding.imgZoom};
        for (int i = 0; i < icons.length; i++) {
            // The selected tool's icon is fully opaque and the others are at half opacity.
            icons[i].setAlpha(i == mode ? 1f : 0.5f);
        }
    }

    private void onDone(View v) {
        // Each save gets a new, time-stamped file name.
        File file = new File(getCacheDir(), "erase_" + System.currentTimeMillis() + ".png");
        AppHelper.saveBitmapToFile(binding.drawingImageView.getResult(), file);
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TouchImageView image = binding.drawingImageView;
        if (seekBar == binding.widthSeekBar) {
            // Progress 25 gives a brush size of 35, while the label shows 25.
            image.brushSize = 10 + progress;
            binding.widthText.setText(String.valueOf(progress));
        } else if (seekBar == binding.offsetSeekBar) {
            // Progress is doubled, so 30 gives an offset of 60.
            image.offset = progress * 2;
        } else {
            // Any seek bar other than width and offset is taken as the threshold bar.
            image.threshold = progress;
            binding.threshold.setText(String.valueOf(progress));
        }
    }

    /**
     * Empty, as the listener interface requires it; only progress changes matter.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
