/*
 * Robolectric tests that open each support screen from a settings row and check what it shows
 * against the StubServer's data, and what it starts next. Each test gets a fresh server in setUp.
 * It may edit the server's data before a screen loads, and it reads that data back after actions,
 * as the chat test does with the chats array. fromSettings opens SettingActivity, clicks a row and
 * opens the intent that click recorded. firstRow then waits for a list to fill before a test reads
 * its first row.
 */
package com.jallezo.brandpost.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.editor.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The screens the settings rows open: how to use, help center, more apps, chat. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    /**
     * Robolectric's application context, used to build intents and to save login data before a
     * screen reads it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // AppRun.freshStart runs before the server starts; the returned server is kept so tests
        // can edit and read its data.
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        // Stopped after every test, so no server outlives the test whose setUp started it.
        server.stop();
    }

    /** Opens Settings as the dashboard does, clicks a row and opens the screen it starts. */
    private <T extends android.app.Activity> T fromSettings(int row) throws Exception {
        // Clicking a row only records the intent it starts; AppRun.nextStarted takes that intent
        // and AppRun.open builds its activity, with T chosen by the caller's variable type.
        SettingActivity settings = AppRun.open(new Intent(app, SettingActivity.class));
        settings.findViewById(row).performClick();
        return AppRun.open(AppRun.nextStarted());
    }

    /** The first row a list shows, once its adapter is set. */
    private static View firstRow(RecyclerView list) {
        // The adapter and rows can appear after the screen's own load finishes, so this polls for
        // up to 10000 ms and fails with the message if no adapter or row shows by then.
        assertTrue("the list stays empty", AppRun.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
        return list.getChildAt(0);
    }

    @Test
    public void moreAppsListsTheServersAppsOverHttpsAndOpensTheStore() throws Exception {
        MoreAppsActivity screen = fromSettings(R.id.lnr_moreapps);
        View tile = firstRow(screen.binding.mainList);
        // The tile's visible text is the app name from the server's data; clicking it starts a
        // store intent whose data is the details address built from that app's id.
        assertEquals("[Invitation Maker]", AppRun.visibleTexts(tile).toString());
        tile.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.invite", AppRun.nextStarted().getDataString());
    }

    @Test
    public void howToUseListsTheServersVideosAndOpensOne() throws Exception {
        HowToUseActivity screen = fromSettings(R.id.lnr_howtouse);
        View row = firstRow(screen.binding.rvHowtouse);
        assertEquals("[Make your first poster]", AppRun.visibleTexts(row).toString());
        // The video opens from the row's img_use view, not from a click on the row itself.
        row.findViewById(R.id.img_use).performClick();
        assertEquals("vnd.youtube:dQw4w9WgXcQ", AppRun.nextStarted().getDataString());
    }

    @Test
    public void helpCenterShownByTheConfigLoadsItsAddress() throws Exception {
        String url = app.getString(R.string.base_url) + "files/help.html";
        // The config is changed on the server before SplashActivity is set up, and the test waits
        // until splash starts its next screen, so Settings opens only after splash has run with
        // the changed values.
        JsonObject config = server.data().getAsJsonObject("config").getAsJsonObject("app_config");
        config.addProperty("is_show_help_center", "1");
        config.addProperty("help_center_url", url);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppRun.waitFor(() -> AppRun.nextStarted() != null, 10000));
        HelpCenterActivity screen = fromSettings(R.id.lnr_help);
        // Robolectric's WebView shadow records the last URL loaded, which must be the
        // help_center_url set above.
        assertEquals(url, Shadows.shadowOf(screen.binding.webview).getLastLoadedUrl());
    }

    @Test
    public void chatShowsTheConversationAndSendsAMessage() throws Exception {
        // Logs in as user "1" so the chat loads that user's conversation from the server.
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
        ChatActivity chat = fromSettings(R.id.lnr_feedback);
        // The first row shows the server's welcome message followed by its timestamp.
        assertEquals("[Welcome! Ask us anything about your posters., 2026-01-01 10:00:00]",
                AppRun.visibleTexts(firstRow(chat.binding.rvChat)).toString());

        chat.binding.searchView.setText("How do I add my logo?");
        chat.binding.imgSend.performClick();
        RecyclerView list = chat.binding.rvChat;
        // Two rows means the welcome message plus the one just sent.
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 10000));
        assertTrue(AppRun.visibleTexts(list.getChildAt(1)).contains("How do I add my logo?"));
        JsonArray chats = server.data().getAsJsonArray("chats");
        // The server stores the sent message at index 1, after the welcome at 0, with is_admin 0
        // because a user sent it.
        assertEquals("How do I add my logo?", chats.get(1).getAsJsonObject().get("message").getAsString());
        assertEquals(0, chats.get(1).getAsJsonObject().get("is_admin").getAsInt());
    }

    @Test
    public void chatOfAnUnknownUserAsksToTryAgain() throws Exception {
        // User id "999" is the unknown user this test logs in as.
        AppHelper.saveLoginData(app, "gone@example.com", "999", "gone-google-id", "gone-session", "{}", 0);
        ChatActivity chat = fromSettings(R.id.lnr_feedback);
        assertTrue(AppRun.waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A failed load shows the toast and never sets an adapter on the chat list.
        assertEquals(null, chat.binding.rvChat.getAdapter());
    }

    /** Chat and How to use opened from a notification at start (Splash, Login) go back to the dashboard. */
    @Test
    public void screensOpenedAtStartGoBackToTheDashboard() throws Exception {
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
        // Chat reads the isFirst extra and How to use reads isBack, two names for the same route
        // back to the dashboard.
        ChatActivity chat = AppRun.open(new Intent(app, ChatActivity.class).putExtra("isFirst", true));
        chat.binding.imgBack.performClick();
        assertEquals(DashBroadActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(chat.isFinishing());
        HowToUseActivity howTo = AppRun.open(new Intent(app, HowToUseActivity.class).putExtra("isBack", true));
        howTo.binding.imgBack.performClick();
        assertEquals(DashBroadActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(howTo.isFinishing());
    }
}
