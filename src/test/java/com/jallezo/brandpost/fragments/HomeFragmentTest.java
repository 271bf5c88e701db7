/*
 * Robolectric tests for the dashboard's home fragment, run against a stub server whose JSON data
 * each test can edit. Each test starts from AppRun.freshStart and a new server, then calls home(),
 * which waits until the fragment has a binding and has hidden its progress bar. Any edits to
 * server.data() or appConfig() have to come before home(), because the fragment reads them while
 * it loads. Taps are checked through the intent AppRun.awaitStarted returns. The popup tests chain
 * four helpers: popup() sets the config, awaitPopup() waits for a showing dialog, tap() touches
 * its banner, and assertNoPopupOnReturn() reopens the dashboard to check that the popup stays
 * away.
 */
package com.jallezo.brandpost.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CategoryDataActivity;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.BannerAdapter2;
import com.jallezo.brandpost.adapter.CategoryAdapter2;
import com.jallezo.brandpost.adapter.FestivalAdapter;
import com.jallezo.brandpost.adapter.FestivalTabAdapter;
import com.jallezo.brandpost.adapter.ThumbnailAdapter;
import com.jallezo.brandpost.binding.BackgroundFestivalRowBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The home tab: its sections from the stored config, their taps, the festival dates and the popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so each test edits and reads its own copy of the
     * served data.
     */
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

    /**
     * Answers the live app_config object inside the server's config entry rather than a copy, so
     * properties added to it are served on the next load.
     */
    private JsonObject appConfig() {
        return server.data().getAsJsonObject("config").getAsJsonObject("app_config");
    }

    /**
     * The binding being set and the progress bar being GONE together mark a finished load. The
     * assertion fails the test if that takes more than 10 seconds.
     */
    private static HomeFragment home() throws Exception {
        HomeFragment home = AppRun.dashboard().homeFragment;
        assertTrue(AppRun.waitFor(() -> home.binding != null && home.binding.progressBar.getVisibility() == View.GONE, 10000));
        return home;
    }

    /**
     * Clicks the view and answers the class name of the activity the click started.
     */
    private static String open(View view) {
        view.performClick();
        return AppRun.awaitStarted().getComponent().getClassName();
    }

    /**
     * Holders from the festival, banner and thumbnail adapters each expose a
     * BackgroundFestivalRowBinding. The cast is chosen by holder type, and any holder that is
     * neither a festival nor a banner holder is treated as a thumbnail holder.
     */
    private static BackgroundFestivalRowBinding row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = AppRun.item(list, position);
        return h instanceof FestivalAdapter.FestivalHolder ? ((FestivalAdapter.FestivalHolder) h).binding
                : h instanceof BannerAdapter2.BannerHolder ? ((BannerAdapter2.BannerHolder) h).binding : ((ThumbnailAdapter.ThumbnailHolder) h).binding;
    }

    @Test
    public void homeShowsTheSectionsOfTheStoredConfig() throws Exception {
        // Checks that the stub config's sections render: festival, business and trending names,
        // the two advertise pages, one item in each trending list, and the search button enabled.
        HomeFragment home = home();
        // The date strip scrolls sideways: its chip 15 days ahead is brought on screen first.
        home.binding.rvDateUpcoming.scrollToPosition(15);
        AppRun.settle();
        // Gathers every visible text under the root into one string, so each expected label is
        // found by substring.
        String texts = AppRun.visibleTexts(home.binding.getRoot()).toString();
        for (String t : new String[] {"Diwali", "Restaurant", "Good Morning", "Daily", "Design Your Own", AppHelper.getDateOffsetLabel(15)})
            assertTrue(t + " in " + texts, texts.contains(t));
        assertEquals(2, home.binding.pagerAdvertise.getAdapter().getCount());
        assertEquals(1, home.binding.rvTranding.getAdapter().getItemCount());
        assertEquals(1, home.binding.rvTrendingPoster.getAdapter().getItemCount());
        // The select-business strip stays hidden on this signed-out start. The loggedIn test below
        // sees it shown.
        assertEquals(View.GONE, home.binding.lnrSelectCate.getVisibility());
        assertTrue(home.activity.binding.bottom.lnrSearch.isEnabled());
    }

    @Test
    public void bannersSlideAndOpenByLinkType() throws Exception {
        // Sets link_type 3 on the second banner before the fragment loads, so that banner opens
        // the background picker.
        server.data().getAsJsonArray("personalads").get(1).getAsJsonObject().addProperty("link_type", 3);
        HomeFragment home = home();
        // Advances the main looper 6.1 seconds, which is enough for the banner pager to auto-slide
        // from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(1, home.binding.pagerAdvertise.getCurrentItem());
        // instantiateItem builds the view of page 1 so it can be clicked directly. The link_type
        // set above sends it to SelectBackgroundActivity with category c1.
        View page = (View) home.bannerAdapter.instantiateItem(home.binding.pagerAdvertise, 1);
        page.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(SelectBackgroundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("categoryId"));
        ((View) home.bannerAdapter.instantiateItem(home.binding.pagerAdvertise, 0)).performClick();
        // The first banner keeps its stub link type and starts an intent for the Play Store
        // package instead.
        assertEquals("com.android.vending", AppRun.awaitStarted().getPackage());
    }

    @Test
    public void festivalDateIsFetchedOnceThenReadFromItsCache() throws Exception {
        // Adds a Holi category dated two days ahead. The chip at position 2 of the date strip is
        // that day.
        String day = AppHelper.getDateStringOffset(2);
        JsonObject holi = new JsonObject();
        for (String[] kv : new String[][] {{"id", "c9"}, {"name", "Holi"}, {"bg_icon", "img/orange.png"}, {"festival_date", day}, {"data_type", "background"}})
            holi.addProperty(kv[0], kv[1]);
        // The loop adds strings only, so bg_type and category_type are added separately as
        // numbers.
        holi.addProperty("bg_type", 0);
        holi.addProperty("category_type", 1);
        server.data().getAsJsonArray("categories").add(holi);
        HomeFragment home = home();
        FestivalTabAdapter chips = home.festivalTabAdapter;
        ((FestivalTabAdapter.TextChipViewHolder) AppRun.item(home.binding.rvDateUpcoming, 2)).binding.cardView.performClick();
        // Holi showing up in the preference keyed by the date string shows that the fetched list
        // was cached under that date.
        assertTrue(AppRun.waitFor(() -> AppHelper.getMainStringPref(home.activity, day).contains("Holi"), 10000));
        assertEquals("Holi", row(home.binding.rvUpcoming, 0).txtTitle.getText().toString());

        // Holi is removed from the server before the next taps. Chip 3 then finds no data and
        // caches an empty string for its date.
        server.data().getAsJsonArray("categories").remove(holi);
        ((FestivalTabAdapter.TextChipViewHolder) AppRun.item(home.binding.rvDateUpcoming, 3)).binding.cardView.performClick();
        assertTrue(AppRun.waitFor(() -> home.binding.txtDateNoData.getVisibility() == View.VISIBLE, 10000));
        assertEquals("", AppHelper.getMainStringPref(home.activity, AppHelper.getDateStringOffset(3)));
        ((FestivalTabAdapter.TextChipViewHolder) AppRun.item(home.binding.rvDateUpcoming, 2)).binding.cardView.performClick();
        // Tapping chip 2 again still lists Holi, although the server no longer has it, so this
        // second read comes from the cached preference.
        assertEquals("Holi", row(home.binding.rvUpcoming, 0).txtTitle.getText().toString());
        // The chip adapter's click lock is released after these loads, so the chips stay tappable.
        assertFalse(chips.clickLocked);
    }

    @Test
    public void backgroundRowsOpenACategoryOrTheWholeList() throws Exception {
        // The first business row's image opens its own category, c3. Its view-all icon opens the
        // full list with category_type 2.
        HomeFragment home = home();
        Intent next;
        row(home.binding.rvBusiness, 0).imgBg.performClick();
        next = AppRun.awaitStarted();
        assertEquals(SelectBackgroundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c3", next.getStringExtra("categoryId"));
        row(home.binding.rvBusiness, 0).imgViewall.performClick();
        next = AppRun.awaitStarted();
        assertEquals(CategoryDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("category_type", -1));
    }

    @Test
    public void trendingBackgroundsOpenTheirCategory() throws Exception {
        // The first trending holder is Good Morning, with two backgrounds in its nested list. Its
        // view-all opens category c1.
        HomeFragment home = home();
        CategoryAdapter2.CategoryHolder trending = AppRun.item(home.binding.rvTranding, 0);
        assertEquals("Good Morning", trending.binding.txtName.getText().toString());
        assertEquals(2, trending.binding.rvUpcoming.getAdapter().getItemCount());
        trending.binding.txtViewall.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(SelectBackgroundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("categoryId"));
    }

    /**
     * Stores a login and a UI state straight through AppHelper, without AppRun.loggedIn. The
     * poster-tiles test uses it so the profile-type dialog runs for a signed-in user.
     */
    private static void signIn() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
        AppHelper.setUiState(app, "gujarat");
    }

    @Test
    public void businessBackgroundsOfTheDefaultProfileOpenTheirList() throws Exception {
        // With a logged-in user the select-business strip shows the default profile's business. A
        // row passes categoryType 10, category c3 and the business name as the title.
        AppRun.loggedIn();
        HomeFragment home = home();
        assertEquals(View.VISIBLE, home.binding.lnrSelectCate.getVisibility());
        assertEquals("Restaurant", home.binding.txtBusinessname.getText().toString());
        row(home.binding.rvSelectBusiness, 0).imgBg.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(SelectBackgroundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("categoryType", -1));
        assertEquals("c3", next.getStringExtra("categoryId"));
        assertEquals("Restaurant", next.getStringExtra("title"));
    }

    @Test
    public void posterTilesOpenTheirPostersAndTheLastOffersTheProfileTypes() throws Exception {
        signIn();
        HomeFragment home = home();
        // The custom poster list holds three tiles. The second opens posters of category p2, and
        // the last opens a list dialog of profile types.
        assertEquals(3, home.binding.rvCustom.getAdapter().getItemCount());
        row(home.binding.rvCustom, 1).imgBg.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(SelectPosterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("categoryId"));
        row(home.binding.rvCustom, 2).imgBg.performClick();
        // The type list is read from the latest AlertDialog that Robolectric recorded, which is
        // the one the last tile opened.
        android.widget.ListView types = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, types.getCount());
        types.performItemClick(null, 1, 1); // personal, of which the user has none: its form opens
        next = AppRun.awaitStarted();
        assertEquals(com.jallezo.brandpost.profile.AddPersonalProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("isNext", 0));
    }

    @Test
    public void featuredPosterCategoriesOpenTheirPosters() throws Exception {
        HomeFragment home = home();
        CategoryAdapter2.CategoryHolder featured = AppRun.item(home.binding.rvTrendingPoster, 0);
        // The first featured poster category is Daily Posts, and its view-all opens posters of
        // category p1.
        assertEquals("Daily Posts", featured.binding.txtName.getText().toString());
        featured.binding.txtViewall.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(SelectPosterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("categoryId"));
    }

    @Test
    public void activeAppPromotionsShowAndOpenTheStore() throws Exception {
        // in_app_ads is a JSON string inside the config. Only the entry with status 1 is listed,
        // so the adapter holds one item, and tapping it starts an intent whose data carries that
        // entry's url.
        appConfig().addProperty("in_app_ads", "[{\"name\":\"Invite Maker\",\"url\":\"example.invite\",\"status\":1,\"images\":[]},"
                + "{\"name\":\"Old App\",\"url\":\"example.old\",\"status\":0,\"images\":[]}]");
        HomeFragment home = home();
        assertEquals(View.VISIBLE, home.binding.lnrNativeAds.getVisibility());
        assertEquals(1, home.binding.rvNativeAds.getAdapter().getItemCount());
        AppRun.item(home.binding.rvNativeAds, 0).itemView.performClick();
        assertTrue(AppRun.awaitStarted().getData().toString().contains("example.invite"));
    }

    @Test
    public void typeShortcutsOpenTheirScreens() throws Exception {
        HomeFragment home = home();
        // The invitation shortcut also sets the static AppHelper.templateType to "6" before the
        // screen opens.
        assertEquals(NewTabCategoryPosterActivity.class.getName(), open(home.binding.imgInvitation));
        assertEquals("6", AppHelper.templateType);
        assertEquals(CategoryPosterActivity.class.getName(), open(home.binding.imgStory));
        // The god shortcut starts a category screen with category_type 4.
        home.binding.imgGod.performClick();
        assertEquals(4, AppRun.awaitStarted().getIntExtra("category_type", -1));
    }

    /**
     * Turns the offer banner off first, then sets the given flag to "1" and points the banner key
     * at an image on the stub server's base_url. For the offer popup itself the flag is the same
     * key, so it ends up as "1".
     */
    private void popup(String flag, String banner) {
        appConfig().addProperty("is_show_offer_banner", "0");
        appConfig().addProperty(flag, "1");
        appConfig().addProperty(banner, RuntimeEnvironment.getApplication().getString(R.string.base_url) + "files/img/blue.png");
    }

    private static Dialog awaitPopup() {
        // The popup may come after a load, so this polls up to 10 seconds for a dialog that is
        // both recorded and still showing.
        assertTrue("no popup", AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog popup) {
        View image = popup.findViewById(R.id.img_banner);
        // Sends a single ACTION_DOWN at x 0, y 400 to the banner image. The tests below see this
        // one event close the popup and start the next screen.
        image.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 400, 0));
    }

    private static void assertNoPopupOnReturn(HomeFragment home) throws Exception {
        // Clears the recorded dialogs so that any dialog found afterwards comes from the reopened
        // dashboard.
        ShadowDialog.reset();
        HomeFragment again = AppRun.<DashBroadActivity>open(new Intent(home.activity, DashBroadActivity.class)).homeFragment;
        assertTrue(AppRun.waitFor(() -> again.binding != null && again.binding.progressBar.getVisibility() == View.GONE, 10000));
        // The condition is never true, so this waitFor only lets 1.5 seconds pass for a late
        // popup. Its result is ignored.
        AppRun.waitFor(() -> false, 1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offerPopupShowsOnceAndOpensThePlans() throws Exception {
        // Tapping the offer popup closes it and opens the plans screen with isDashbroad true. A
        // second dashboard shows no popup.
        popup("is_show_offer_banner", "offer_banner");
        HomeFragment home = home();
        Dialog popup = awaitPopup();
        tap(popup);
        assertFalse(popup.isShowing());
        Intent next = AppRun.awaitStarted();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isDashbroad", false));
        assertNoPopupOnReturn(home);
    }

    @Test
    public void trialPopupShowsOnceAndSendsASignedOutUserThroughLoginToTheTrial() throws Exception {
        // For a signed-out user the trial popup sends the tap to LoginActivity with type 11111,
        // and it too does not return.
        popup("is_free_trial_show", "free_trial_banner");
        HomeFragment home = home();
        tap(awaitPopup());
        Intent next = AppRun.awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11111, next.getIntExtra("type", -1));
        assertNoPopupOnReturn(home);
    }

    @Test
    public void popupInModeTwoShowsOnEveryVisit() throws Exception {
        popup("is_show_referral_banner", "referral_popup_banner");
        // Overwrites the flag that popup() set to "1" with "2". In this mode the popup appears
        // again after the dashboard is reopened.
        appConfig().addProperty("is_show_referral_banner", "2");
        HomeFragment home = home();
        tap(awaitPopup());
        assertEquals(LoginActivity.class.getName(), AppRun.awaitStarted().getComponent().getClassName());
        ShadowDialog.reset();
        AppRun.open(new Intent(home.activity, DashBroadActivity.class));
        awaitPopup();
    }
}
