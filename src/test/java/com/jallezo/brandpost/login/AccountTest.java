/*
 * Drives the My account screen, and the screens it opens, under Robolectric against the server
 * that AppRun starts for each test. Tests set up users, plans, profiles, orders and referrals by
 * editing the server's JSON data object directly. Each test first logs the seed user in through
 * myAccount and then clicks views of the screen's binding. It checks the texts shown, the
 * activities started (taken with next), the local database and the login state. Server-side
 * effects such as a deletion are checked by reading the same data object back. The tests rely on
 * the seed data holding at least one user, plan and profile, since they read element 0 of each.
 */
package com.jallezo.brandpost.login;

import static com.jallezo.brandpost.login.LoginFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import server.StubServer;

/** My account and the screens it opens: sync, log out, delete, plan and referral history, refer and earn. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started anew in setUp and stopped in tearDown; its data() object is the JSON every test
     * edits and reads back.
     */
    private StubServer server;
    /**
     * The first user in the server's data, the one myAccount logs in; tests add properties to it
     * before or after login and expect the server's later replies to carry them.
     */
    private JsonObject user;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // App state is reset before the server starts, and user can be read only after startServer
        // because it comes from the new server's data.
        AppRun.freshStart();
        server = AppRun.startServer();
        user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @After
    public void tearDown() {
        // Stopping the server here lets the next test's startServer begin from the seed data
        // again.
        server.stop();
    }

    /** Logs the seed user in through the login screen, then opens My account as the dashboard does. */
    private MyProfileActivity myAccount() throws Exception {
        // After signing in with the demo Google id and email, next() takes the activity the login
        // started, so later next() calls in a test only see what My account starts.
        LoginFlowTest.signIn(LoginFlowTest.firstLogin(), "demo-google-id", "demo@example.com");
        next();
        MyProfileActivity screen = AppRun.open(new Intent(app, MyProfileActivity.class));
        // Waits up to 10 s for the data section to become visible and fails the test otherwise;
        // settle then lets remaining posted work run before the screen is handed back.
        assertTrue(AppRun.waitFor(() -> screen.binding.lnrData.getVisibility() == View.VISIBLE, 10000));
        AppRun.settle();
        return screen;
    }

    /**
     * T is inferred from the caller's variable; the cast is unchecked, so an unexpected activity
     * type fails with ClassCastException at the caller's assignment.
     */
    private static <T extends android.app.Activity> T openFrom(View view) throws Exception {
        view.performClick();
        return AppRun.open(next());
    }

    private static String texts(View view) {
        // The condition never holds, so waitFor spends its full 200 ms, giving the list's rows
        // time to bind before their texts are read; the false result is ignored.
        AppRun.waitFor(() -> false, 200);
        return AppRun.visibleTexts(view).toString();
    }

    /**
     * Presses the positive button of the latest dialog; the cast fails if that dialog is not an
     * androidx AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Adds an order for user id "1" to the server's orders; only the plan, amount and point count
     * vary, the expiry comes fixed from the JSON literal.
     */
    private void order(String plan, int amount, int points) {
        JsonObject o = JsonParser.parseString("{\"user_id\":\"1\",\"expiry_date\":{\"sec\":1900000000}}").getAsJsonObject();
        o.addProperty("plan_name", plan);
        o.addProperty("total_amount", amount);
        o.addProperty("point_count", points);
        server.data().getAsJsonArray("orders").add(o);
    }

    @Test
    public void myAccountShowsTheUserPointsAndPlan() throws Exception {
        // The expiry is set 30 days ahead in the "yyyy-MM-dd HH:mm:ss" pattern, so the plan counts
        // as active and the day count below has a date to work from.
        user.addProperty("expiry_date", LocalDateTime.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The first seed plan is attached as the user's plan; its name is expected to show as
        // "Monthly".
        user.add("plan_details", server.data().getAsJsonArray("plans").get(0));
        user.addProperty("remaining_point", 40);
        MyProfileActivity screen = myAccount();
        // The name line joins the user's name and phone number, the phone in parentheses on a
        // second line.
        assertEquals("Demo User\n(9999999999)", screen.binding.txtName.getText().toString());
        assertEquals("demo@example.com", screen.binding.txtEmail.getText().toString());
        assertEquals("BP1", screen.binding.txtRefferalCode.getText().toString());
        assertEquals("40", screen.binding.txtRemainPoint.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.lnrPlan.getVisibility());
        assertEquals("Monthly", screen.binding.txtPlanName.getText().toString());
        String expiry = user.get("expiry_date").getAsString();
        // Expected texts are computed with the same AppHelper methods from the stored string, so
        // the assertions hold whichever day the test runs.
        assertEquals(AppHelper.formatDateLong(expiry), screen.binding.txtExipryDate.getText().toString());
        assertEquals(AppHelper.daysUntil(expiry) + " left of 30 Days", screen.binding.txtDaysLeft.getText().toString());
    }

    @Test
    public void aProfileTypeOfTheGridListsThatTypesProfiles() throws Exception {
        MyProfileActivity screen = myAccount();
        // The first profile type of the grid is expected to start the type list with select_type
        // 1; the default 0 makes a missing extra fail the check.
        AppRun.item(screen.binding.rvProfile, 0).itemView.performClick();
        Intent type = next();
        assertEquals(1, type.getIntExtra("select_type", 0));
        com.jallezo.brandpost.profile.SelectTypeActivity list = AppRun.open(type);
        // The type screen's first fragment is the business-profile list, whose rows are read
        // below.
        androidx.recyclerview.widget.RecyclerView rows = ((com.jallezo.brandpost.profiles.BusinessProfileFragment)
                list.getSupportFragmentManager().getFragments().get(0)).binding.rvProfile;
        // Exactly one row is expected because the seed data has a single profile, "Demo Cafe".
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppRun.visibleTexts(AppRun.item(rows, 0).itemView).contains("Demo Cafe"));
    }

    @Test
    public void syncReadsTheUserAndTheirProfilesAgain() throws Exception {
        MyProfileActivity screen = myAccount();
        user.addProperty("name", "Renamed User");
        // deepCopy keeps the seed profile intact: without it the id and name changes would apply
        // to the first profile too, and the array would hold one object twice.
        JsonObject profile = server.data().getAsJsonArray("profiles").get(0).getAsJsonObject().deepCopy();
        profile.addProperty("id", "2");
        profile.addProperty("business_name", "Second Shop");
        server.data().getAsJsonArray("profiles").add(profile);
        screen.binding.btnSync.performClick();
        // Up to 20 s is allowed here for the renamed user to appear; by then the second profile is
        // also expected in the local database, as row 1.
        assertTrue(AppRun.waitFor(() -> screen.binding.txtName.getText().toString().startsWith("Renamed User"), 20000));
        DatabaseHelper db = new DatabaseHelper(app);
        assertEquals(2, db.getAllProfiles().size());
        assertEquals("Second Shop", db.getAllProfiles().get(1).getName());
    }

    @Test
    public void aSyncOfProfilesWithoutPicturesRefreshesTheScreen() throws Exception {
        MyProfileActivity screen = myAccount();
        JsonObject profile = server.data().getAsJsonArray("profiles").get(0).getAsJsonObject();
        // With both picture fields removed the sync has nothing to download for the profile; the
        // test checks it still refreshes the name and closes the loading dialog.
        profile.remove("business_logo");
        profile.remove("profile_photo");
        user.addProperty("name", "Renamed User");
        screen.binding.btnSync.performClick();
        assertTrue(AppRun.waitFor(() -> screen.binding.txtName.getText().toString().startsWith("Renamed User"), 10000));
        assertFalse(LoadingDialog.isShowing());
    }

    @Test
    public void aSyncTheServerRefusesChangesNothing() throws Exception {
        MyProfileActivity screen = myAccount();
        // The server's session id no longer matches the app's, which the test expects the server
        // to refuse; the rename must then never reach the screen or the stored user.
        user.addProperty("session_id", "signed-in-elsewhere");
        user.addProperty("name", "Renamed User");
        screen.binding.btnSync.performClick();
        AppRun.settle();
        assertTrue(AppRun.waitFor(() -> !LoadingDialog.isShowing(), 10000));
        assertTrue(AppHelper.getUserDetails2(app).contains("Demo User"));
        assertTrue(screen.binding.txtName.getText().toString().startsWith("Demo User"));
        // The local database still holds only the one profile stored at login.
        assertEquals(1, new DatabaseHelper(app).getAllProfiles().size());
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToLogin() throws Exception {
        MyProfileActivity screen = myAccount();
        // Logout asks for confirmation first; confirm presses the dialog's positive button.
        screen.binding.lnrLogout.performClick();
        confirm();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is expected to be started with isFirst set to true.
        assertTrue(login.getBooleanExtra("isFirst", false));
        assertFalse(AppHelper.isLoggedIn(app));
        // Logging out also empties the local profile table.
        assertEquals(0, new DatabaseHelper(app).getAllProfiles().size());
    }

    @Test
    public void deleteAccountMakesTheServerForgetTheUser() throws Exception {
        MyProfileActivity screen = myAccount();
        screen.binding.lnrDeleteAccount.performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The seed data has one user and one profile, so both arrays end empty when the server
        // forgets the account.
        assertEquals(0, server.data().getAsJsonArray("users").size());
        assertEquals(0, server.data().getAsJsonArray("profiles").size());
        assertFalse(AppHelper.isLoggedIn(app));
        assertEquals(0, new DatabaseHelper(app).getAllProfiles().size());
    }

    @Test
    public void aRefusedDeletionShowsTheServersMessageAndKeepsTheLogin() throws Exception {
        MyProfileActivity screen = myAccount();
        user.addProperty("session_id", "signed-in-elsewhere");
        screen.binding.lnrDeleteAccount.performClick();
        confirm();
        // The toast must carry the server's refusal text, and no screen may be started, since next
        // started activity is null.
        assertTrue(AppRun.waitFor(() -> "Session expired, please sign in again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, AppRun.nextStarted());
        assertTrue(AppHelper.isLoggedIn(app));
        assertEquals(1, server.data().getAsJsonArray("users").size());
    }

    @Test
    public void planHistoryListsTheOrdersAndReferHistoryThoseWithPoints() throws Exception {
        // One order without points and one with 200: plan history shows both, while the
        // points-only history reached through Refer and Earn shows just "Yearly".
        order("Monthly", 99, 0);
        order("Yearly", 799, 200);
        MyProfileActivity screen = myAccount();
        PlanHistoryActivity all = openFrom(screen.binding.lnrPlanHistory);
        assertTrue(AppRun.waitFor(() -> all.binding.progress.getVisibility() == View.GONE, 10000));
        String shown = texts(all.binding.rvHistory);
        // The shown texts are passed as the assertion message, so a failure prints what the list
        // displayed.
        assertTrue(shown, shown.contains("Monthly") && shown.contains("Yearly") && shown.contains("Coin : 200"));
        ReferAndEarnActivity refer = openFrom(screen.binding.cvReferEarn);
        // Refer and Earn's history button opens the same PlanHistoryActivity, which is expected to
        // list only orders with points.
        PlanHistoryActivity points = openFrom(refer.binding.relHistory);
        assertTrue(AppRun.waitFor(() -> points.binding.progress.getVisibility() == View.GONE, 10000));
        shown = texts(points.binding.rvHistory);
        assertTrue(shown, shown.contains("Yearly") && !shown.contains("Monthly"));
    }

    @Test
    public void referralHistoryListsTheReferredFriends() throws Exception {
        user.addProperty("total_refer", 1);
        JsonObject friend = new JsonObject();
        friend.addProperty("id", "7");
        friend.addProperty("name", "Friend One");
        // referred_by "1" ties the friend to the seed user, the same user id the orders use.
        friend.addProperty("referred_by", "1");
        server.data().getAsJsonArray("users").add(friend);
        MyReferralActivity referrals = openFrom(myAccount().binding.lnrReferralHistory);
        assertTrue(AppRun.waitFor(() -> referrals.binding.progress.getVisibility() == View.GONE, 10000));
        assertTrue(texts(referrals.binding.rvHistory).contains("Friend One"));
    }

    @Test
    public void withoutOrdersOrReferralsTheEmptyViewsLeadToPlansAndReferring() throws Exception {
        MyProfileActivity screen = myAccount();
        PlanHistoryActivity plans = openFrom(screen.binding.lnrPlanHistory);
        // With no orders in the seed data the empty view is shown; tapping it must lead to the
        // payment screen.
        assertEquals(View.VISIBLE, plans.binding.lnrNoImage.getVisibility());
        plans.binding.lnrNoImage.performClick();
        assertEquals(PaymentActivity.class.getName(), next().getComponent().getClassName());
        MyReferralActivity referrals = openFrom(screen.binding.lnrReferralHistory);
        // The referral list is empty too, and its empty view leads to Refer and Earn.
        assertEquals(View.VISIBLE, referrals.binding.lnrNoImage.getVisibility());
        referrals.binding.lnrNoImage.performClick();
        assertEquals(ReferAndEarnActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void referAndEarnShowsCodeAndPointsAndSharesTheCode() throws Exception {
        user.addProperty("total_point", 50);
        user.addProperty("remaining_point", 40);
        // The total and current points set on the user are expected on Refer and Earn as 50 and
        // 40.
        ReferAndEarnActivity refer = openFrom(myAccount().binding.cvReferEarn);
        assertEquals("BP1", refer.binding.txtRefferalCode.getText().toString());
        assertEquals("50", refer.binding.txtTotalPoint.getText().toString());
        assertEquals("40", refer.binding.txtCurrentPoint.getText().toString());
        assertTrue(refer.binding.txtDetails.getText().toString().contains("you receive 10 points and your friend receives 5 points"));

        // The short-link service is gone: the code alone is shared.
        refer.binding.cvReferEarn.performClick();
        Intent chooser = next();
        // Sharing starts a chooser; the actual send intent is its EXTRA_INTENT, whose text must
        // end with the referral code line.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("My Refer Code  : BP1"));
    }
}
