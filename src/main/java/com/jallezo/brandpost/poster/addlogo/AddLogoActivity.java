/*
 * Hosts a logo gallery fragment and lets the user import a picture from the device gallery or hand
 * a chosen picture back to the calling screen. onCreate inflates the layout, resolves the import
 * folder, loads a banner ad and inserts a LogoFragment. Requesting storage permission can open the
 * gallery; onActivityResult then copies the first picked file into the import folder under a
 * timestamped name and reloads the fragment. onImageSelected ends the activity with RESULT_OK and
 * the Uri, counting selections in the shared AppHelper.lastSelection to decide when an
 * interstitial comes first.
 */
package com.jallezo.brandpost.poster.addlogo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.jallezo.brandpost.binding.ActivityAddlogoBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.jallezo.brandpost.logogallery.LogoFragment;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddLogoActivity extends AppCompatActivity {

    public ActivityAddlogoBinding binding;
    /**
     * Sent to ImagePicker.openGallery; onActivityResult's parameter of the same name hides this
     * field inside that method.
     */
    public int requestCode = 1000;
    public String appDirectory;
    public AdView adView;
    public LogoFragment logoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddlogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before any picker result arrives, because onImagesPicked builds the
        // destination File from it.
        appDirectory = AppHelper.getAppSubDirectory(this, "Addlogo");


        // These steps share one try, so if the banner load throws, the fragment is never added and
        // the screen stays empty.
        try {
            binding.imgBack.setOnClickListener(this::onBackClicked);
            ScreenTracker.logScreen(this, "AddlogoActivity");
            adView = AdHelper.loadBannerAd(this, this.binding.banner.adView, this.binding.banner.txtAdload, this.binding.banner.contentLayout);
            addLogoFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
            // Cleared after super.onDestroy, so any later callback that reads binding would hit a
            // null.
            this.binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPickerPermission() {
        AppHelper.requestStoragePermission(this, this::onPickerOptionSelected);
    }

    private void onPickerOptionSelected(int option) {
        // Any option other than 1 shows the permission dialog instead of opening the gallery.
        if (option == 1) {
            try {
                ImagePicker.openGallery(this, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }

    public void onImageSelected(Uri uri) {
        try {
            // Dismissed before the uri check, so the dialog closes even when selection fails.
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (uri != null) {
                // Every third selection shows an interstitial before returning the result
                AppHelper.lastSelection++;
                // Starting from 0, selections one and two finish at once; the third reaches 3,
                // resets the counter and delivers the result only from the interstitial callback.
                if (AppHelper.lastSelection == 3) {
                    AppHelper.lastSelection = 0;
                    AdHelper.loadInterstitialAd(this, () -> {
                        finishWithResult(uri);
                    });
                } else {
                    finishWithResult(uri);
                }

            } else {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishWithResult(Uri uri) {
        Intent resultIntent = new Intent();
        resultIntent.setData(uri);
        // Result is set before finish so the caller receives the Uri with RESULT_OK.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public void addLogoFragment() {
        this.logoFragment = new LogoFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Using replace means a recreated activity swaps in a fresh fragment rather than stacking
        // a second one.
        beginTransaction.replace(binding.frameLayout.getId(), this.logoFragment);
        beginTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {

                @Override
                public void onImagesPicked(List<File> list, ImagePicker.ImagePickerSource source, int i) {
                    try {
                        // Only the first picked file is used; an empty list throws here, is caught
                        // below, and nothing is copied or announced.
                        Uri uri = Uri.fromFile(list.get(0));
                        String realPathFromURI = FileUtils.getPath(AddLogoActivity.this, uri);

                        // Locale.US keeps the 14 digits ASCII; with one-second resolution, two
                        // imports in the same second get the same name and the second overwrites
                        // the first.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

                        // The bytes are copied unchanged, so the .png extension does not reflect
                        // the source format.
                        String filename = "AddLogo_" + sdf.format(new Date()) + ".png";
                        File destination = new File(appDirectory, filename);

                        copyFileSafely(AddLogoActivity.this, new File(realPathFromURI), destination);

                        Toast.makeText(getApplicationContext(), "Photo Added ",
                                Toast.LENGTH_LONG).show();

                        // Reloading after the copy lets the gallery show the new file.
                        if (logoFragment != null) {
                            logoFragment.loadImages();

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onImagePickerError(Exception e, ImagePicker.ImagePickerSource imagePickerSource, int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lets copyFile's checked Exception escape unchanged without a throws clause; here the caller
     * in onImagesPicked catches it.
     */
    public static void copyFileSafely(AddLogoActivity context, File sourceFilePath, File destinationFilePath) {
        try {


            context.copyFile(sourceFilePath, destinationFilePath);

        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void copyFile(File sourceFile, File destFile) throws Exception {
        // A missing source returns silently, so the "Photo Added" toast still appears with nothing
        // copied.
        if (!sourceFile.exists()) {
            return;
        }

        FileChannel source = new FileInputStream(sourceFile).getChannel();
        FileChannel destination = new FileOutputStream(destFile).getChannel();
        if (destination != null && source != null) {
            // One call copies from position 0 up to the source's size at this moment.
            destination.transferFrom(source, 0L, source.size());
        }
        if (source != null) {
            source.close();
        }
        if (destination != null) {
            destination.close();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as-is; the
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

}
