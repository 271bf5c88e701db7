/*
 * Loads the intent's image into a CropImageView, chooses the starting ratio, lets the user switch
 * crop modes or rotate, and on Done writes a PNG and returns its file Uri. The starting ratio
 * comes from the first source that applies, in the order the if-chain checks them; the first two
 * also hide the mode tabs. Both AppHelper flags are cleared once read, whichever branch ran, so
 * the next crop starts without them. onDone reads the same intent again for the size cap and the
 * destination.
 */
package com.jallezo.brandpost.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.jallezo.brandpost.binding.ActivityCropimageBinding;
import com.jallezo.brandpost.binding.FragmentCropBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Crops the image given as the intent's data. An editor that sets AppHelper.isBusy (a profile screen:
 * isVerified) gets the proportions of AppHelper.designWidth x designHeight; "isFitImage" starts on the
 * whole image; a UCrop start brings its ratio, size cap and output Uri. The cropped PNG comes back as
 * the result's data.
 */
public class CropActivity extends AppCompatActivity {
    private FragmentCropBinding crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCropimageBinding binding = ActivityCropimageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        crop = FragmentCropBinding.inflate(getLayoutInflater(), binding.container, true);
        // With no data, or a Uri that fails to decode, the screen finishes without calling
        // setResult, so the caller gets RESULT_CANCELED.
        Bitmap bitmap = getIntent().getData() == null ? null : AppHelper.decodeUriBitmap(this, getIntent().getData());
        if (bitmap == null) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        CropImageView view = crop.cropImageView;
        view.setImageBitmap(bitmap);
        Intent in = getIntent();
        if ((AppHelper.isBusy || AppHelper.isVerified) && AppHelper.designWidth > 0 && AppHelper.designHeight > 0) {
            // The design size is rounded to whole numbers, e.g. 1080.4 x 1920.6 becomes the ratio
            // 1080:1921.
            view.setCustomRatio(Math.round(AppHelper.designWidth), Math.round(AppHelper.designHeight));
            crop.tabBar.setVisibility(View.GONE);
        } else if (in.hasExtra(UCrop.EXTRA_ASPECT_RATIO_X)) {
            view.setCustomRatio(Math.round(in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1)), Math.round(in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1)));
            crop.tabBar.setVisibility(View.GONE);
        } else if (in.getBooleanExtra("isFitImage", false)) {
            view.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        }
        AppHelper.isBusy = false;
        AppHelper.isVerified = false;
        // In the order of CropImageView.CropMode.
        View[] modes = {crop.buttonFitImage, crop.button4x3, crop.button3x4, crop.button1x1, crop.button16x9,
                crop.button9x16, crop.buttonFree, crop.buttonCustom, crop.buttonCircle};
        // Button i sets the CropMode at ordinal i, so the array above must keep the enum's order
        // and must not be longer than it.
        for (int i = 0; i < modes.length; i++) {
            CropImageView.CropMode mode = CropImageView.CropMode.values()[i];
            modes[i].setOnClickListener(v -> view.setCropMode(mode));
        }
        crop.buttonRotateLeft.setOnClickListener(v -> view.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D));
        crop.buttonRotateRight.setOnClickListener(v -> view.rotateImage(CropImageView.RotateDegrees.ROTATE_90D));
        crop.imgBack.setOnClickListener(v -> finish());
        crop.buttonDone.setOnClickListener(this::onDone);
    }

    private void onDone(View v) {
        Intent in = getIntent();
        Bitmap out = crop.cropImageView.getCroppedBitmap();
        int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        // Scales down only when both caps are set and one is exceeded: caps 1000 x 1000 and a 2000
        // x 1500 crop give s = min(0.5, 0.667) = 0.5, so 1000 x 750; Math.max keeps each side at
        // least 1.
        if (maxW > 0 && maxH > 0 && (out.getWidth() > maxW || out.getHeight() > maxH)) {
            float s = Math.min((float) maxW / out.getWidth(), (float) maxH / out.getHeight());
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(out.getWidth() * s)), Math.max(1, Math.round(out.getHeight() * s)), true);
        }
        Uri dest = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A given output Uri is used through its path; otherwise a new time-stamped file is made
        // in the cache.
        File file = dest != null ? new File(dest.getPath()) : new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        AppHelper.saveBitmapToFile(out, file);
        // The file Uri goes back both as the result's data and under the UCrop output key.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)).putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
        finish();
    }
}
