/*
 * Shows the saved poster from the filepath extra and shares either it or the editor's export
 * through the system chooser. onCreate binds whatever root inflateRoot returns and decides once
 * which file sharing will use. Both share buttons pass that choice to share().
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityImagsaveBinding;
import com.jallezo.brandpost.editor.AdHelper;

import java.io.File;

/**
 * Shows a saved poster (extra "filepath"), with share and rate buttons. The editor's export in the
 * gallery, an image or a PDF, comes as "pdfFile" and is what is shared when present.
 */
public class ImageSaveActivity extends AppCompatActivity {
    public ActivityImagsaveBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateRoot is the hook subclasses override to supply another layout; whatever root it
        // returns is bound as ActivityImagsaveBinding.
        binding = ActivityImagsaveBinding.bind(inflateRoot());
        setContentView(binding.getRoot());
        AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        String path = getIntent().getStringExtra("filepath");
        String export = getIntent().getStringExtra("pdfFile");
        // Example: if pdfFile names an existing .pdf, that file is shared. If pdfFile is absent or
        // its file no longer exists, the poster at filepath is shared.
        String shared = export != null && new File(export).exists() ? export : path;
        // The preview always shows filepath, even when the export is what gets shared.
        Glide.with(this).load(new File(path)).into(binding.image);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgRating.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))));
        binding.imgAppShare.setOnClickListener(v -> share(shared));
        binding.lnrShare.setOnClickListener(v -> share(shared));
    }

    protected View inflateRoot() {
        return ActivityImagsaveBinding.inflate(getLayoutInflater()).getRoot();
    }

    private void share(String path) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(path.endsWith(".pdf") ? "application/pdf" : "image/*");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            // The authority must match the app's FileProvider declaration. getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, and the
            // catch below turns that into a toast.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
            // Lets the app that receives the share read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }
}
