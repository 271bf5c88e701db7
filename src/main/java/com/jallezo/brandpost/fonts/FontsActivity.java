/*
 * Lets the user get fonts into the editor in two ways: downloading a catalogue font from a remote
 * base address, or importing a TTF/OTF file from device storage. Downloads record the font in the
 * local database and stay on this screen, while an imported font is copied into the app's fonts
 * directory, recorded, and returned to the caller as a file URI. Paid fonts and custom imports
 * first go through the payment activity, and onActivityResult resumes the interrupted flow. The
 * fontsChanged flag, shared by both paths, decides whether leaving returns RESULT_OK or just
 * finishes.
 */
package com.jallezo.brandpost.fonts;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.binding.FontsActivityBinding;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.fontpicker.FontFamily;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.fontpicker.FontsPagerAdapter;
import com.google.gson.Gson;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class FontsActivity extends AppCompatActivity {

    public FontsActivityBinding binding;
    public AdView adView;

    /**
     * Parallel lists rebuilt for each download: entry i of downloadUrls is saved into the folder
     * at entry i of downloadPaths.
     */
    public ArrayList<String> downloadUrls = new ArrayList<>();
    public ArrayList<String> downloadPaths = new ArrayList<>();

    public ActivityResultLauncher<Intent> fileLauncher;
    /**
     * fontsBaseUrl is prefixed directly onto each font file name, so it must already end where the
     * file name begins.
     */
    public String fontsBaseUrl, fontsDir;
    /**
     * Set by any successful download or import; onExit reads it to tell the caller something
     * changed.
     */
    public boolean fontsChanged;
    public DatabaseHelper fontStore;
    /**
     * Shared by two flows: the paid font waiting on payment, and the most recently added custom
     * font, which overwrites it.
     */
    public FontItem pendingFont;
    /**
     * Called by FileDownloader with a null path when the list download fails; only on success is
     * the font stored, keyed by its lowercased name so that repeat downloads are not inserted
     * twice.
     */
    private void onFontDownloaded(FontItem fontItem, String path) {
        LoadingDialog.dismiss();
        if (path == null) {
            Toast.makeText(FontsActivity.this, "Please try again", Toast.LENGTH_LONG).show();
            return;
        }

        fontsChanged = true;

        Gson parser = new Gson();
        String json = parser.toJson(fontItem);

        fontStore.insertFontIfAbsent(json, fontItem.getName().toLowerCase());
        Toast.makeText(FontsActivity.this, "Fonts download successFully", Toast.LENGTH_LONG).show();
    }
    /**
     * Registered as the back callback in onCreate, so system back follows the same exit rule as
     * the close button.
     */
    private void onStorageResult(int result) {
        onExit();
    }
    /**
     * A font with two family entries yields three URLs, its main file then each family file, all
     * saved into fontsDir, with onFontDownloaded called once for the whole list.
     */
    private void downloadFonts(FontItem fontItem) {
        LoadingDialog.show(FontsActivity.this, "Downloading Fonts...", false);
        downloadUrls.clear();
        downloadPaths.clear();

        downloadUrls.add(fontsBaseUrl + fontItem.getFontFile());
        downloadPaths.add(fontsDir);

        for (FontFamily family : fontItem.getFamilyList()) {
            downloadUrls.add(fontsBaseUrl + family.getFontFile());
            downloadPaths.add(fontsDir);
        }

        FileDownloader.downloadFileList(
                FontsActivity.this,
                downloadUrls,
                downloadPaths,
                path -> onFontDownloaded(fontItem, path)
        );
    }

    private void onCloseClicked(View v) {
        onExit();
    }

    /**
     * Receives the document picker result from fileLauncher (API above 30) and ignores
     * cancellations or results without data.
     */
    private void onFileResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                handleSelectedFile(intent.getData());
            }
        }
    }

    /**
     * Pre-API-31 picker reached after the storage permission request; its result comes back
     * through onActivityResult with request code 1000.
     */
    private void openFilePickerAfterPermission(int resultCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityIfNeeded(intent, 1000);
    }

    /**
     * Hands the imported file back to the caller as a file URI and closes the screen.
     */
    private void returnPickedFont(String path) {
        Intent returnIntent = new Intent();
        returnIntent.setData(Uri.fromFile(new File(path)));
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    /**
     * Returns silently when the source is missing; otherwise copies in.size() bytes from the start
     * of src into dst, replacing any existing content.
     */
    public final void copyFile(File src, File dst) throws Exception {
        if (!src.exists()) return;
        FileChannel in = new FileInputStream(src).getChannel();
        FileChannel out = new FileOutputStream(dst).getChannel();
        if (out != null && in != null) {
            out.transferFrom(in, 0, in.size());
        }
        if (in != null) {
            in.close();
        }
        if (out != null) {
            out.close();
        }
    }

    /**
     * Document picker path: reads the content through the ContentResolver stream rather than the
     * resolved file path, which is used only for the extension check and the target file name.
     */
    public void handleSelectedFile(Uri uri) {
        try {
            String filePath = FileUtils.getPath(FontsActivity.this, uri);
            InputStream inputStream = getContentResolver().openInputStream(uri);
            // The extension check matches the text anywhere in the path, in all-lowercase or
            // all-uppercase only.
            if (filePath.contains(".ttf") || filePath.contains(".TTF") || filePath.contains(".otf") || filePath.contains(".OTF")) {
                String folderPath = AppHelper.getGraphicsDir(FontsActivity.this, "fonts");
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                File outputFile = new File(folderPath, fileName);
                try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    addCustomFont(fileName, outputFile.getAbsolutePath());
                    fontsChanged = true;
                }
            } else {
                Toast.makeText(FontsActivity.this, "Please select valid font", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(FontsActivity.this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A nonzero isPaid without ads-free status parks the font in pendingFont and starts the
     * payment activity; onActivityResult then calls back here with isPaid 0 so the download runs
     * after the interstitial ad.
     */
    public void onFontSelected(FontItem fontItem, int isPaid) {
        if (isPaid != 0 && !AppHelper.isAdsFree(this)) {
            pendingFont = fontItem;
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("isErase", true);
            startActivityIfNeeded(intent, 1000000);
        } else {
            AdHelper.loadInterstitialAd(FontsActivity.this, () -> downloadFonts(fontItem));
        }
    }

    /**
     * Pre-API-31 path: copies straight from the resolved file system path, which depends on the
     * storage permission requested earlier.
     */
    public final void copyPickedFont(Uri uri) {
        String filePath = FileUtils.getPath(FontsActivity.this, uri);
        if (filePath.contains(".ttf") || filePath.contains(".TTF") || filePath.contains(".otf") || filePath.contains(".OTF")) {
            String folderPath = AppHelper.getGraphicsDir(FontsActivity.this, "fonts");
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            File outputFile = new File(folderPath, fileName);
            try {
                File sourceFile = new File(filePath);
                copyFile(sourceFile, outputFile);
                addCustomFont(fileName, outputFile.getAbsolutePath());
            } catch (Exception e) {
                Toast.makeText(FontsActivity.this, "Please try again", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(FontsActivity.this, "Please select valid font", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A changed font set returns RESULT_OK with no data; a plain finish leaves the default
     * cancelled result.
     */
    public void onExit() {
        if (fontsChanged) {
            returnWithoutFont();
        } else {
            finish();
        }
    }

    /**
     * Custom import is gated on purchase; from API 31 on the document picker is used, which needs
     * no storage permission.
     */
    public void checkStoragePermission() {
        if (AppHelper.isPurchased(this)) {
            if (Build.VERSION.SDK_INT > 30) {
                openDocumentPicker();
            } else {
                AppHelper.requestStoragePermission(this, this::openFilePickerAfterPermission);
            }
        } else {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("isErase", true);
            startActivityIfNeeded(intent, 1000001);
        }
    }

    /**
     * Starts with the wildcard type so every file shows, while EXTRA_MIME_TYPES narrows it to font
     * types where the picker supports it.
     */
    public final void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String[] mimeTypes = new String[]{
                "application/x-font-ttf",
                "application/x-font-otf",
                "font/ttf",
                "font/otf"
        };
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        fileLauncher.launch(intent);
    }

    /**
     * Unlike downloads, a custom font replaces any stored entry with the same lowercased name, so
     * re-importing a file refreshes its record.
     */
    public void addCustomFont(String fontName, String fontPath) {
        FontItem fontItem = new FontItem();
        fontItem.setName(fontName);
        fontItem.setFontFile("fonts/" + fontName);
        fontItem.setPosition(1);

        pendingFont = fontItem;
        Gson parser = new Gson();
        String json = parser.toJson(pendingFont);
        fontStore.replaceFont(json, pendingFont.getName().toLowerCase());

        Toast.makeText(FontsActivity.this, "Custom font has been added in font list", Toast.LENGTH_LONG).show();
        fontsChanged = true;
        // Sets a shared flag on AppHelper that is visible outside this screen.
        AppHelper.isSessionExpired = true;
        // Finishing is deferred until the interstitial ad callback runs, so the result is set only
        // then.
        returnFontPath(fontPath);
    }

    public void setupTabs() {
        try {
            ArrayList<String> tabNames = new ArrayList<>();
            tabNames.add("Downloaded");
            tabNames.add("Free");
            tabNames.add("Paid");
            tabNames.add("Custom");

            // Tab order here must match the page order FontsPagerAdapter builds from these names.
            FontsPagerAdapter adapter = new FontsPagerAdapter(getSupportFragmentManager(), 0, tabNames);
            binding.viewpager.setAdapter(adapter);
            binding.progressBar.setVisibility(View.GONE);
            binding.tabCategory.setVisibility(View.VISIBLE);
            binding.tabCategory.setupWithViewPager(binding.viewpager, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void returnWithoutFont() {
        Intent returnIntent = new Intent();
        returnIntent.setData(null);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Both this and onFontSelected wait for the interstitial callback before acting.
     */
    public void returnFontPath(String path) {
        AdHelper.loadInterstitialAd(FontsActivity.this, () -> returnPickedFont(path));
    }

    // 1000001: purchase flow before adding a custom font, 1000000: purchase flow before downloading a paid font,
    // 1000: file picked from the storage picker
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancelled (0) with code 1000001 opens the picker; with code
        // 1000000 it resumes pendingFont. For example, code 1000000 with RESULT_OK (-1) fails the
        // second test and reaches the pendingFont branch.
        if (resultCode == 0 || requestCode != 1000001) {
            if (resultCode == 0 || requestCode != 1000000) {
                // The file picker needs exactly RESULT_OK, and every other combination, including
                // cancelled payments, returns without action.
                if (resultCode == RESULT_OK && requestCode == 1000) {
                    if (data != null) {
                        copyPickedFont(data.getData());
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (pendingFont != null) {
                // Passing 0 skips the payment check, since the purchase has just finished.
                onFontSelected(pendingFont, 0);
            } else {
                return;
            }
        } else {
            // Determine the platform version
            // to determine which file storage
            // permissions are needed
            if (Build.VERSION.SDK_INT > 30) {
                openDocumentPicker();
            } else {
                AppHelper.requestStoragePermission(this, this::openFilePicker);
            }
        }
    }

    /**
     * Same intent as openFilePickerAfterPermission; used after payment succeeds so the result
     * comes back with request code 1000.
     */
    private void openFilePicker(int resultCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityIfNeeded(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FontsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back presses run onExit, so a changed font set is reported even when the user leaves
        // with back.
        AppHelper.registerBackCallback(this, this::onStorageResult);

        fontsBaseUrl = AppHelper.getEncryptedDeviceKey(FontsActivity.this);
        fontsDir = AppHelper.getGraphicsDir(FontsActivity.this, "fonts");

        binding.imgBack.setOnClickListener(this::onCloseClicked);
        fontStore = new DatabaseHelper(FontsActivity.this);

        setupTabs();

        // Must be registered during onCreate, before the activity starts, or the AndroidX result
        // API throws on registration.
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFileResult);
        BannerBinding adBinding = binding.banner;
        adView = AdHelper.loadBannerAd(this, adBinding.adView, adBinding.txtAdload, adBinding.contentLayout);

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
}
