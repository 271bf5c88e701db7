/*
 * Color picker that shows the shared AppHelper.cachedBitmap at its pixel size and reads the pixel
 * under each touch, updating a hex label and a swatch. The picked color is passed back through the
 * static AppHelper.pendingCount, not the result intent. That intent is empty, with RESULT_OK on
 * confirm and RESULT_CANCELED on back.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.PickColorBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.android.gms.ads.AdView;

public class PickColorActivity extends AppCompatActivity {
    public float touchY;
    public PickColorBinding binding;
    public AdView adView;
    public float touchX;

    /**
     * The swatch starts white before any touch.
     */
    public int pickedColor = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PickColorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BannerBinding b = binding.bannerBinding;
        adView = AdHelper.loadBannerAd(this, b.adView, b.txtAdload, b.contentLayout);
        ScreenTracker.logScreen(this, "PickColorActivity");

        // The view is sized to the bitmap's width and height in pixels, so a touch coordinate maps
        // directly to a bitmap pixel.
        binding.imgBase.getLayoutParams().height = AppHelper.cachedBitmap.getHeight();
        binding.imgBase.getLayoutParams().width = AppHelper.cachedBitmap.getWidth();
        binding.imgBase.requestLayout();
        binding.imgBase.setImageBitmap(AppHelper.cachedBitmap);
        binding.imgDone.setOnClickListener(this::onConfirmClick);
        binding.imgBack.setOnClickListener(this::onCancelClick);

        binding.imgPutColor.setBackgroundColor(pickedColor);
        binding.imgBase.setOnTouchListener(this::onColorTouch);
    }

    private boolean onColorTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        try {
            // getPixel throws for a point outside the bitmap, for example a drag past its edge.
            // The catch then sets pickedColor to transparent but leaves pendingCount, the label
            // and the swatch on the last good color.
            pickedColor = AppHelper.cachedBitmap.getPixel((int) touchX, (int) touchY);
            AppHelper.pendingCount = pickedColor;
            // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 prints as #336699.
            String colorCode = String.format("#%06X", 0xFFFFFF & pickedColor);
            binding.txtColorCode.setText("Color Code : " + colorCode);
            binding.imgPutColor.setBackgroundColor(pickedColor);
        } catch (Exception e) {
            e.printStackTrace();
            pickedColor = Color.TRANSPARENT;
        }

        // Returning true keeps move events coming, so dragging keeps updating the color.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onConfirmClick(View v) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void onCancelClick(View v) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

}
