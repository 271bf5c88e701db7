package com.jallezo.brandpost.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.FeedbackActivityBinding;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import com.google.android.material.snackbar.Snackbar;

import java.net.URLEncoder;

public class FeedbackActivity extends AppCompatActivity {
    public FeedbackActivityBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = FeedbackActivityBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        // Back only finishes this screen; the typed text is not kept.
        this.binding.imgBack.setOnClickListener(this::onBackClick);
        this.binding.lnrWhatsapp.setOnClickListener(this::onSendClick);
    }

    private void onSendClick(View view) {
        try {
            ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Name must be non-empty but is not trimmed here, so a name of only spaces passes and is
        // sent empty after trim.
        if (this.binding.edtName.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(this.binding.edtName, "Please enter your name.", 0).l0();
        } else {
            String feedback = this.binding.edtFeedback.getText().toString();
            if (feedback.equalsIgnoreCase("")) {
                Snackbar.make(this.binding.edtFeedback, "Please enter your feedback or query.", 0).l0();
            } else if (feedback.length() < 2) {
                Snackbar.make(this.binding.edtFeedback, "Please enter at least 2 character.", 0).l0();
            } else if (feedback.length() > 1000) {
                Snackbar.make(this.binding.edtFeedback, "You can enter maximum 1000 character.", 0).l0();
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                String message = "Hello Team, This is *" + this.binding.edtName.getText().toString().trim() + "*";
                // Plan details are added only for purchased users whose stored details parse down
                // to a non-null plan; otherwise the message stays name-only.
                if (AppHelper.isPurchased(this)) {
                    LoginResponse2 loginResponse = new Gson().fromJson(AppHelper.getUserDetails2(this), LoginResponse2.class);
                    if (loginResponse != null && loginResponse.getUserData() != null && loginResponse.getUserData().getUserDetails() != null && loginResponse.getUserData().getUserDetails().getPlanDetails() != null) {
                        SubscriptionPlan planDetails = loginResponse.getUserData().getUserDetails().getPlanDetails();
                        message = message + ", I am pro user of app having *" + planDetails.getName() + " " + planDetails.getDurationName() + "*";
                    }
                }

                // Falls back to WhatsApp Business when WhatsApp can't be opened.
                try {
                    // The text is URL-encoded as UTF-8 so spaces, newlines and the asterisks used
                    // for bold survive in the query string.
                    String url = "https://api.whatsapp.com/send?phone=9000000004&text=" + URLEncoder.encode(message + "\nMy query is " + this.binding.edtFeedback.getText().toString().trim(), "UTF-8");
                    // Pinning the package makes startActivity throw when that app is missing,
                    // which triggers the Business fallback below.
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse(url));
                    this.startActivity(intent);
                    // Fields are cleared only after the launch succeeds, so a failed launch keeps
                    // the user's text.
                    this.binding.edtFeedback.setText("");
                    this.binding.edtName.setText("");
                } catch (Exception e) {
                    try {
                        String url = "https://api.whatsapp.com/send?phone=9000000004&text=" + URLEncoder.encode(message + "\nMy query is " + this.binding.edtFeedback.getText().toString().trim(), "UTF-8");
                        // Here fields are cleared before launching, so if WhatsApp Business is
                        // also missing the typed text is lost.
                        this.binding.edtFeedback.setText("");
                        this.binding.edtName.setText("");
                        intent.setPackage("com.whatsapp.w4b");
                        intent.setData(Uri.parse(url));
                        this.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    private void onBackClick(View view) {
        this.finish();
    }
}
