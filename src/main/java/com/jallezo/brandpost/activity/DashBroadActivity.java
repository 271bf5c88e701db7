/*
 * Main screen that shows the home, search and saved-design fragments in stacked frame layouts
 * under a bottom bar, and opens the other screens from the header and bar buttons. Tab switches
 * are tracked by currentTab, the visible container, and homeSelected, which back handling reads to
 * choose between going to home and leaving. onResume reacts to a "1" in the "newly_purchase"
 * preference, which onCreate resets, by rebuilding the home tab. Starting a post runs as a chain
 * of callbacks: login if needed, profile type choice, a check for a matching profile, font
 * download, poster loading, an interstitial ad, then CustomPostActivity.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityDashboardBinding;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ConsentHelper;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.fragments.AppState;
import com.jallezo.brandpost.fragments.HomeFragment;
import com.jallezo.brandpost.fragments.PostTabsFragment;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.login.MyProfileActivity;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.poster.activity.FeaturedLayoutActivity;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.setting.MoreAppsActivity;
import com.jallezo.brandpost.setting.SettingActivity;
import com.welrovo.PaymentActivity;

import java.io.File;

public class DashBroadActivity extends AppCompatActivity {
    public DatabaseHelper dbHelper;
    /**
     * Most recent intent started from this screen; reassigned on each launch and cleared in
     * onDestroy.
     */
    public Intent lastIntent;
    /**
     * Type code sent to CustomPostActivity as "selectType"; onProfileTypeSelected maps choices 1,
     * 2, 3 and 4 to 1, 5, 6 and 7.
     */
    public int selectedType = 1;
    public int activeColor, inactiveColor;
    public HomeFragment homeFragment;
    public PostTabsFragment myDesignFragment;
    public AppState searchFragment;
    public ActivityDashboardBinding binding;
    /**
     * True while home is the active tab. highlightTab clears it, and showHome and showHomeFragment
     * set it again. handleBack leaves the app only when it is true.
     */
    public boolean homeSelected = false;
    /**
     * Visible container: 0 home, 3 my designs, 6 search. onResume sets 1 only so the following
     * home click passes showHome's currentTab != 0 test.
     */
    public int currentTab = 0;
    /**
     * Set only for the business choice in onProfileTypeSelected and cleared on every onResume.
     */
    public boolean awaitingProfileSetup = false;
    public PosterTemplate2 dataModel;
    public ScreenTracker analyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When the helper returns true, the window gets FLAG_SECURE, which keeps its contents out
        // of screenshots and screen recordings.
        if (AppHelper.isScreenRecordingAllowed(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        AppHelper.saveStringPref(this, "newly_purchase", "0");

        // The system back action is routed through onFinishRequested to handleBack.
        AppHelper.registerBackCallback(this, this::onFinishRequested);

        try {
            // The helper is built on the main thread, and the liked-poster IDs load on a
            // background thread. A failure is only printed, and dbHelper may then stay null.
            dbHelper = new DatabaseHelper(this);
            new Thread(this::initDatabase).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        inactiveColor = ContextCompat.getColor(this, R.color.light_gray);
        activeColor = ContextCompat.getColor(this, R.color.colorPrimaryPix);

        setupListeners();

        // currentTab starts at 0, so the first home fragment is attached directly, without going
        // through showHome.
        showHomeFragment();
    }



    @Override
    public void onResume() {
        super.onResume();
        if (AppHelper.isPurchased(this)) {
            binding.icPurchase.setVisibility(View.GONE);
            if (AppHelper.getMainStringPref(this, "newly_purchase").equalsIgnoreCase("1")) {
                AppHelper.saveStringPref(this, "newly_purchase", "0");
                // Worked case: after a new purchase, currentTab 1 and a null homeFragment make
                // showHome hide the containers, show the home frame and create a fresh
                // HomeFragment.
                currentTab = 1;
                homeFragment = null;
                binding.bottom.lnrHome.performClick();
            }
            if (AppHelper.isAdsFree(this)) {
                binding.btnrate.setVisibility(View.GONE);
            }
        }
        // A raised AppHelper.isSaving flag while another tab is active sends the user back to
        // home. The flag is cleared on every resume either way.
        if (AppHelper.isSaving && !homeSelected) {
            AppHelper.isSaving = false;
            binding.bottom.lnrHome.performClick();
        }
        awaitingProfileSetup = false;
        AppHelper.isSaving = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        homeFragment = null;
        myDesignFragment = null;
        searchFragment = null;
        binding = null;
        dataModel = null;
        analyticsLogger = null;
        lastIntent = null;
        // close() failures are only printed, so teardown still finishes and dbHelper is set to
        // null.
        if (dbHelper != null) {
            try {
                dbHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dbHelper = null;
    }

    /**
     * Asks for ad consent unless the app is ads-free, logs the screen and wires the header and
     * bottom bar clicks. The purchase button shows only when "is_show_purchase" is "1" and nothing
     * is bought. Font names are then loaded in the background.
     */
    public void setupListeners() {
        if (!AppHelper.isAdsFree(this)) {
            ConsentHelper.requestConsent(this);
        }
        binding.icPurchase.setVisibility(View.GONE);
        ScreenTracker.logScreen(this, "DashBroadActivity");

        binding.btnrate.setOnClickListener(this::openMoreApps);
        binding.icPurchase.setOnClickListener(this::openPurchase);
        binding.btnsetting.setOnClickListener(this::openSettings);
        binding.icHelp.setOnClickListener(this::openChat);
        if (AppHelper.getMainStringPref(this, "is_show_purchase").equalsIgnoreCase("1") && !AppHelper.isPurchased(this)) {
            binding.icPurchase.setVisibility(View.VISIBLE);
        }

        binding.bottom.lnrHome.setOnClickListener(this::showHome);
        binding.bottom.lnrMybusiness.setOnClickListener(this::openMyProfile);
        binding.bottom.lnrSearch.setOnClickListener(this::showSearch);
        binding.bottom.lnrCreate.setOnClickListener(this::openFeaturedLayout);
        binding.bottom.lnrMypost.setOnClickListener(this::onMyDesignClick);
        preloadFonts();
    }

    public void preloadFonts() {
        new Thread(this::loadFontList).start();
    }

    /**
     * Shows the design tab through the storage-permission helper's callback. showMyDesign does not
     * check the status value it receives.
     */
    private void onMyDesignClick(View view) {
        AppHelper.requestStoragePermission(this, this::showMyDesign);
    }

    private void showMyDesign(int status) {
        binding.txtTitle.setText(getString(R.string.my_design));
        // Repeat clicks while already on tab 3 only reset the title.
        if (currentTab != 3) {
            currentTab = 3;
            // The design tab uses the txtBgSearch and imgBgSearch pair in the bottom bar.
            highlightTab(binding.bottom.txtBgSearch, binding.bottom.imgBgSearch);
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A new PostTabsFragment replaces the container on every entry to this tab, while home
            // and search reuse theirs.
            myDesignFragment = new PostTabsFragment();
            transaction.replace(binding.framelayoutMypost.getId(), myDesignFragment);
            transaction.commit();
            hideAllContainers();
            if (binding.framelayoutMypost.getVisibility() != View.VISIBLE) {
                binding.framelayoutMypost.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openMoreApps(View view) {
        lastIntent = new Intent(getApplicationContext(), MoreAppsActivity.class);
        startActivity(lastIntent);
    }

    private void openPurchase(View view) {
        lastIntent = new Intent(getApplicationContext(), PaymentActivity.class);
        lastIntent.putExtra("isDashbroad", true);
        startActivity(lastIntent);
    }

    private void openSettings(View view) {
        lastIntent = new Intent(getApplicationContext(), SettingActivity.class);
        startActivity(lastIntent);
    }

    /**
     * When not logged in, login starts with request code 1001, and a successful result opens chat
     * from onActivityResult.
     */
    private void openChat(View view) {
        if (AppHelper.isLoggedIn(this)) {
            lastIntent = new Intent(getApplicationContext(), ChatActivity.class);
            startActivity(lastIntent);
        } else {
            lastIntent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivityIfNeeded(lastIntent, 1001);
        }
    }

    /**
     * The title is reset on every click. When home is already showing, only homeSelected is set.
     * Otherwise the home frame is shown, highlighted and its fragment created or scrolled to top.
     */
    private void showHome(View view) {
        binding.txtTitle.setVisibility(View.VISIBLE);
        binding.txtTitle.setText(getString(R.string.app_name));
        if (currentTab != 0) {
            hideAllContainers();
            if (binding.framelayoutHome.getVisibility() != View.VISIBLE) {
                binding.framelayoutHome.setVisibility(View.VISIBLE);
            }
            currentTab = 0;
            highlightTab(binding.bottom.txtHome, binding.bottom.imgHome);
            showHomeFragment();
        }
        // Set after highlightTab, which clears the flag.
        homeSelected = true;
    }

    private void openFeaturedLayout(View view) {
        startActivity(new Intent(getBaseContext(), FeaturedLayoutActivity.class));
    }

    /**
     * Opens the profile screen when logged in and the login screen otherwise, without waiting for
     * a result.
     */
    private void openMyProfile(View view) {
        lastIntent = AppHelper.isLoggedIn(this) ?
                new Intent(getBaseContext(), MyProfileActivity.class) :
                new Intent(getBaseContext(), LoginActivity.class);
        startActivity(lastIntent);
    }

    private void showSearch(View view) {
        binding.txtTitle.setText(getString(R.string.search));
        if (currentTab != 6) {
            currentTab = 6;
            // Entering search resets the stored "is_type" to 1, as showHomeFragment does.
            AppHelper.saveMainIntPref(this, "is_type", 1);
            highlightTab(binding.bottom.txtSearch, binding.bottom.imgSearch);
            // The search fragment is created once. Later entries scroll the existing one to the
            // top.
            if (searchFragment == null) {
                androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                searchFragment = new AppState();
                transaction.replace(binding.framelayoutSearch.getId(), searchFragment);
                transaction.commit();
            } else {
                searchFragment.scrollToTop();
            }
            hideAllContainers();
            if (binding.framelayoutSearch.getVisibility() != View.VISIBLE) {
                binding.framelayoutSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Paints the four bar icons and labels with the inactive color, then the given pair with the
     * active color. For example, showSearch passes txtSearch and imgSearch, leaving home, design
     * and business gray. Clears homeSelected.
     */
    public void highlightTab(TextView label, ImageView icon) {
        homeSelected = false;
        binding.bottom.imgHome.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN);
        binding.bottom.imgBgSearch.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN);
        binding.bottom.imgMybusiness.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN);
        binding.bottom.imgSearch.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN);

        binding.bottom.txtHome.setTextColor(inactiveColor);
        binding.bottom.txtBgSearch.setTextColor(inactiveColor);
        binding.bottom.txtMybusiness.setTextColor(inactiveColor);
        binding.bottom.txtSearch.setTextColor(inactiveColor);

        label.setTextColor(activeColor);
        icon.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Runs on the worker thread from onCreate, and any exception is only printed.
     */
    private void initDatabase() {
        try {
            dbHelper.loadLikedPosterIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showHomeFragment() {
        homeSelected = true;
        AppHelper.saveMainIntPref(this, "is_type", 1);
        // The first call attaches a new HomeFragment. Later calls with a kept fragment scroll it
        // to the top instead.
        if (homeFragment == null) {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            homeFragment = new HomeFragment();
            transaction.replace(binding.framelayoutHome.getId(), homeFragment);
            transaction.commit();
        } else {
            homeFragment.scrollToTop();
        }
        binding.progressBar.setVisibility(View.GONE);
        // On Android 13 (API 33) and later, notifications need a runtime grant. The permission is
        // requested with code 1 each time home is shown while it is denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.POST_NOTIFICATIONS"},
                    1);
        }
    }

    /**
     * Goes through the home bar listener, so tab state and colors update as on a user tap.
     */
    public void triggerHomeClick() {
        binding.bottom.lnrHome.performClick();
    }

    /**
     * Hides all four frames. Callers then show the one they need.
     */
    public void hideAllContainers() {
        binding.framelayoutHome.setVisibility(View.GONE);
        binding.framelayoutMypost.setVisibility(View.GONE);
        binding.framelayoutProfile.setVisibility(View.GONE);
        binding.framelayoutSearch.setVisibility(View.GONE);
    }

    /**
     * On home, leaves the app unless "isShowFirstTime" holds an empty value, in which case the
     * rating dialog is shown. On any other tab, it switches to home instead.
     */
    public void handleBack() {
        if (homeSelected) {
            if (AppHelper.getMainStringPref(this, "isShowFirstTime").equalsIgnoreCase("")) {
                AppHelper.showRatingDialog(this, "isShowFirstTime");
            } else {
                finish();
            }
        } else {
            binding.bottom.lnrHome.performClick();
        }
    }

    // registers downloaded fonts in the shared font list
    private void loadFontList() {
        File fontDir = new File(AppHelper.getGraphicsDir(this, "fonts"));
        File[] files = fontDir.listFiles();
        // The loop runs whenever the directory holds at least one file.
        if (files != null && files.length > 0) {
            for (File file : files) {
                String fileName = file.getName().toLowerCase();
                // The check uses the bare lowercased name, while the added entry carries the
                // "fonts/" prefix.
                if (!AppHelper.fontNames.contains(fileName)) {
                    AppHelper.fontNames.add("fonts/" + fileName);
                }
            }
        }
    }

    /**
     * The status from the back callback is not used.
     */
    private void onFinishRequested(int status) {
        handleBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 1000 is the login started by startTypeSelection, so a successful login
            // reruns it. Request 1001 is the login from openChat.
            if (resultCode == RESULT_OK && requestCode == 1000) {
                startTypeSelection();
            } else if (resultCode == RESULT_OK && requestCode == 1001) {
                lastIntent = new Intent(getApplicationContext(), ChatActivity.class);
                startActivity(lastIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When logged in, shows the type dialog. Otherwise, starts login with request 1000, and
     * onActivityResult calls this method again after success.
     */
    public void startTypeSelection() {
        if (AppHelper.isLoggedIn(this)) {
            AppHelper.showShareDialog(this, this::onProfileTypeSelected);
        } else {
            lastIntent = new Intent(this, LoginActivity.class);
            startActivityIfNeeded(lastIntent, 1000);
        }
    }

    private void onProfileTypeSelected(int profileType) {
        // Each choice stores its type code in both selectedType and "is_type". If no profile of
        // that kind exists, the matching create-profile screen opens with "isNext" 2 and the chain
        // stops. Otherwise it continues to checkPlanSelection. Unknown values do nothing.
        switch (profileType) {
            case 1:
                awaitingProfileSetup = true;
                selectedType = 1;
                AppHelper.saveMainIntPref(this, "is_type", 1);
                if (!dbHelper.hasOtherProfile()) {
                    lastIntent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
                    lastIntent.putExtra("isNext", 2);
                    startActivity(lastIntent);
                    return;
                }
                break;
            case 2:
                selectedType = 5;
                AppHelper.saveMainIntPref(this, "is_type", 5);
                if (!dbHelper.hasProfileOfType2()) {
                    lastIntent = new Intent(getBaseContext(), AddPersonalProfileActivity.class);
                    lastIntent.putExtra("isNext", 2);
                    startActivity(lastIntent);
                    return;
                }
                break;
            case 3:
                AppHelper.saveMainIntPref(this, "is_type", 6);
                selectedType = 6;
                if (!dbHelper.hasProfileOfType3()) {
                    lastIntent = new Intent(getBaseContext(), AddPoliticalProfileActivity.class);
                    lastIntent.putExtra("isNext", 2);
                    startActivity(lastIntent);
                    return;
                }
                break;
            case 4:
                AppHelper.saveMainIntPref(this, "is_type", 7);
                selectedType = 7;
                if (!dbHelper.hasProfileOfType4()) {
                    lastIntent = new Intent(getBaseContext(), AddNGOProfileActivity.class);
                    lastIntent.putExtra("isNext", 2);
                    startActivity(lastIntent);
                    // Only this choice also finishes the dashboard after opening the profile
                    // screen.
                    finish();
                    return;
                }
                break;
            default:
                return;
        }
        checkPlanSelection();
    }

    /**
     * Step one of the post chain: downloadFonts, then onVerifyResult, then loadPosterFlow, then
     * onConfirmResult.
     */
    public void checkPlanSelection() {
        AppHelper.downloadFonts(this, true, this::onVerifyResult);
    }

    /**
     * verifyStatus is not checked, so the poster flow starts whatever the font step reports.
     */
    private void onVerifyResult(int verifyStatus) {
        PosterLoader.loadPosterFlow(this, this::onConfirmResult);
    }

    private void onConfirmResult(int confirmedStatus) {
        // Only status 1 continues to the post editor. Any other value shows a retry toast.
        if (confirmedStatus == 1) {
            startCustomPost();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    public void startCustomPost() {
        // The editor opens from the interstitial helper's callback.
        AdHelper.loadInterstitialAd(this, this::openCustomPost);
    }

    private void openCustomPost() {
        Intent intent = new Intent(getBaseContext(), CustomPostActivity.class);
        intent.putExtra("selectType", selectedType);
        startActivity(intent);
    }

    /**
     * Sets both clickable and enabled on the bottom bar items. An exception, such as a null
     * binding after onDestroy, is only printed.
     */
    public void setButtonsEnabled(boolean enabled) {
        try {
            binding.bottom.lnrHome.setClickable(enabled);
            binding.bottom.lnrCreate.setClickable(enabled);
            binding.bottom.lnrSearch.setClickable(enabled);
            binding.bottom.lnrMybusiness.setClickable(enabled);
            binding.bottom.lnrSearch.setClickable(enabled);
            binding.bottom.lnrHome.setEnabled(enabled);
            binding.bottom.lnrCreate.setEnabled(enabled);
            binding.bottom.lnrSearch.setEnabled(enabled);
            binding.bottom.lnrMybusiness.setEnabled(enabled);
            binding.bottom.lnrSearch.setEnabled(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
