package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallezo.brandpost.binding.ActivityImageWithWatermarkBinding;
import com.welrovo.PaymentActivity;

/**
 * The saved-poster screen for a poster saved with the watermark: the same views as
 * ImageSaveActivity, and a tap on the poster offers the plans that remove the watermark.
 */
public class RemoveWaterMarkActivity extends ImageSaveActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class has already bound the watermark layout through inflateRoot, so binding is
        // ready here.
        super.onCreate(savedInstanceState);
        binding.imageLay.setOnClickListener(v -> startActivity(new Intent(this, PaymentActivity.class)));
    }

    @Override
    protected View inflateRoot() {
        // This layout must keep every id ImageSaveActivity binds, plus the view behind imageLay.
        return ActivityImageWithWatermarkBinding.inflate(getLayoutInflater()).getRoot();
    }
}
