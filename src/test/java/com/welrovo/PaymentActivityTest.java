/*
 * Robolectric tests of the plan screen and each purchase path against a StubServer: checkout
 * through Razorpay's CheckoutActivity, points that lower or cover the price, the free trial, and
 * the plan state start-up restores. The helpers chain together. startUp optionally saves a login
 * and runs SplashActivity to its next screen, plans opens PaymentActivity and waits for its plans,
 * tap clicks the first plan and returns the started intent, and checkoutOptions parses that
 * intent's OPTIONS JSON. The checkout's outcome is fed back either by calling onPaymentSuccess or
 * by delivering a result to the activity. Tests then check the server's orders, next_id and first
 * user against the prefs AppHelper reads.
 */
package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.payment.PlanListFragment;
import com.razorpay.CheckoutActivity;
import com.razorpay.PaymentData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import server.StubServer;

/** Plans, paying for one (Razorpay or points) and the free trial; the plan state start-up reads back. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        // The server stays null if setUp failed before startServer returned, so tearDown must not
        // stop it then.
        if (server != null) server.stop();
    }

    private JsonObject user() {
        // Index 0 of the server's users is the one the tests edit and read as the demo user.
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Start-up as the program runs it, for the demo user when logged in, up to the screen it opens. */
    private void startUp(boolean loggedIn) {
        if (loggedIn) {
            AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
            AppHelper.setUiState(app, "gujarat");
        }
        // nextScreen fails startUp if splash starts nothing within 10 s, and it takes splash's
        // intent so that later nextStarted calls see only newer starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextScreen();
    }

    /** The plan screen as the dashboard's premium button opens it, with its pages built. */
    private static PaymentActivity plans() throws Exception {
        // The isDashbroad extra opens the screen as the dashboard's premium button does.
        PaymentActivity pay = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("isDashbroad", true));
        // A hidden progress bar is the sign that the plans have loaded; the wait gives up after 10
        // s.
        assertTrue(AppRun.waitFor(() -> pay.binding.progressBar.getVisibility() == View.GONE, 10000));
        return pay;
    }

    /** The "All" page's first plan row list (the Business plans). */
    private static RecyclerView allPagePlans(PaymentActivity pay) {
        // findViewById returns the first rv_plan it meets in the hierarchy, which here is the list
        // on the All page.
        return pay.findViewById(R.id.rv_plan);
    }

    /** The plan list of the plan-type page (Business). */
    private static RecyclerView planTypePage(PaymentActivity pay) {
        // Returns the list of the first PlanListFragment found, or null when the fragment manager
        // holds none.
        for (Fragment f : pay.getSupportFragmentManager().getFragments())
            if (f instanceof PlanListFragment) return ((PlanListFragment) f).binding.rvPayment;
        return null;
    }

    /** Taps the first plan (Monthly, 99) on the "All" page. */
    private static void tapMonthly(PaymentActivity pay) {
        allPagePlans(pay).getChildAt(0).findViewById(R.id.img_payment).performClick();
    }

    private static Intent tap(PaymentActivity pay) {
        tapMonthly(pay);
        return nextScreen();
    }

    private static Intent nextScreen() {
        // A one-element array lets the lambda hand out the intent it found, since a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        return next[0];
    }

    private static JSONObject checkoutOptions(Intent checkout) throws Exception {
        // Fails unless the started intent targets the checkout; its OPTIONS extra is a JSON
        // string.
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        return new JSONObject(checkout.getStringExtra("OPTIONS"));
    }

    /** What the checkout hands its listener when a payment goes through. */
    private static PaymentData paid(String orderId) throws Exception {
        PaymentData data = new PaymentData();
        // Reflection with setAccessible reaches the setters whatever their access; the payment id
        // is "pay_" plus the order id and the signature is a fixed "sig".
        for (String[] f : new String[][] {{"setOrderId", orderId}, {"setPaymentId", "pay_" + orderId}, {"setSignature", "sig"}}) {
            Method m = PaymentData.class.getDeclaredMethod(f[0], String.class);
            m.setAccessible(true);
            m.invoke(data, f[1]);
        }
        return data;
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the id is not in the dialog or is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void plansShowTheAllPageAndOnePageAPlanTypeAndALoggedOutTapLogsInFirst() throws Exception {
        startUp(false);
        PaymentActivity pay = plans();
        // The tabs hold All plus one tab per plan type, so a single type gives two tabs and a
        // pager with two pages.
        assertEquals("[All, Business]", AppRun.visibleTexts(pay.binding.rvTab).toString());
        assertEquals("[Business]", AppRun.visibleTexts(pay.binding.viewpager.getChildAt(0)).toString());
        assertEquals(2, allPagePlans(pay).getChildCount());
        assertEquals(2, planTypePage(pay).getChildCount());
        pay.binding.rvTab.getChildAt(1).findViewById(R.id.txt_tab).performClick();
        assertEquals(1, pay.binding.viewpager.getCurrentItem());

        // Login goes by startActivityIfNeeded, which Robolectric doesn't record; the purchase waits for its result.
        tapMonthly(pay);
        // A condition that is never true just lets 300 ms pass for the screen's work before
        // checking that nothing was recorded.
        AppRun.waitFor(() -> false, 300);
        assertNull(AppRun.nextStarted());
        startUp(true);
        // The login result is handed to the screen directly under request code 1000, after
        // startUp(true) has saved the login it needs.
        pay.onActivityResult(1000, Activity.RESULT_OK, null);
        // The description joins the plan name and its duration: "Monthly" and "1 Month".
        assertEquals("Monthly 1 Month", checkoutOptions(nextScreen()).getString("description"));
    }

    @Test
    public void aReportedPaymentRecordsThePlanStoresPremiumAndOpensTheDashboard() throws Exception {
        startUp(true);
        PaymentActivity pay = plans();
        JSONObject options = checkoutOptions(tap(pay));
        // The amount is in paise: 99 rupees × 100 = 9900.
        assertEquals(9900, options.getInt("amount"));
        assertEquals("", user().get("expiry_date").getAsString());
        assertFalse(AppHelper.isPurchased(app));

        // Calls the checkout's listener method directly, with the order id the options carried so
        // the server can match its order.
        pay.onPaymentSuccess("pay", paid(options.getString("order_id")));
        assertEquals(DashBroadActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        JsonObject order = server.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("1", order.get("plan_id").getAsString());
        assertTrue(AppHelper.isPurchased(app));
        assertTrue(AppHelper.isAdsFree(app));
        // The stored expiry is copied from the server's user record after the payment.
        assertEquals(user().get("expiry_date").getAsString(), AppHelper.getMainStringPref(app, "expiryDate"));
        assertEquals("1", AppHelper.getMainStringPref(app, "newly_purchase"));
    }

    @Test
    public void aFailedPaymentShowsTheFailureDialogAndTappingAgainReusesTheOrder() throws Exception {
        startUp(true);
        PaymentActivity pay = plans();
        Intent checkout = tap(pay);
        String order = checkoutOptions(checkout).getString("order_id");
        // next_id is read before the cancel so the second tap can prove it created no new order.
        int nextId = server.data().get("next_id").getAsInt();

        // Delivers RESULT_CANCELED for the checkout intent, as a cancelled checkout would.
        org.robolectric.Shadows.shadowOf(pay).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        AppRun.waitFor(() -> false, 300);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        failed.findViewById(R.id.btn_payment).performClick();
        assertFalse(failed.isShowing());
        assertFalse(AppHelper.isPurchased(app));
        // A cancelled payment records no order on the server.
        assertEquals(0, server.data().getAsJsonArray("orders").size());

        // The second tap gets the same order id and leaves next_id unchanged, so the earlier order
        // is reused, not created anew.
        assertEquals(order, checkoutOptions(tap(pay)).getString("order_id"));
        assertEquals(nextId, server.data().get("next_id").getAsInt());
    }

    @Test
    public void oneTouchOnAPlanTypePageStartsOnePurchase() throws Exception {
        startUp(true);
        RecyclerView list = planTypePage(plans());
        View row = list.getChildAt(0);
        int nextId = server.data().get("next_id").getAsInt();
        long t = SystemClock.uptimeMillis();
        // A real down and up pair, 10 px inside the row, goes through the list's touch handling
        // instead of performClick; one checkout, no second start within 500 ms and next_id rising
        // by exactly 1 show that one touch made one purchase.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getX() + 10, row.getY() + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getX() + 10, row.getY() + 10, 0));
        checkoutOptions(nextScreen());
        AppRun.waitFor(() -> false, 500);
        assertNull(AppRun.nextStarted());
        assertEquals(nextId + 1, server.data().get("next_id").getAsInt());
    }

    @Test
    public void pointsThatCoverThePriceBuyThePlanWithoutCheckout() throws Exception {
        // The points are set on the server before startUp, because start-up reads the user from
        // there.
        user().addProperty("remaining_point", 2000);
        startUp(true);
        PaymentActivity pay = plans();
        tapMonthly(pay);
        // With points available, tapping a plan shows the points dialog and starts no checkout.
        assertNull(AppRun.nextStarted());
        Dialog points = ShadowDialog.getLatestDialog();
        // 50 % of 2000 points at 10 points a rupee: 100 off a price of 99.
        assertEquals("₹100", text(points, R.id.txt_discounts));
        assertEquals("₹99", text(points, R.id.txt_plan_amount));
        // The 100 discount exceeds the 99 price, so the amount due is ₹0, not a negative amount.
        assertEquals("₹0", text(points, R.id.txt_pay_amount));

        points.findViewById(R.id.btnbuy).performClick();
        assertEquals(DashBroadActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Only the price's worth of points is spent: 99 rupees × 10 points = 990, leaving 2000 −
        // 990 = 1010, not the full 1000 offered.
        assertEquals(2000 - 990, user().get("remaining_point").getAsInt());
        assertTrue(AppHelper.isPurchased(app));
    }

    @Test
    public void pointsThatDontCoverThePriceLowerTheAmountPaidAndSkippingPaysInFull() throws Exception {
        user().addProperty("remaining_point", 100);
        startUp(true);
        tapMonthly(plans());
        // btnCancel skips the points, so checkout asks for the full 9900.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertEquals(9900, checkoutOptions(nextScreen()).getInt("amount"));

        PaymentActivity pay = plans();
        tapMonthly(pay);
        Dialog points = ShadowDialog.getLatestDialog();
        // 50 % of 100 points at 10 points a rupee: 5 off.
        assertEquals("₹5", text(points, R.id.txt_discounts));
        // 99 − 5 = 94 rupees, which checkout receives as 9400 paise.
        assertEquals("₹94", text(points, R.id.txt_pay_amount));
        points.findViewById(R.id.btnbuy).performClick();
        JSONObject options = checkoutOptions(nextScreen());
        assertEquals(9400, options.getInt("amount"));
        pay.onPaymentSuccess("pay", paid(options.getString("order_id")));
        // The purchase state is saved only after the server answers, so the test waits for it.
        assertTrue(AppRun.waitFor(() -> AppHelper.isPurchased(app), 10000));
        // 5 rupees of discount cost 5 × 10 = 50 points: 100 − 50 = 50.
        assertEquals(50, user().get("remaining_point").getAsInt());
    }

    @Test
    public void anExpiredPlanIsNotPremiumAndAnActiveOneStartsNoSecondPurchase() throws Exception {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The expiry uses the server's yyyy-MM-dd HH:mm:ss format and lies one day in the past,
        // while the local flag is set to purchased beforehand.
        user().addProperty("expiry_date", LocalDateTime.now().minusDays(1).format(f));
        AppHelper.setPurchased(app, true);
        startUp(true);
        // Start-up trusts the server's expiry over the stored flag and clears it.
        assertFalse(AppHelper.isPurchased(app));
        checkoutOptions(tap(plans()));

        user().addProperty("expiry_date", LocalDateTime.now().plusDays(1).format(f));
        startUp(true);
        // An expiry one day ahead makes start-up mark the user as purchased, and a tap then starts
        // no checkout.
        assertTrue(AppHelper.isPurchased(app));
        tapMonthly(plans());
        assertNull(AppRun.nextStarted());
    }

    /** A free plan on the server and the trial shown by the config. */
    private void offerTrial() {
        // Plan id 3 costs nothing, lasts 7 days and is ads free.
        server.data().getAsJsonArray("plans").add(JsonParser.parseString("{\"id\": \"3\", \"name\": \"Free Trial\", \"duration_name\": \"7 Days\", "
                + "\"banner_image\": \"img/plan.png\", \"days\": 7, \"discount_amount\": 0, \"profile_type\": 1, \"featured_list\": {\"ads_free\": 1}}"));
        // Both edits must come before startUp so that start-up and the plan screen read them.
        server.data().getAsJsonObject("config").getAsJsonObject("app_config").addProperty("is_free_trial_show", "1");
    }

    private static FreeTrailActivity openTrial(PaymentActivity pay) throws Exception {
        View card = pay.findViewById(R.id.cv_free_plan);
        // The free-plan card shows only when the config flag is "1"; the test fails here
        // otherwise.
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        FreeTrailActivity trial = AppRun.open(AppRun.nextStarted());
        assertTrue(AppRun.waitFor(() -> trial.binding.rvDetails.getChildCount() > 0, 10000));
        // The terms box is checked so callers can submit at once.
        trial.binding.chkTerms.setChecked(true);
        return trial;
    }

    @Test
    public void theFreeTrialFromThePlanPageIsRecordedOnceAndStartUpReadsItBack() throws Exception {
        offerTrial();
        startUp(true);
        FreeTrailActivity trial = openTrial(plans());
        assertEquals("[Free Trial 7 Days, 7 Days, Ads free, 0 Profiles]", AppRun.visibleTexts(trial.binding.rvDetails).toString());
        trial.binding.chkTerms.setChecked(false);
        trial.binding.btnSubmit.performClick();
        // Without the terms checked, submitting only shows this toast.
        assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast());

        trial.binding.chkTerms.setChecked(true);
        trial.binding.btnSubmit.performClick();
        // The trial restarts at SplashActivity, and the purchased flag stays false until start-up
        // reads the new expiry from the server.
        assertEquals(SplashActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertFalse(AppHelper.isPurchased(app));
        startUp(true);
        assertTrue(AppHelper.isPurchased(app));
        assertEquals(user().get("expiry_date").getAsString(), AppHelper.getMainStringPref(app, "expiryDate"));

        // Submitting again from the same trial screen makes the server refuse the trial, so the
        // screen shows a toast and starts nothing.
        trial.binding.btnSubmit.performClick();
        assertTrue(AppRun.waitFor(() -> "The free trial has been used".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void aLoggedOutTrialLogsInFirstWithTheTypeThatReopensIt() throws Exception {
        offerTrial();
        startUp(false);
        FreeTrailActivity trial = openTrial(plans());
        trial.binding.btnSubmit.performClick();
        Intent login = AppRun.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries type 11111, the type that brings the user back to the trial
        // after login.
        assertEquals(11111, login.getIntExtra("type", -1));
        assertTrue(trial.isFinishing());
    }
}
