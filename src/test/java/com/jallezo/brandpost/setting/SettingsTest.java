/*
 * Robolectric tests for SettingActivity: which rows show in each login and purchase state, what
 * each row starts, and what each confirmed action clears. settings() opens the screen directly,
 * and click() taps a row by id and answers the intent it started, or null. Rows that ask first are
 * handled by confirm(), which presses the positive button of the latest AlertDialog and idles the
 * main looper so the listener runs before the assertions. State is seeded through AppHelper
 * preferences, DatabaseHelper, the cache folder or the stub server before the screen opens.
 */
package com.jallezo.brandpost.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.StubServer;

/** The settings screen: what each row starts or changes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Preference keys that syncing frames must empty. The test seeds each with a JSON string and
     * expects an empty string afterwards.
     */
    private static final String[] POSTER_DETAILS = {"poster_details_frame", "poster_details_story", "poster_details_personal",
            "poster_details_political", "political_party"};
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Settings as the dashboard's settings button opens it. */
    private SettingActivity settings() throws Exception {
        return AppRun.open(new Intent(app, SettingActivity.class));
    }

    /**
     * The result is null when the tap started no activity, which the login test relies on.
     */
    private static Intent click(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return AppRun.nextStarted();
    }

    /** Confirms the dialog a row opened (the button's listener runs from the main looper). */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn() {
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
    }

    @Test
    public void eachRowStartsWhatItSays() throws Exception {
        // With is_show_purchase "1" the purchase row is shown. A signed-out, unpurchased user sees
        // no help, explore-plan or logout rows.
        AppHelper.saveStringPref(app, "is_show_purchase", "1");
        SettingActivity s = settings();
        assertEquals("V : 7.6", s.binding.txtVersion.getText().toString());
        assertEquals(View.GONE, s.binding.lnrHelp.getVisibility());
        assertEquals(View.GONE, s.binding.lnrExplorePlan.getVisibility());
        assertEquals(View.GONE, s.binding.lnrLogout.getVisibility());
        // The first tap on the purchase row checks its isDashbroad extra. The loop below taps it
        // again to check the screen class.
        assertTrue(click(s, R.id.lnr_purchase).getBooleanExtra("isDashbroad", false));
        Object[][] screens = {{R.id.lnr_purchase, PaymentActivity.class}, {R.id.lnr_moreapps, MoreAppsActivity.class},
                {R.id.lnr_howtouse, HowToUseActivity.class}, {R.id.lnr_whatsapp, FeedbackActivity.class}};
        for (Object[] row : screens)
            assertEquals(((Class<?>) row[1]).getName(), click(s, (int) row[0]).getComponent().getClassName());
        // The privacy and terms rows start the same kind of screen, told apart by type 1 and type
        // 2.
        assertEquals(1, click(s, R.id.lnr_privacy).getIntExtra("type", 0));
        assertEquals(2, click(s, R.id.lnr_term).getIntExtra("type", 0));
        Object[][] pages = {{R.id.lnr_rateus, "market://details?id=" + app.getPackageName()},
                {R.id.lnr_fb, "https://www.facebook.com/posterstudio"}, {R.id.lnr_insta, "https://instagram.com/_u/posterstudio"},
                {R.id.lnr_aboutus, "mailto:help.desk@example.com"}};
        // Rows that open outside pages are checked by the data string of the intent they start.
        for (Object[] row : pages) assertEquals(row[1], click(s, (int) row[0]).getDataString());
    }

    @Test
    public void shareSendsTheAppTextWithItsStoreLink() throws Exception {
        // The share row starts a chooser, and the send intent it wraps is read from EXTRA_INTENT.
        // Its text is share_text, the store link and a closing line.
        Intent send = click(settings(), R.id.lnr_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + app.getPackageName()
                + "\nTry now for free", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(app.getCacheDir(), "posters/a.png");
        cached.getParentFile().mkdirs();
        // 1536 bytes is 1.5 KB, which the screen displays as "2 KB".
        Files.write(cached.toPath(), new byte[1536]);
        SettingActivity s = settings();
        assertEquals("2 KB", s.binding.txtCacheSize.getText().toString());
        click(s, R.id.lnr_cache);
        confirm();
        // Clearing finishes in the background, so the test polls up to 10 seconds for "0 KB" and
        // then checks that the file is gone.
        assertTrue(AppRun.waitFor(() -> s.binding.txtCacheSize.getText().toString().equals("0 KB"), 10000));
        assertFalse(cached.exists());
    }

    @Test
    public void syncFramesClearsTheStoredPostersAndDetails() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        // Seeds one poster, one details row and every POSTER_DETAILS key, so the sync can be seen
        // to clear all three stores.
        db.insertPoster(new PosterTemplate2(), 1);
        db.insertPosterDetails("{}", "t1");
        for (String key : POSTER_DETAILS) AppHelper.saveStringPref(app, key, "{\"data\":[]}");
        click(settings(), R.id.lnr_sync_frame);
        confirm();
        assertEquals(0, db.getAllPosters().size());
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), DatabaseHelper.TABLE_POSTER_DETAILS));
        for (String key : POSTER_DETAILS) assertEquals("", AppHelper.getMainStringPref(app, key));
        // The stores are already empty before this point. The success toast appears only after two
        // more seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Sync frame successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasedUserSeesExplorePlansAndAdsFreeHidesMoreApps() throws Exception {
        AppHelper.saveStringPref(app, "is_show_purchase", "1");
        AppHelper.setPurchased(app, true);
        // A purchased user whose flags are set hides both the purchase and the more-apps rows. The
        // explore-plan row starts with isExplore true.
        AppHelper.saveUserFlags(app, true, true, 0);
        SettingActivity s = settings();
        assertEquals(View.GONE, s.binding.lnrPurchase.getVisibility());
        assertEquals(View.GONE, s.binding.lnrMoreapps.getVisibility());
        assertTrue(click(s, R.id.lnr_explore_plan).getBooleanExtra("isExplore", false));
    }

    /**
     * The login and feedback rows start Login with startActivityIfNeeded, which Robolectric runs without recording; the
     * results Login hands back are delivered as the system would.
     */
    @Test
    public void loginFromSettingsShowsTheAccountRowsAndTheFeedbackRowOpensChat() throws Exception {
        SettingActivity s = settings();
        click(s, R.id.lnr_login);
        logIn();
        // The login is stored before the result is delivered, so the screen's result handling
        // finds a logged-in user. It swaps the login row for the logout and delete-account rows
        // and starts nothing.
        s.onActivityResult(1000, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, s.binding.lnrLogout.getVisibility());
        assertEquals(View.VISIBLE, s.binding.lnrDeleteAccount.getVisibility());
        assertEquals(View.GONE, s.binding.lnrLogin.getVisibility());
        assertEquals(null, AppRun.nextStarted());

        // A result with request code 20010 makes the screen start the chat.
        s.onActivityResult(20010, Activity.RESULT_OK, null);
        assertEquals(ChatActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() throws Exception {
        logIn();
        click(settings(), R.id.lnr_logout);
        // Confirming logout clears the stored login and opens LoginActivity.
        confirm();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertFalse(AppHelper.isLoggedIn(app));
    }

    @Test
    public void deleteAccountRemovesTheUserOnTheServerAndLogsOut() throws Exception {
        logIn();
        click(settings(), R.id.lnr_delete_account);
        confirm();
        Intent[] next = new Intent[1];
        // The delete request goes to the server first, so the test waits up to 10 seconds for the
        // next screen. The stub's users array is then empty.
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(AppHelper.isLoggedIn(app));
        assertEquals(0, server.data().getAsJsonArray("users").size());
    }
}
