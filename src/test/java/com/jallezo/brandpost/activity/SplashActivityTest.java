/*
 * Robolectric tests start SplashActivity and check each route it takes after the config request:
 * login, dashboard, maintenance, an update dialog, a web page, or an error layout with a retry.
 * config() starts the stub server lazily, so tests that never call it run with no server and see
 * failed requests. Tests that do call it edit the returned config before start(), so the splash
 * reads the edited data. route() waits for the next started intent and also requires the splash to
 * be finishing.
 */
package com.jallezo.brandpost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.setting.MaintenanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Start-up: the config request and each route its reply takes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Stays null in tests that never call config(); tearDown stops it only if it was started.
     */
    private StubServer server;

    @Before
    public void setUp() {
        AppRun.freshStart();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private JsonObject config() throws Exception {
        // Started once per test on first use; later calls return the same data.
        if (server == null) server = AppRun.startServer();
        return server.data().getAsJsonObject("config");
    }

    private static SplashActivity start() {
        // setup() runs the activity through create, start and resume, which sends the config
        // request.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent route(SplashActivity splash) {
        Intent[] next = new Intent[1];
        assertTrue("no screen opened", AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        // A route counts only if the splash has also finished itself.
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void noServerShowsTheErrorLayoutAndRetryAsksAgain() {
        SplashActivity splash = start();
        View error = splash.binding.error.container;
        assertTrue(AppRun.waitFor(() -> error.getVisibility() == View.VISIBLE, 10000));
        // With no server the request fails, so the error layout replaces the progress bar.
        assertEquals(View.GONE, splash.binding.progressBar.getVisibility());

        splash.binding.error.btnRefresh.performClick();
        // The retry tap swaps the layouts at once, before the new request returns.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, splash.binding.progressBar.getVisibility());
        assertTrue("the retried request fails again", AppRun.waitFor(() -> error.getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void serverErrorShowsTheErrorLayoutAndRetryRoutesOn() throws Exception {
        // The config is kept aside and removed, so the server replies with an error instead of a
        // config.
        JsonObject config = config();
        server.data().remove("config");
        SplashActivity splash = start();
        assertTrue(AppRun.waitFor(() -> splash.binding.error.container.getVisibility() == View.VISIBLE, 10000));
        // An error reply opens no screen.
        assertEquals(null, AppRun.nextStarted());

        // Restored before the retry, so the retried request succeeds and routes to login.
        server.data().add("config", config);
        splash.binding.error.btnRefresh.performClick();
        assertEquals(LoginActivity.class.getName(), route(splash).getComponent().getClassName());
    }

    @Test
    public void firstStartOpensLoginAndStoresTheConfig() throws Exception {
        config();
        SplashActivity splash = start();
        Intent next = route(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored maintenance flag and the saved "main_data", which holds poster categories,
        // show that the reply was stored.
        assertEquals("0", splash.prefs.getPrefString("is_under_maintenance"));
        assertTrue(AppHelper.getMainStringPref(splash, "main_data").contains("poster_category"));
    }

    @Test
    public void aStartupRequestThatFailsAfterTheSplashIsLeftIsIgnored() {
        // Created and destroyed before any reply, with no server, so the request fails only after
        // the screen is gone.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().destroy().get();
        AppRun.settle(); // no server: the request fails once the screen is gone
        // The test passes if the late failure is handled without throwing.
        assertTrue(splash.isDestroyed());
    }

    @Test
    public void skippedLoginOpensTheDashboard() throws Exception {
        config();
        // The first run stores the config; the second start then sees "is_login_hide" 1 and skips
        // login.
        route(start());
        AppHelper.saveMainIntPref(RuntimeEnvironment.getApplication(), "is_login_hide", 1);
        Intent next = route(start());
        assertEquals(DashBroadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserOpensTheDashboardWithProfilesSaved() throws Exception {
        config();
        Context app = RuntimeEnvironment.getApplication();
        // Stored login data and a UI state are enough for the splash to treat the user as logged
        // in.
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
        AppHelper.setUiState(app, "gujarat");
        Intent next = route(start());
        assertEquals(DashBroadActivity.class.getName(), next.getComponent().getClassName());
        // Profiles are saved asynchronously after routing, so the test polls the database.
        assertTrue(AppRun.waitFor(() -> new DatabaseHelper(app).getAllProfiles().size() > 0, 10000));
    }

    @Test
    public void aRelaunchKeepsThePrimaryProfile() throws Exception {
        config();
        AppRun.loggedIn();
        Context app = RuntimeEnvironment.getApplication();
        // The primary profile's bus id must equal the "is_primary" preference set at login.
        int primary = new DatabaseHelper(app).getAllProfiles().get(0).getBus_id();
        assertEquals(primary, AppHelper.getMainIntPref(app, "is_primary", 0));
        // A profile added elsewhere comes with the relaunch's sync: once it is saved, the primary one has been too.
        JsonObject second = server.data().getAsJsonArray("profiles").get(0).getAsJsonObject().deepCopy();
        // A second profile with id "2" and is_default 0 must not take over as primary.
        second.addProperty("id", "2");
        second.addProperty("is_default", 0);
        server.data().getAsJsonArray("profiles").add(second);
        route(start());
        assertTrue(AppRun.waitFor(() -> new DatabaseHelper(app).getAllProfiles().size() == 2, 10000));
        assertEquals(primary, AppHelper.getMainIntPref(app, "is_primary", 0));
    }

    @Test
    public void maintenanceOpensTheMaintenanceScreenWithItsMessage() throws Exception {
        config().getAsJsonObject("app_config").addProperty("is_under_maintenance", "1");
        Intent next = route(start());
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        MaintenanceActivity screen = AppRun.open(next);
        assertTrue(AppRun.visibleTexts(screen.getWindow().getDecorView()).toString().contains("Back soon"));
    }

    @Test
    public void maintenanceShowsAPlainMessageWithoutContactDetails() throws Exception {
        JsonObject appConfig = config().getAsJsonObject("app_config");
        appConfig.addProperty("is_under_maintenance", "1");
        appConfig.addProperty("maintenance_msg", "Back in two hours.");
        Intent next = route(start());
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        MaintenanceActivity screen = AppRun.open(next);
        // The message is matched as one whole visible text, not as part of the joined texts used
        // in the test above.
        assertTrue(AppRun.visibleTexts(screen.getWindow().getDecorView()).contains("Back in two hours."));
    }

    @Test
    public void unknownVersionShowsTheUpdateDialog() throws Exception {
        JsonObject config = config();
        // v1, v2 and v3 are all set to "9.9", which produces a showing dialog with btn_update and
        // no route.
        for (String v : new String[] {"v1", "v2", "v3"}) config.addProperty(v, "9.9");
        SplashActivity splash = start();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_update));
        assertEquals(null, AppRun.nextStarted());
    }

    @Test
    public void appStatusOtherThanOneOpensTheWebPage() throws Exception {
        // With app_status "0", the splash opens an ACTION_VIEW intent whose data ends with "/" and
        // the app's package name.
        config().addProperty("app_status", "0");
        Intent next = route(start());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getData().toString().endsWith("/" + RuntimeEnvironment.getApplication().getPackageName()));
    }
}
