/*
 * Reads the template JSON from the pref "template" and shows its sample image, a premium badge and
 * an edit button. bind builds the layout and ends by calling setup, which wires the back and edit
 * buttons and keeps the progress view; a subclass swaps in its own bind and reuses setup. Edit
 * either opens the purchase screen or configures PosterLoader's static fields and starts the
 * fetch. PosterLoader's listener then calls openEditor, which stores the loaded poster under the
 * pref "poster" and opens CreatePosterActivity.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityPosteditviewBinding;
import com.jallezo.brandpost.binding.LayoutNativeBannerBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.TemplateInfo;
import com.welrovo.PaymentActivity;

import java.io.File;

/**
 * Shows the template saved under the pref "template". Its bottom button fetches the template's
 * details and files (PosterLoader) and opens the editor; a premium template needs a purchase first.
 */
public class PosterEditViewActivity extends AppCompatActivity {
    public TemplateInfo template;
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unparsable template ends the activity before bind runs, because bind and
        // needsPurchase both read template's fields.
        template = new Gson().fromJson(AppHelper.getMainStringPref(this, "template"), TemplateInfo.class);
        if (template == null) {
            finish();
            return;
        }
        // Subclasses override bind to inflate a different layout; every version has to call setup,
        // or the buttons stay unwired and progress stays null.
        bind();
    }

    protected void bind() {
        ActivityPosteditviewBinding binding = ActivityPosteditviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LayoutNativeBannerBinding b = binding.banner;
        AdHelper.loadNativeAd(this, b.myTemplate, b.loadingView, b.rootView);
        binding.rvBgColor.setVisibility(View.GONE);
        // The badge uses the same test as the edit button, so a buyer never sees it.
        binding.imgPremium.setVisibility(needsPurchase() ? View.VISIBLE : View.GONE);
        // The image URL is the value of AppHelper.getEncryptedDeviceKey followed by the template's
        // sample image path.
        ImageLoader.loadImage(binding.frontCard, binding.progressBar, AppHelper.getEncryptedDeviceKey(this) + template.getSampleImage());
        setup(binding.imgBack, binding.relBottom, binding.pBar1);
    }

    /**
     * Stores the progress view for onEditClick and openEditor and hides it until an edit begins.
     */
    protected void setup(View back, View edit, View progress) {
        this.progress = progress;
        progress.setVisibility(View.GONE);
        back.setOnClickListener(v -> finish());
        edit.setOnClickListener(this::onEditClick);
    }

    private boolean needsPurchase() {
        // Only an is_premium value of exactly 1 locks the template, and only for a user who has
        // not purchased.
        return template.getIs_premium() == 1 && !AppHelper.isPurchased(this);
    }

    private void onEditClick(View view) {
        if (needsPurchase()) {
            Toast.makeText(this, getString(R.string.buy_message), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PaymentActivity.class));
            return;
        }
        progress.setVisibility(View.VISIBLE);
        // PosterLoader is driven through static fields, so all of them must be set before
        // fetchPosterIfChanged runs; the listener ignores its argument and reads
        // PosterLoader.posterData.
        PosterLoader.activity = this;
        PosterLoader.listener = i -> openEditor();
        PosterLoader.dbHelper = new DatabaseHelper(this);
        PosterLoader.basePath = AppHelper.getEncryptedDeviceKey(this);
        PosterLoader.fontPath = AppHelper.getGraphicsDir(this, "fonts");
        LoadingDialog.show(this, "Please Wait...", false);
        PosterLoader.fetchPosterIfChanged(template);
    }

    /** PosterLoader put the background and the frame in ".images"; without a background image the template's colour shows. */
    private void openEditor() {
        progress.setVisibility(View.GONE);
        PosterTemplate2 posterData = PosterLoader.posterData;
        // With no frame JSON or no frame image, the editor gets an empty path. Otherwise the path
        // is the URL's guessed file name inside ".images"; for example, a URL ending in
        // "frame1.png" gives ".images/frame1.png".
        String frame = posterData.getFrameJson() == null || posterData.getFrameJson().getFrameImage() == null ? ""
                : new File(AppHelper.getAppSubDirectory(this, ".images"), URLUtil.guessFileName(posterData.getFrameJson().getFrameImage(), null, null)).getAbsolutePath();
        // An empty background image URL also counts as no background.
        String background = posterData.getBackgroundJson() == null || TextUtils.isEmpty(posterData.getBackgroundJson().getBackgroundImage()) ? ""
                : new File(AppHelper.getAppSubDirectory(this, ".images"), URLUtil.guessFileName(posterData.getBackgroundJson().getBackgroundImage(), null, null)).getAbsolutePath();
        // The full poster data travels to the editor through the pref "poster" rather than as an
        // extra.
        AppHelper.saveStringPref(this, "poster", new Gson().toJson(posterData));
        startActivity(new Intent(this, CreatePosterActivity.class)
                .putExtra("isposter", true)
                .putExtra("filepath", background)
                .putExtra("frameImage", frame));
        // Finishing removes this screen, so going back from the editor skips it.
        finish();
    }
}
