/*
 * Walks the sign-in paths that start-up leads to, with a StubServer holding a known user list.
 * Each test checks the screens started, the preferences AppHelper stores and the server's data
 * afterwards. firstLogin runs SplashActivity on a fresh start and returns the LoginActivity
 * intent. signIn opens that intent, clicks the Google button and calls onActivityResult with an
 * account built from JSON, so no Google service is reached. next() polls AppRun.nextStarted for
 * the following screen, and assertDashboardAlone checks that the dashboard intent clears the task,
 * so no login screen stays beneath it.
 */
package com.jallezo.brandpost.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.setting.TermsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;

import server.StubServer;

/** Login with Google, skip, register and the terms pages, from the login screen start-up opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StubServer server;
    /**
     * The application context, used to read and write the preferences and the database that the
     * screens share.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A first start: start-up stores the config and opens the login screen. */
    static Intent firstLogin() {
        // setup() runs start-up through resume; on a first start it must open LoginActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return login;
    }

    /** Taps Google login, and the host hands back the signed-in account (Google's part). */
    static LoginActivity signIn(Intent intent, String googleId, String email) throws Exception {
        LoginActivity login = AppRun.open(intent);
        login.binding.lnrLogin.performClick();
        JsonObject account = new JsonObject();
        account.addProperty("id", googleId);
        account.addProperty("tokenId", "token-" + googleId);
        account.addProperty("email", email);
        account.addProperty("displayName", "Google " + googleId);
        account.addProperty("expirationTime", "0");
        account.addProperty("obfuscatedIdentifier", googleId);
        account.add("grantedScopes", new JsonArray());
        // Request code 100 with the googleSignInAccount extra is what the login screen reads as
        // the sign-in reply; it arrives after the click, as a real sign-in would.
        login.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString())));
        return login;
    }

    static Intent next() {
        Intent[] next = new Intent[1];
        // A one-slot array keeps the polled intent; the assertion fails with a message if nothing
        // starts within 10 s.
        assertTrue("no screen opened", AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        return next[0];
    }

    static void assertDashboardAlone(Intent intent) {
        assertEquals(DashBroadActivity.class.getName(), intent.getComponent().getClassName());
        // Masking checks only the clear-task flag, whatever other flags are set with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void existingUserIsLoggedInWithTheirProfilesAndOpensTheDashboard() throws Exception {
        // The stub server already knows this Google id, so login goes straight to the dashboard
        // without registering.
        LoginActivity login = signIn(firstLogin(), "demo-google-id", "demo@example.com");
        assertDashboardAlone(next());
        assertTrue(login.isFinishing());
        // The user id, session, state and first profile all come from the server's login reply and
        // must be saved on the device.
        assertEquals("1", AppHelper.getUserId(app));
        assertEquals("demo-session", AppHelper.getUserAppId(app));
        assertEquals("gujarat", AppHelper.getMainStringPref(app, "ustate"));
        assertEquals("Demo Cafe", new DatabaseHelper(app).getAllProfiles().get(0).getName());
    }

    @Test
    public void newUserRegistersWithTheStoredReferralCodeAndOpensTheDashboard() throws Exception {
        // A referral code saved before sign-in must prefill the register form.
        AppHelper.saveStringPref(app, "ref", "BP1");
        signIn(firstLogin(), "new-google-id", "new@example.com");
        Intent intent = next();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("new-google-id", intent.getStringExtra("glToken"));
        assertEquals("new@example.com", intent.getStringExtra("email"));
        RegisterActivity register = AppRun.open(intent);
        assertEquals("BP1", register.binding.edtReferCode.getText().toString());

        submit(register, "9876543210");
        assertDashboardAlone(next());
        JsonArray users = server.data().getAsJsonArray("users");
        // The new user is the last entry; the referrer is the first, and before registration it is
        // the only user.
        JsonObject user = users.get(users.size() - 1).getAsJsonObject(), referrer = users.get(0).getAsJsonObject();
        assertEquals("9876543210", user.get("mobile").getAsString());
        assertEquals(user.get("id").getAsString(), AppHelper.getUserId(app));
        // Referral bookkeeping: the new user gets 5 points, and the referrer's count rises to 1
        // with 10 points.
        assertEquals(5, user.get("remaining_point").getAsInt());
        assertEquals(1, referrer.get("total_refer").getAsInt());
        assertEquals(10, referrer.get("remaining_point").getAsInt());
        // The stored code is emptied after registration, so it is not sent again.
        assertEquals("", AppHelper.getMainStringPref(app, "ref"));
    }

    /** Submits the number. The host lets nothing out but to 127.0.0.1 (OkHttp takes the proxy setting as the click builds
     * its client): the location lookup fails, and registering goes on without it. */
    private static void submit(RegisterActivity register, String mobile) {
        register.binding.searchView.setText(mobile);
        ProxySelector direct = ProxySelector.getDefault();
        // The default ProxySelector is process-wide, so it is put back right after the click,
        // before anything else runs.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(InetAddress.getLoopbackAddress(), 9)));
        register.binding.btnSubmit.performClick();
        ProxySelector.setDefault(direct);
    }

    @Test
    public void registerRefusesAMissingOrWrongNumberAndAnAccountTheServerHas() throws Exception {
        RegisterActivity register = AppRun.open(new Intent(app, RegisterActivity.class)
                .putExtra("glToken", "demo-google-id").putExtra("email", "demo@example.com"));
        // An empty number and a five-digit number are refused on the device with field errors.
        submit(register, "");
        assertEquals("Please enter mobile number", String.valueOf(register.binding.searchView.getError()));
        submit(register, "98765");
        assertEquals("Please enter valid mobile number", String.valueOf(register.binding.searchView.getError()));

        // A valid number with a Google id the server already has is refused by the server.
        submit(register, "9876543210");
        assertTrue(AppRun.waitFor(() -> "This account is already registered".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // LoadingDialog.isShowing is static; the dialog must close on a refusal too.
        assertFalse("the wait dialog closes", LoadingDialog.isShowing());
        // After a refusal no user is added, no screen opens and no user id is saved.
        assertEquals(1, server.data().getAsJsonArray("users").size());
        assertNull(AppRun.nextStarted());
        assertEquals("", AppHelper.getUserId(app));
    }

    @Test
    public void skipOpensTheDashboardAndStartUpNoLongerAsksToLogIn() throws Exception {
        LoginActivity login = AppRun.open(firstLogin());
        login.binding.tvSkip.performClick();
        assertDashboardAlone(next());
        assertTrue(login.isFinishing());
        // A second start-up after skip goes straight to the dashboard.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(DashBroadActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void privacyAndTermsOpenTheirPages() throws Exception {
        LoginActivity login = AppRun.open(firstLogin());
        login.binding.txtPrivacy.performClick();
        TermsActivity privacy = AppRun.open(next());
        // The web view's last loaded URL shows which page the link opened.
        assertEquals("https://www.poster-studio.example/policy", shadowOf(privacy.binding.webView).getLastLoadedUrl());
        login.binding.txtTerm.performClick();
        TermsActivity terms = AppRun.open(next());
        assertEquals("https://www.poster-studio.example/terms", shadowOf(terms.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedSignInOrNoServerKeepsTheLoginScreen() throws Exception {
        Intent intent = firstLogin();
        // RESULT_CANCELED with an empty intent is a failed sign-in: only a toast appears, and the
        // screen stays.
        AppRun.<LoginActivity>open(intent).onActivityResult(100, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());

        server.stop();
        // Clears the earlier toast, so the wait below cannot pass on it; with the server stopped,
        // the account arrives but the login request fails.
        ShadowToast.reset();
        signIn(intent, "demo-google-id", "demo@example.com");
        assertTrue(AppRun.waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(AppRun.nextStarted());
        assertEquals("", AppHelper.getUserId(app));
    }
}
