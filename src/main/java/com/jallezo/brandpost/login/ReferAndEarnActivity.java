package com.jallezo.brandpost.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ReferBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.setting.TermsActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.welrovo.PaymentActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shows the user's referral code and point totals and shares a referral message through a chooser
 * or WhatsApp. A short link is built on demand when none is stored.
 */
public class ReferAndEarnActivity extends AppCompatActivity {

    public LoginResponse2 userData;
    public Intent i;
    public ReferBinding binding;
    public boolean isOpenedFromBack;
    /**
     * Set by the button handlers before sharing, because the share may only happen later, after an
     * asynchronous link build.
     */
    public int shareMode = 0;//0 = share chooser, 1 = WhatsApp

    public static void onReferralResponse(JSONObject resp, int calltype) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ReferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        isOpenedFromBack = getIntent().getBooleanExtra("isBack", false);

        binding.imgBack.setOnClickListener(this::onBackClick);

        AppHelper.registerBackCallback(ReferAndEarnActivity.this, this::onBackCallback);

        userData = new Gson().fromJson(AppHelper.getUserDetails2(ReferAndEarnActivity.this), LoginResponse2.class);

        binding.txtRefferalCode.setText(userData.getUserData().getUserDetails().getUser_code());
        binding.txtTotalPoint.setText("" + userData.getUserData().getUserDetails().getTotal_point());
        binding.txtCurrentPoint.setText("" + userData.getUserData().getUserDetails().getRemaining_point());

        binding.relRedeemNow.setOnClickListener(this::openPayment);

        String referral_config = AppHelper.getMainStringPref(ReferAndEarnActivity.this, "referral_config");

