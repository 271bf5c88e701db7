/*
 * Robolectric tests for FeedbackActivity as the settings WhatsApp row opens it. feedback() opens
 * settings, clicks that row, and launches the intent the click recorded. send() fills the name and
 * query, taps send, and answers any snackbar text. Valid input starts a WhatsApp intent and clears
 * both fields. Each invalid case shows its message, starts nothing and keeps the query as typed. A
 * pro user's message also names their plan.
 */
package com.jallezo.brandpost.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.editor.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import server.StubServer;

/** Feedback: the name and query checks, then the WhatsApp message. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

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

    /** The feedback screen as the settings row opens it. */
    private FeedbackActivity feedback() throws Exception {
        SettingActivity settings = AppRun.open(new Intent(app, SettingActivity.class));
        settings.binding.lnrWhatsapp.performClick();
        // nextStarted answers the intent the row's click recorded, and AppRun.open launches it as
        // an activity.
        return AppRun.open(AppRun.nextStarted());
    }

    /** Types the name and query and taps send; answers the text of the snackbar shown, or null. */
    private static String send(FeedbackActivity screen, String name, String query) {
        screen.binding.edtName.setText(name);
        screen.binding.edtFeedback.setText(query);
        screen.binding.lnrWhatsapp.performClick();
        // The snackbar manager shows a new bar once the one still on the last screen is dismissed.
        AppRun.waitFor(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null, 1000);
        TextView bar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }

    @Test
    public void sendOpensWhatsAppWithTheNameAndQuery() throws Exception {
        FeedbackActivity screen = feedback();
        // The name and query are sent with their trailing spaces trimmed. The phone number and
        // text travel as query parameters of the intent data, and both fields are cleared
        // afterwards.
        assertEquals(null, send(screen, "Asha ", "How do I change the frame? "));
        Intent whatsapp = AppRun.nextStarted();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("9000000004", whatsapp.getData().getQueryParameter("phone"));
        assertEquals("Hello Team, This is *Asha*\nMy query is How do I change the frame?", whatsapp.getData().getQueryParameter("text"));
        assertEquals("", screen.binding.edtName.getText().toString());
        assertEquals("", screen.binding.edtFeedback.getText().toString());
    }

    @Test
    public void missingOrBadInputIsRefusedWithItsMessage() throws Exception {
        // Each case is name, query and expected message: an empty name, an empty query, one
        // character (below 2) and 1001 characters (above 1000).
        String[][] cases = {{"", "Hello", "Please enter your name."}, {"Asha", "", "Please enter your feedback or query."},
                {"Asha", "a", "Please enter at least 2 character."}, {"Asha", "a".repeat(1001), "You can enter maximum 1000 character."}};
        for (String[] c : cases) {
            // Every case opens a fresh screen, so no snackbar or field text is carried from the
            // previous case.
            FeedbackActivity screen = feedback();
            assertEquals(c[2], send(screen, c[0], c[1]));
            assertEquals(null, AppRun.nextStarted());
            assertEquals(c[1], screen.binding.edtFeedback.getText().toString());
        }
    }

    @Test
    public void aProUsersMessageNamesTheirPlan() throws Exception {
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // Makes the first stub user a pro: the expiry is 30 days ahead in the yyyy-MM-dd HH:mm:ss
        // form, and plan_details is the first stub plan.
        user.addProperty("expiry_date", LocalDateTime.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        user.add("plan_details", server.data().getAsJsonArray("plans").get(0));
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
        AppHelper.setUiState(app, "gujarat");
        // Running the splash screen with the saved login fetches that user. Waiting until it
        // starts the next screen leaves the app marked as purchased.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppRun.waitFor(() -> AppRun.nextStarted() != null, 10000));
        assertTrue(AppHelper.isPurchased(app));

        send(feedback(), "Asha", "Hi");
        Uri sent = AppRun.nextStarted().getData();
        // For a pro user the plan name is inserted in bold between the name and the query.
        assertEquals("Hello Team, This is *Asha*, I am pro user of app having *Monthly 1 Month*\nMy query is Hi",
                sent.getQueryParameter("text"));
    }
}
