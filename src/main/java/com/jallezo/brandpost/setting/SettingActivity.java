package com.jallezo.brandpost.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivitySettingBinding;
import com.jallezo.brandpost.chat.ChatActivity;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.login.LoginActivity;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends AppCompatActivity {

    public Intent iMain;
    public ActivitySettingBinding binding;

    /**
     * Runs on the worker thread started by clearCache, since clearing Glide's disk cache must stay
     * off the main thread; the size label is then refreshed back on the UI thread.
     */
    private void onDiskCacheCleared() {
        com.bumptech.glide.Glide.get(this).clearDiskCache();
        runOnUiThread(SettingActivity.this::updateCacheSize);
    }

    private void closeActivity(View view) {
        finish();
    }


    private void openHelpCenter(View view) {
        iMain = new Intent(getBaseContext(), HelpCenterActivity.class);
        startActivity(iMain);
    }

    private void openHowToUse(View view) {
        iMain = new Intent(getBaseContext(), HowToUseActivity.class);
        startActivity(iMain);
    }

    private void openPrivacyPolicy(View view) {
        iMain = new Intent(getBaseContext(), TermsActivity.class);
        iMain.putExtra("type", 1);
        startActivity(iMain);
    }

    private void openTermsOfService(View view) {
        iMain = new Intent(getBaseContext(), TermsActivity.class);
        iMain.putExtra("type", 2);
        startActivity(iMain);
    }

    private void openFacebookPage(View view) {
        openFacebookPageOrWeb();
    }

    private void openInstagramPage(View view) {
        openInstagramPageOrWeb();
    }

    private void openFeedback(View view) {
        iMain = new Intent(getBaseContext(), FeedbackActivity.class);
        startActivity(iMain);
    }

    private void showSyncDialog(View view) {
        showSyncConfirm();
    }

    private void openExplorePayment(View view) {
        iMain = new Intent(getBaseContext(), PaymentActivity.class);
        iMain.putExtra("isExplore", true);
        startActivity(iMain);
    }

    private void openTutorial(View view) {
        iMain = new Intent(getBaseContext(), HowToUseActivity.class);
        startActivity(iMain);
    }

    private void openDashboardPayment(View view) {
        iMain = new Intent(getBaseContext(), PaymentActivity.class);
        iMain.putExtra("isDashbroad", true);
        startActivity(iMain);
    }

    private void showClearCacheDialog(View view) {
        // Passes the label's current text, so the dialog shows whatever size was last computed by
        // updateCacheSize.
        showClearCacheConfirm(binding.txtCacheSize.getText().toString());
    }

    private void rateApp(View view) {
        // Tries the Play Store app first; if no activity handles the market URI, startActivity
        // throws and the web listing is opened instead.
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void openChatOrLogin(View view) {
        if (AppHelper.isLoggedIn(SettingActivity.this)) {
            iMain = new Intent(getBaseContext(), ChatActivity.class);
            startActivity(iMain);
        } else {
            iMain = new Intent(getBaseContext(), LoginActivity.class);
            // Request code 20010 makes onActivityResult open the chat after a successful login.
            startActivityIfNeeded(iMain, 20010);
        }
    }

    private void openAccountSettings(View view) {
        AppHelper.sendSupportEmail(SettingActivity.this);
    }

    private void shareApp(View view) {
        iMain = new Intent(Intent.ACTION_SEND);
        iMain.setType("text/plain");
        iMain.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // Both branches of the next line build the same text, so the login state does not change
        // what is shared.
        String shareMessage = getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\nTry now for free";
        String share = AppHelper.isLoggedIn(SettingActivity.this) ? getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\nTry now for free" : shareMessage;
        iMain.putExtra(Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(iMain, "Share App"));
    }

    private void openMoreApps(View view) {
        iMain = new Intent(getBaseContext(), MoreAppsActivity.class);
        startActivity(iMain);
    }


    public static void cancelClearCacheDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void confirmClearCache(DialogInterface dialog, int id) {
        dialog.dismiss();
        clearCache();
    }

    public static void cancelSyncDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void onFrameSynced() {
        LoadingDialog.hide();

        Toast.makeText(SettingActivity.this, "Sync frame successfully.", Toast.LENGTH_SHORT).show();
    }

    private void confirmSyncFrame(DialogInterface dialog, int id) {
        dialog.dismiss();

        LoadingDialog.show(SettingActivity.this, "Sync Frame", false);

        // Clears saved posters and blanks the cached poster detail preferences so frames are
        // fetched again; the loading dialog is hidden by onFrameSynced after a fixed 2000 ms
        // delay, not when any work finishes.
        DatabaseHelper dbHelper = new DatabaseHelper(SettingActivity.this);
        dbHelper.clearPosters();
        AppHelper.saveStringPref(SettingActivity.this, "political_party", "");

        AppHelper.saveStringPref(SettingActivity.this, "poster_details_frame", "");
        AppHelper.saveStringPref(SettingActivity.this, "poster_details_story", "");
        AppHelper.saveStringPref(SettingActivity.this, "poster_details_personal", "");
        AppHelper.saveStringPref(SettingActivity.this, "poster_details_political", "");

        new Handler(Looper.getMainLooper()).postDelayed(SettingActivity.this::onFrameSynced, 2000L);
    }

    private void openPremiumPlan(View view) {
        AppHelper.showLogoutDialog(SettingActivity.this);
    }

    private void openAccountPage(View view) {
        AppHelper.showDeleteAccountDialog(SettingActivity.this);
    }

    private void openLogin(View view) {
        iMain = new Intent(getApplicationContext(), LoginActivity.class);
        // Request code 1000 only refreshes the login, logout and delete buttons in
        // onActivityResult.
        startActivityIfNeeded(iMain, 1000);
    }


    /**
     * Sums file lengths under f recursively. If listFiles returns null (f is not a directory or
     * cannot be read), the loop throws, the exception is caught and the sum gathered so far is
     * returned, which is 0 in that case.
     */
    public long getFolderSize(File f) {
        long size = 0;
        try {
            File[] files = f.listFiles();
            for (File file : files) {
                if (file != null && file.isDirectory()) {
                    size += getFolderSize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(this::closeActivity);

        updateCacheSize();

        // The help row is shown only when the stored flag is exactly "1"; the default "0" keeps it
        // hidden.
        String is_show_help_center = AppHelper.getMainStringPrefDefault(SettingActivity.this, "is_show_help_center", "0");
        if (is_show_help_center.equals("1")) {
            binding.lnrHelp.setVisibility(View.VISIBLE);
            binding.imgHelpMenu.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(SettingActivity.this).load(R.raw.help_gif).into(binding.imgHelpMenu);
            com.bumptech.glide.Glide.with(SettingActivity.this).load(R.raw.help_gif).into(binding.imgHelp);
            binding.imgHelpMenu.setColorFilter(ContextCompat.getColor(SettingActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        com.bumptech.glide.Glide.with(SettingActivity.this).load(R.raw.help_gif).into(binding.imgHelpMenu);
        binding.imgHelpMenu.setColorFilter(ContextCompat.getColor(SettingActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.lnrHelp.setOnClickListener(this::openHelpCenter);
        binding.imgHelpMenu.setOnClickListener(this::openTutorial);
        binding.txtVersion.setText("V : 7.6");
        // Purchase row starts hidden and is shown only when the "is_show_purchase" flag is "1"
        // (case-insensitive) and the user has not purchased.
        binding.lnrPurchase.setVisibility(View.GONE);
        if (AppHelper.getMainStringPref(SettingActivity.this, "is_show_purchase").equalsIgnoreCase("1")) {
            if (!AppHelper.isPurchased(SettingActivity.this)) {
                binding.lnrPurchase.setVisibility(View.VISIBLE);
            }
        }

        binding.lnrPurchase.setOnClickListener(this::openDashboardPayment);
        binding.lnrCache.setOnClickListener(this::showClearCacheDialog);
        binding.lnrRateus.setOnClickListener(this::rateApp);
        binding.lnrFeedback.setOnClickListener(this::openChatOrLogin);
        binding.lnrAboutus.setOnClickListener(this::openAccountSettings);
        binding.lnrShare.setOnClickListener(this::shareApp);
        binding.lnrMoreapps.setOnClickListener(this::openMoreApps);
        binding.lnrHowtouse.setOnClickListener(this::openHowToUse);
        binding.lnrPrivacy.setOnClickListener(this::openPrivacyPolicy);
        binding.lnrTerm.setOnClickListener(this::openTermsOfService);
        binding.lnrFb.setOnClickListener(this::openFacebookPage);
        binding.lnrInsta.setOnClickListener(this::openInstagramPage);
        binding.lnrWhatsapp.setOnClickListener(this::openFeedback);
        binding.lnrSyncFrame.setOnClickListener(this::showSyncDialog);
        binding.lnrExplorePlan.setOnClickListener(this::openExplorePayment);

        // Called here and again after login results, so the account buttons match the current
        // login state.
        refreshSupportButtons();

    }

    /**
     * Opens the Facebook page in the Facebook app if installed, otherwise in the browser.
     */
    public void openFacebookPageOrWeb() {

        // getPackageInfo throws when the package is missing, which moves on to Facebook Lite and
        // then to the web page.
        try {
            getPackageManager().getPackageInfo(
                    "com.facebook.katana", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345"));
            startActivity(intent);
        } catch (Exception e) {
            try {
                getPackageManager().getPackageInfo(
                        "com.facebook.lite", 0);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345"));
                startActivity(intent);
            } catch (Exception ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/posterstudio")));
            }
        }
    }

    public final void updateCacheSize() {
        long size = 0;

        long size2 = getFolderSize(SettingActivity.this.getCacheDir());
        size += size2;
        setCacheSizeText(size);
    }

    /**
     * Opens the Instagram page in the Instagram app, falling back to the browser.
     */
    public void openInstagramPageOrWeb() {

        // Setting the Instagram package forces the app; if it is not installed, startActivity
        // throws and the plain web profile opens instead.
        Uri uri = Uri.parse("https://instagram.com/_u/posterstudio");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/posterstudio")));
        }
    }

    /**
     * Picks the unit from base-1024 digit groups: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06,
     * so group 1, and 1536/1024 = 1.5 formatted with "#,##0" becomes "2 KB". Zero or negative
     * shows "0 KB", which also keeps log10 away from non-positive input.
     */
    public void setCacheSizeText(long bytes) {
        String cacheSize = "0 KB";

        if (bytes > 0) {
            String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
            cacheSize = new DecimalFormat("#,##0").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }

        binding.txtCacheSize.setText(cacheSize);
    }

    public void showClearCacheConfirm(String cacheSize) {
        // Dialog cannot be dismissed by tapping outside; only Cancel or Clear closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Html.fromHtml("<b>" + cacheSize + "</b> " + getString(R.string.cache_text), 0));
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.cache_clear));
        builder.setNegativeButton(getString(R.string.btn_cancel), SettingActivity::cancelClearCacheDialog);
        builder.setPositiveButton(getString(R.string.clear), this::confirmClearCache);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showSyncConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.premission_sync));
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.sync_frame));
        builder.setNegativeButton(getString(R.string.btn_cancel), SettingActivity::cancelSyncDialog);
        builder.setPositiveButton(getString(R.string.sync), this::confirmSyncFrame);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Listeners for logout and delete are attached only while logged in; in the logged-out branch
     * the logout and delete rows keep whatever visibility they already had.
     */
    public void refreshSupportButtons() {

        if (AppHelper.isLoggedIn(SettingActivity.this)) {
            binding.lnrLogout.setVisibility(View.VISIBLE);
            binding.lnrDeleteAccount.setVisibility(View.VISIBLE);
            binding.lnrLogin.setVisibility(View.GONE);
            binding.lnrLogout.setOnClickListener(this::openPremiumPlan);
            binding.lnrDeleteAccount.setOnClickListener(this::openAccountPage);
        } else {
            binding.lnrLogin.setVisibility(View.VISIBLE);
            binding.lnrLogin.setOnClickListener(this::openLogin);
        }
    }


    /**
     * Memory cache and the cache directory are cleared on the calling (main) thread, while the
     * disk cache clear runs on a new thread that then updates the size label.
     */
    public void clearCache() {
        com.bumptech.glide.Glide.get(SettingActivity.this.getBaseContext()).clearMemory();
        this.deleteRecursively(SettingActivity.this.getCacheDir());
        new Thread(SettingActivity.this::onDiskCacheCleared).start();
    }

    /**
     * Depth-first delete that stops at the first failure, leaving the rest in place. A directory
     * is removed only after all its children are; null or a missing path returns false.
     */
    public boolean deleteRecursively(File f) {
        if (f != null && f.isDirectory()) {
            String[] dirs = f.list();
            if (dirs != null) {
                for (String path : dirs) {
                    boolean ret = this.deleteRecursively(new File(f, path));
                    if (!ret) {
                        return false;
                    }
                }
            }
            return f.delete();
        } else if (f != null && f.isFile()) {
            return f.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1000) {
            refreshSupportButtons();
        } else if (resultCode == RESULT_OK && requestCode == 20010) {
            refreshSupportButtons();

            iMain = new Intent(getBaseContext(), ChatActivity.class);
            startActivity(iMain);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume so the rows update after returning from the payment screen.
        if (AppHelper.isAdsFree(SettingActivity.this)) {
            binding.lnrMoreapps.setVisibility(View.GONE);
        }

        if (AppHelper.isPurchased(SettingActivity.this)) {
            binding.lnrPurchase.setVisibility(View.GONE);
            binding.lnrExplorePlan.setVisibility(View.VISIBLE);
        }
    }
}
