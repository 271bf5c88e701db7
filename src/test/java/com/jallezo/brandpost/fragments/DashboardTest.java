/*
 * Tests the dashboard opened as start-up opens it, with a fresh stub server for each test. The
 * open helper clicks a view and waits for the screen it starts, returning that screen's class
 * name, so each button check fits on one line. Changes to the server's config made before
 * AppRun.dashboard() decide what the dashboard shows.
 */
package com.jallezo.brandpost.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.login.MyProfileActivity;
import com.jallezo.brandpost.poster.activity.FeaturedLayoutActivity;
import com.jallezo.brandpost.setting.MoreAppsActivity;
import com.jallezo.brandpost.setting.SettingActivity;
import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The dashboard: its bottom-bar tabs, its buttons, and back on home. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        // freshStart resets the request flag and package signature before each test's server
        // starts; tearDown stops that server.
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String open(View view) {
        view.performClick();
        // awaitStarted throws an AssertionError when no screen starts within ten seconds, so a
        // button that opens nothing fails there.
        return AppRun.awaitStarted().getComponent().getClassName();
    }

    @Test
    public void tabsShowOneScreenAtATimeAndHomeIsKept() throws Exception {
        DashBroadActivity dash = AppRun.dashboard();
        HomeFragment home = dash.homeFragment;
        dash.binding.bottom.lnrSearch.performClick();
        assertEquals(View.VISIBLE, dash.binding.framelayoutSearch.getVisibility());
        assertEquals(View.GONE, dash.binding.framelayoutHome.getVisibility());
        assertEquals("Search", dash.binding.txtTitle.getText().toString());
        dash.binding.bottom.lnrHome.performClick();
        assertEquals(View.VISIBLE, dash.binding.framelayoutHome.getVisibility());
        assertEquals(View.GONE, dash.binding.framelayoutSearch.getVisibility());
        // Returning to home must show the same HomeFragment instance as before the tab switch.
        assertSame(home, dash.homeFragment);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Login data and the ui state are saved before the dashboard opens, as a logged-in start
        // would leave them.
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
        AppHelper.setUiState(app, "gujarat");
        DashBroadActivity dash = AppRun.dashboard();
        assertEquals(MoreAppsActivity.class.getName(), open(dash.binding.btnrate));
        assertEquals(SettingActivity.class.getName(), open(dash.binding.btnsetting));
        assertEquals(FeaturedLayoutActivity.class.getName(), open(dash.binding.bottom.lnrCreate));
        assertEquals(ChatActivity.class.getName(), open(dash.binding.icHelp));
        assertEquals(MyProfileActivity.class.getName(), open(dash.binding.bottom.lnrMybusiness));
        assertEquals(View.VISIBLE, dash.binding.icPurchase.getVisibility());
        dash.binding.icPurchase.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // The payment screen must be told it was opened from the dashboard through the isDashbroad
        // extra.
        assertTrue(next.getBooleanExtra("isDashbroad", false));
    }

    @Test
    public void purchaseButtonStaysHiddenWhenTheConfigTurnsItOff() throws Exception {
        // The flag is set as the string "0" in the stub config before the dashboard opens and
        // fetches it.
        server.data().getAsJsonObject("config").getAsJsonObject("app_config").addProperty("is_show_purchase", "0");
        assertEquals(View.GONE, AppRun.dashboard().binding.icPurchase.getVisibility());
    }

    @Test
    public void backOnAnotherTabGoesHomeAndOnHomeAsksForARatingOnce() throws Exception {
        DashBroadActivity dash = AppRun.dashboard();
        dash.binding.bottom.lnrSearch.performClick();
        // The first back press on the search tab returns to home without finishing.
        dash.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, dash.binding.framelayoutHome.getVisibility());
        dash.getOnBackPressedDispatcher().onBackPressed();
        // The second back press, on home, shows a dialog and stores isShowFirstTime as "1" while
        // the activity keeps running.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", AppHelper.getMainStringPref(dash, "isShowFirstTime"));
        assertFalse(dash.isFinishing());
        // With the flag stored, the third back press finishes the dashboard.
        dash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(dash.isFinishing());
    }
}
