package com.jallezo.brandpost.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The screens the settings rows open: how to use, help center, more apps, chat. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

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

    /** Opens Settings as the dashboard does, clicks a row and opens the screen it starts. */
    private <T extends android.app.Activity> T fromSettings(int row) throws Exception {
        SettingActivity settings = AppRun.open(new Intent(app, SettingActivity.class));
        settings.findViewById(row).performClick();
        return AppRun.open(AppRun.nextStarted());
    }

    /** The first row a list shows, once its adapter is set. */
    private static View firstRow(RecyclerView list) {
        assertTrue("the list stays empty", AppRun.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
        return list.getChildAt(0);
    }

    @Test
    public void moreAppsListsTheServersAppsOverHttpsAndOpensTheStore() throws Exception {
        MoreAppsActivity screen = fromSettings(R.id.lnr_moreapps);
        View tile = firstRow(screen.binding.mainList);
        assertEquals("[Invitation Maker]", AppRun.visibleTexts(tile).toString());
        tile.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.invite", AppRun.nextStarted().getDataString());
    }
}
