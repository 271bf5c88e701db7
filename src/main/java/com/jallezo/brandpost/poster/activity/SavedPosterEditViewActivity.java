/*
 * Shows a poster the user saved earlier and lets them rate the app, share the image or reopen the
 * poster in the editor. onCreate parses the "data" extra into an ImageLayer, then parses that
 * layer's getData() string into a PosterTemplate2 marked as coming from the database, and keeps
 * its frame and background image paths. Editing needs a purchase: an unpaid user goes to
 * PaymentActivity with request code 10000, and either a RESULT_OK reply to that code or an already
 * purchased user reaches openPosterEditor, which hands the template to CreatePosterActivity and
 * closes this screen.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.LayoutNativeBannerBinding;
import com.jallezo.brandpost.binding.SavedPosterEditBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.welrovo.PaymentActivity;

import java.io.File;

public class SavedPosterEditViewActivity extends AppCompatActivity {


    public SavedPosterEditBinding binding;
    public PosterTemplate2 posterData;
    public String dataJson;
    public ImageLayer imageLayer;
    /**
     * Both paths stay empty strings when the saved template has no background or frame image, and
     * openPosterEditor passes them on unchanged.
     */
    public String backgroundImagePath = "";
    public String frameImagePath = "";
    /**
     * Set by shareImage once the image is copied into MediaStore; shareFile builds a FileProvider
     * URI only while this is still null, so after the first share the same URI is reused.
     */
    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SavedPosterEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ScreenTracker.logScreen(this, "Saved PosterEditViewActivity");
        binding.imgBack.setOnClickListener(this::onCloseClick);
        ScreenTracker.logScreen(this, SavedPosterEditViewActivity.class.getName());
        dataJson = getIntent().getStringExtra("data");
        // The JSON is nested: the extra holds an ImageLayer whose getData() is itself template
        // JSON, so the extra must be present and parseable before the next line dereferences the
        // result.
        imageLayer = new Gson().fromJson(dataJson, ImageLayer.class);
        posterData = new Gson().fromJson(imageLayer.getData(), PosterTemplate2.class);
        // The layer's database id is copied onto the template so it travels inside the JSON that
        // openPosterEditor serialises for the editor.
        posterData.setDbid(imageLayer.getDbid());
        if (posterData.getFrameJson() != null && posterData.getFrameJson().getFrameImage() != null) {
            frameImagePath = posterData.getFrameJson().getFrameImage();
        }
        if (posterData.getBackgroundJson() != null && posterData.getBackgroundJson().getBackgroundImage() != null) {
            backgroundImagePath = posterData.getBackgroundJson().getBackgroundImage();
        }
        // Marks the template as loaded from the database; openPosterEditor also sends isComeDb
        // true as an extra.
        posterData.setComeDb(true);
        binding.imgRating.setOnClickListener(this::openRatingPage);
        binding.imgAppShare.setOnClickListener(this::shareImage);
        // The premium badge appears only for users without a purchase; purchased users keep the
        // layout's default visibility.
        if (!AppHelper.isPurchased(SavedPosterEditViewActivity.this)) {
            binding.imgPremium.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(binding.imgSaved,binding.progressBar,imageLayer.getMainPath());
        binding.relBottom.setOnClickListener(this::checkPurchaseThenEdit);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void openRatingPage(View v) {
        try {
            // Tries the Play Store app first; if no activity handles the market URI, startActivity
            // throws and the catch opens the same listing on the web.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.setPackage("com.android.vending");
            startActivity(myAppLinkToMarket);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LayoutNativeBannerBinding b = binding.banner;
        // The native ad is reloaded on every resume, not only on first creation.
        AdHelper.loadNativeAd(SavedPosterEditViewActivity.this, b.myTemplate, b.loadingView, b.rootView);
    }

    private void shareImage(View view) {
        try {

            // Prefers the exported file at getImagePath; when it is absent, the main image is
            // decoded, inserted into MediaStore and shared through the returned content URI, and
            // any exception in the first branch runs that MediaStore route again in the catch.
            if (new File(imageLayer.getImagePath()).exists()) {
                shareFile(imageLayer.getImagePath());
            } else {
                Bitmap bitmap = AppHelper.decodeUriBitmap(SavedPosterEditViewActivity.this, Uri.fromFile(new File(imageLayer.getMainPath())));
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                imageUri = Uri.parse(path);
                // imageUri is already set here, so shareFile uses the main path only for its .pdf
                // type check.
                shareFile(imageLayer.getMainPath());
            }

        } catch (Exception e) {
            Bitmap bitmap = AppHelper.decodeUriBitmap(SavedPosterEditViewActivity.this, Uri.fromFile(new File(imageLayer.getMainPath())));
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            imageUri = Uri.parse(path);
            shareFile(imageLayer.getMainPath());
        }

    }

    private void checkPurchaseThenEdit(View v) {
        if (!AppHelper.isPurchased(SavedPosterEditViewActivity.this)) {
            Toast.makeText(this, getString(R.string.buy_message), Toast.LENGTH_LONG).show();
            Intent in = new Intent(SavedPosterEditViewActivity.this, PaymentActivity.class);
            // Request code 10000 is matched in onActivityResult, which continues into the editor
            // after a successful purchase.
            startActivityIfNeeded(in, 10000);
        } else {
            // Hides the edit button and shows progress while the editor is launched.
            binding.relBottom.setVisibility(View.GONE);
            binding.progressBarSecondary.setVisibility(View.VISIBLE);
            openPosterEditor();
        }
    }

    public void shareFile(String url) {
        try {
            if (imageUri == null) {
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared for the app, otherwise getUriForFile throws and the catch
                // shows the retry toast.
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(url));
            }
            if (imageUri != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName() + "\nTry now for free");
                if (url.contains(".pdf")) {
                    share.setType("application/pdf");
                }
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the app chosen in the chooser read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share"));
            } else {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        }

    }

    public void openPosterEditor() {
        // Serialises the template after onCreate's changes, so the database id and the comeDb flag
        // go with it.
        dataJson = new Gson().toJson(posterData);
        String flag = posterData.getPoster_data_set_flag();
        // templateType is global state read by other screens, e.g. StickerActivity picks its cache
        // prefix from it; a null or empty flag falls back to "1".
        AppHelper.templateType = flag;
        if (flag == null || flag.equalsIgnoreCase("")) {
            AppHelper.templateType = "1";
        }
        Intent intent = new Intent(getApplicationContext(), CreatePosterActivity.class);
        // The template JSON travels through the "poster" preference; the intent carries only paths
        // and flags.
        AppHelper.saveStringPref(this, "poster", dataJson);
        intent.putExtra("isposter", true);
        intent.putExtra("filepath", backgroundImagePath);
        intent.putExtra("frameImage", frameImagePath);
        intent.putExtra("posterType", imageLayer.getType());
        intent.putExtra("isComeDb", true);
        startActivity(intent);
        // Finishing means back from the editor skips this preview.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the payment screen opened with 10000 continues; a
        // cancelled purchase leaves the edit button in place.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            binding.relBottom.setVisibility(View.GONE);
            binding.progressBarSecondary.setVisibility(View.VISIBLE);
            openPosterEditor();
        }
    }
}