        // If the config is missing or lacks one of its keys, the exception is swallowed and both
        // detail texts keep their layout values.
        try {
            JSONObject jsonObject = new JSONObject(referral_config);

            String details = "When your friend registers on the app, you receive " +
                    "<b> SEARCH KEYWORD 1 points </b> and your friend receives " +
                    "<b> SEARCH KEYWORD 2 points </b>as referral points";

            details = details
                    .replace("SEARCH KEYWORD 1", jsonObject.getString("referred_by"))
                    .replace("SEARCH KEYWORD 2", jsonObject.getString("referee"));

            // The p_to_r value gives how many points make one rupee. For example, p_to_r = 10
            // gives "10 points = Rs1".
            String detailsRs = "You can use these points while purchasing plans only. No Cash withdrawal.\n<b>" + jsonObject.getInt("p_to_r") + " points = " + getString(R.string.rs) + "1</b> no cash withdrawal";


            binding.txtDetails.setText(Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY));
            binding.txtDetailsRs.setText(Html.fromHtml(detailsRs, Html.FROM_HTML_MODE_LEGACY));

        } catch (Exception e) {
        }

        binding.relHistory.setOnClickListener(this::openPlanHistory);

        binding.cvReferEarn.setOnClickListener(this::shareByChooser);

        binding.cvWhatsapp.setOnClickListener(this::shareByWhatsApp);

        binding.cvCode.setOnClickListener(this::copyReferralCode);

        binding.txtHelp.setOnClickListener(this::openTerms);

    }

    private void onBackClick(View view) {
        goBackOrFinish();
    }

    /**
     * The callback's int argument is ignored, so system back behaves the same as the back icon.
     */
    private void onBackCallback(int i) {

        goBackOrFinish();
    }

    private void openPayment(View view) {
        i = new Intent(getBaseContext(), PaymentActivity.class);
        i.putExtra("isDashbroad", true);
        startActivity(i);
    }

    private void openPlanHistory(View view) {
        i = new Intent(getBaseContext(), PlanHistoryActivity.class);
        i.putExtra("checkPoint", true);
        startActivity(i);
    }

    private void shareByChooser(View view) {
        shareMode = 0;
        // A stored non-empty link is reused, so a new short link is requested only when none is
        // cached.
        if (userData.getUserData().getUserDetails().getReferral_link() != null && !userData.getUserData().getUserDetails().getReferral_link().equalsIgnoreCase("")) {
            shareReferral(userData.getUserData().getUserDetails().getUser_code(), userData.getUserData().getUserDetails().getReferral_link());
        } else {
            buildReferralLink(userData.getUserData().getUserDetails().getUser_code());
        }
    }

    private void shareByWhatsApp(View view) {
        shareMode = 1;
        if (userData.getUserData().getUserDetails().getReferral_link() != null && !userData.getUserData().getUserDetails().getReferral_link().equalsIgnoreCase("")) {
            shareReferral(userData.getUserData().getUserDetails().getUser_code(), userData.getUserData().getUserDetails().getReferral_link());
        } else {
            buildReferralLink(userData.getUserData().getUserDetails().getUser_code());
        }
    }

    private void copyReferralCode(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("referral code", binding.txtRefferalCode.getText().toString());
        clipboardManager.setPrimaryClip(clip);
        // Only shown up to API level 32, because later Android versions show their own
        // confirmation when the clipboard changes.
        if (Build.VERSION.SDK_INT <= 32) {
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
    }

    private void openTerms(View view) {
        i = new Intent(getBaseContext(), TermsActivity.class);
        i.putExtra("type", 1);
        startActivity(i);
    }

    public final void buildReferralLink(String refferalCode) {
        // The dialog is not cancelable and is dismissed in shareReferral, which runs whether or
        // not the short link is built.
        LoadingDialog.show(this, "Please Wait...", false);

        String referalDLink = "https://www.brand-studio.example/?ref=" + refferalCode + "&utmSource=ReferralScheme&utmMedium=Direct";
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(referalDLink)).setDomainUriPrefix("https://share.brand-studio.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().build()).buildDynamicLink();
        Uri deepLink = dynamicLink.getUri();
        shortenLink(deepLink, refferalCode);
    }

    public final void shortenLink(Uri deeplink, String refferalCode) {
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(deeplink).buildShortDynamicLink().addOnCompleteListener(this, task -> onShortLinkComplete(refferalCode, task));
    }

    private void onShortLinkComplete(String refferalCode, Task<ShortDynamicLink> task) {
        String shortUrl = null;
        // On failure shortUrl stays null, so the message falls back to the code-only text and
        // nothing is cached.
        if (task.isSuccessful()) {
            // Short link created
            ShortDynamicLink shortLink = task.getResult();
            Uri shortUri = shortLink.getShortLink();
            shortUrl = shortUri.toString();
            userData.getUserData().getUserDetails().setReferral_link(shortUrl);
            // Writing the updated user object back under "userdetails" lets later share taps reuse
            // the short link.
            AppHelper.saveStringPref(ReferAndEarnActivity.this, "userdetails", new Gson().toJson(userData));
        }
        shareReferral(refferalCode, shortUrl);
    }

    public void goBackOrFinish() {
        // When opened with the "isBack" extra, the profile screen is started before this screen
        // finishes.
        if (isOpenedFromBack) {
            startActivity(new Intent(ReferAndEarnActivity.this, MyProfileActivity.class));
        }
        finish();
    }

    public void reportReferral(String refLink) {
        HashMap map = new HashMap<>();
        map.put("user_id", userData.getUserData().getUserDetails().getId());
        map.put("referral_link", refLink);
        ApiClient.postRequest(ReferAndEarnActivity.this, ReferAndEarnActivity::onReferralResponse, AppHelper.REFERRAL_LINK_API, map, 100);
    }


    public void shareReferral(String refCode, String refLink) {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        // Generate the final text for sharing process
        String appShared = "I've been enjoying the amazing benefits of \"Festival Poster Maker App\" and thought you'd love it too.\n\nSign up using my referral code while login 🤝, and you'll instantly receive upto 50 Points 💰, which is worth Rs.50! 😃\n\nMy Refer Code  : " + refCode;
        // Only a non-null link switches to the message that contains the link. The code-only text
        // covers a failed link build.
        if (refLink != null) {

            appShared = "I've been enjoying the amazing benefits of \"Festival Poster Maker App\" and thought you'd love it too.\n\nSign up using my referral link 🤝, and you'll instantly receive upto 50 Points 💰, which is worth Rs.50! 😃\n\nlink to install : 📲" + refLink + "\n\nor \n\nUse My Refer Code While Login : " + refCode;
        }

        i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, appShared);
        if (shareMode == 1) {
            // Tries WhatsApp first, then WhatsApp Business. If neither can start the intent, the
            // exception is only printed and no share occurs.
            try {
                i.setPackage("com.whatsapp");
                startActivity(i);
            } catch (Exception e) {
                try {
                    i.setPackage("com.whatsapp.w4b");
                    startActivity(i);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        } else {
            startActivity(Intent.createChooser(i, "Share App"));
        }

        // Runs after every share attempt, including a failed WhatsApp launch, and may send a null
        // referral_link.
        reportReferral(refLink);
    }
}
