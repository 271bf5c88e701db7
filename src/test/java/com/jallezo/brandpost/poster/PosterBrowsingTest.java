/*
 * Robolectric tests that drive the poster browsing screens against a stub server. Each test starts
 * from AppRun.freshStart and a new server, which tearDown stops. Most tests first edit
 * server.data() under its monitor, then open an activity, wait for a fragment or adapter to
 * appear, and tap rows found through row(). Taps that start another screen are checked through
 * AppRun.nextStarted, and the returned intent is then opened by hand to carry the flow on.
 * AppHelper.templateType is set to "1" before the poster tabs open.
 */
package com.jallezo.brandpost.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CategoryDataActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.category.CategoryFragment;
import com.jallezo.brandpost.category.CategoryListFragment;
import com.jallezo.brandpost.category.PosterListFragment;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.CreatePosterActivity;
import com.jallezo.brandpost.poster.activity.FeaturedLayoutActivity;
import com.jallezo.brandpost.poster.activity.MyCollectionActivity;
import com.jallezo.brandpost.poster.activity.TagPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;

import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StubServer;

/** Poster browsing: the category tabs, a category's posters, likes and the collection. */
@RunWith(RobolectricTestRunner.class)
public class PosterBrowsingTest {

    private StubServer server;
    /**
     * Robolectric's application, used to build the intents and to read prefs and the database.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The reset runs before the server starts. The server is kept in the field so tearDown can
        // stop it even when a test fails.
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The fragment in the tabs activity's frame layout changes as the user moves between the
     * category list and a category's posters, so callers poll this inside waitFor rather than
     * reading it once.
     */
    private static Fragment shown(NewTabCategoryPosterActivity a) {
        return a.getSupportFragmentManager().findFragmentById(a.binding.frameLayout.getId());
    }

    /**
     * Robolectric gives the list no real window, so it is measured and laid out by hand in a 1080
     * by 4000 box before a holder is requested. Without the layout,
     * findViewHolderForAdapterPosition returns null for an unbound position and reading itemView
     * throws. The tall box lets several rows bind at once.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void posterTabsListCategoriesAndAPosterOpensTheEditor() throws Exception {
        // A static field read by the app rather than an intent extra, so it must be set before the
        // activity opens.
        AppHelper.templateType = "1";
        NewTabCategoryPosterActivity tabs = AppRun.open(new Intent(app, NewTabCategoryPosterActivity.class));
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryListFragment, 10000));
        CategoryListFragment list = (CategoryListFragment) shown(tabs);
        // The stub serves two categories. Typing "dai" narrows the list so that Daily Posts comes
        // first.
        assertEquals(2, list.filteredList.size());
        list.binding.searchView.setText("dai");
        assertEquals("Daily Posts", list.filteredList.get(0).getName());

        // settle lets the filtered rows bind before the first search row is tapped.
        AppRun.settle();
        row(list.binding.rvSearch, 0).performClick();
        // The posters fragment replaces the list as soon as the row is tapped, but its adapter is
        // set only after the posters arrive, so both conditions are polled together.
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryFragment
                && ((CategoryFragment) shown(tabs)).adapter != null, 10000));
        CategoryFragment posters = (CategoryFragment) shown(tabs);
        assertEquals("t1", posters.items.get(0).getId());
        assertEquals(View.VISIBLE, posters.binding.rvPosterTag.getVisibility());

        // Tapping the card's poster area opens the preview, not the editor; the editor comes one
        // step later, from rel_bottom.
        row(posters.binding.rvBg, 0).findViewById(R.id.lnr_posterview).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(PosterEditViewActivity.class.getName(), next.getComponent().getClassName());
        PosterEditViewActivity view = AppRun.open(next);
        view.findViewById(R.id.rel_bottom).performClick();
        // A one-slot array lets the lambda store the intent it found, since locals used in a
        // lambda must be effectively final.
        Intent[] editor = new Intent[1];
        assertTrue("the template is loaded first", AppRun.waitFor(() -> (editor[0] = AppRun.nextStarted()) != null, 10000));
        assertEquals(CreatePosterActivity.class.getName(), editor[0].getComponent().getClassName());
        // Both checks show the download finished before the editor started: the frame file has
        // content, and the template's text is in the "poster" pref.
        assertTrue(new File(editor[0].getStringExtra("frameImage")).length() > 0);
        assertTrue(AppHelper.getMainStringPref(app, "poster").contains("Good Morning"));
    }

    /** Opens the poster tabs on the tab of a category, with its posters shown. */
    private static CategoryFragment postersOf(NewTabCategoryPosterActivity tabs, int tab) {
        // settle first, so the category strip holds its rows before row() lays it out and taps
        // one.
        AppRun.settle();
        row(tabs.binding.rvCategory, tab).performClick();
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryFragment
                && ((CategoryFragment) shown(tabs)).adapter != null, 10000));
        return (CategoryFragment) shown(tabs);
    }

    @Test
    public void likesOnCardsToggleAndTheCollectionListsThemNewestFirst() throws Exception {
        AppHelper.templateType = "1";
        DatabaseHelper db = new DatabaseHelper(app);
        NewTabCategoryPosterActivity tabs = AppRun.open(new Intent(app, NewTabCategoryPosterActivity.class));
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryListFragment, 10000));
        // Tab 1 is the first category, whose first poster is t1. Three taps toggle its like on,
        // off and on again, and the database is checked after each of the first two.
        View card = row(postersOf(tabs, 1).binding.rvBg, 0);
        card.findViewById(R.id.img_like).performClick();
        assertEquals(1, db.getAllLikes().size());
        card.findViewById(R.id.img_like).performClick();
        assertEquals(0, db.getAllLikes().size());
        card.findViewById(R.id.img_like).performClick();
        // The second like goes on t2 in the second category, after t1, so the collection must list
        // t2 ahead of t1.
        card = row(postersOf(tabs, 2).binding.rvBg, 0);
        card.findViewById(R.id.img_like).performClick();
        // txt_button on the card opens the collection, and the intent carries is_from_poster.
        card.findViewById(R.id.txt_button).performClick();

        Intent next = AppRun.nextStarted();
        assertTrue(next.getBooleanExtra("is_from_poster", false));
        MyCollectionActivity collection = AppRun.open(next);
        // The collection's first fragment holds the liked posters. Its adapter is filled
        // asynchronously, hence the wait.
        PosterListFragment liked = (PosterListFragment) collection.getSupportFragmentManager().getFragments().get(0);
        assertTrue(AppRun.waitFor(() -> liked.posterAdapter != null, 10000));
        assertEquals("t2", liked.posters.get(0).getId());
        assertEquals("t1", liked.posters.get(1).getId());
        View like = row(liked.binding.rvBg, 0).findViewById(R.id.img_like);
        like.performClick();
        like.performClick(); // a quick second tap, before the row is bound again
        // Only one row goes even though the icon was tapped twice, and the database keeps t1. The
        // second tap on the removed t2 must neither remove another poster nor like t2 again.
        assertEquals(1, liked.posters.size());
        assertEquals("t1", db.getAllLikes().get(0).getId());
        assertEquals(1, db.getAllLikes().size());
    }

    @Test
    public void searchTappedBeforeTheCategoriesArriveWaitsForThem() throws Exception {
        AppHelper.templateType = "1";
        NewTabCategoryPosterActivity tabs;
        synchronized (server.data()) { // the server answers only after the tap
            // The server data's monitor is held across both the open and the tap, so the category
            // reply is held back until the block ends. Afterwards the list fragment must still
            // appear.
            tabs = AppRun.open(new Intent(app, NewTabCategoryPosterActivity.class));
            tabs.binding.btnSearch.performClick();
        }
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryListFragment, 10000));
    }

    @Test
    public void aCategoryWithoutPostersShowsTheErrorAndStopsTheSpinner() throws Exception {
        synchronized (server.data()) {
            // A deep copy of the second category gets a new id and name, so no template belongs to
            // it and it loads as an empty category. Copying leaves the original entry untouched.
            JsonObject empty = server.data().getAsJsonArray("poster_categories").get(1).getAsJsonObject().deepCopy();
            empty.addProperty("id", "p3");
            empty.addProperty("name", "Quotes");
            server.data().getAsJsonArray("poster_categories").add(empty);
        }
        AppHelper.templateType = "1";
        NewTabCategoryPosterActivity tabs = AppRun.open(new Intent(app, NewTabCategoryPosterActivity.class));
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryListFragment, 10000));
        AppRun.settle();
        // The strip holds one row more than there are categories (the retry test counts three rows
        // for the two stub categories), so the added third category is at row 3.
        row(tabs.binding.rvCategory, 3).performClick();
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryFragment
                && ((CategoryFragment) shown(tabs)).binding.error.container.getVisibility() == View.VISIBLE, 10000));
        // Once the error shows, the spinner must be gone too, so an empty result ends loading just
        // as a full one does.
        assertEquals(View.GONE, ((CategoryFragment) shown(tabs)).binding.progressBar.getVisibility());
    }

    @Test
    public void aTagChipListsThePostersOfItsTag() throws Exception {
        AppHelper.templateType = "1";
        NewTabCategoryPosterActivity tabs = AppRun.open(new Intent(app, NewTabCategoryPosterActivity.class));
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryListFragment, 10000));
        // Tab 2 is the second category, whose first tag chip is "sale". The chip opens
        // TagPosterActivity with the tag passed as "name".
        row(postersOf(tabs, 2).binding.rvPosterTag, 0).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals("sale", next.getStringExtra("name"));
        AppRun.settle();
        TagPosterActivity tag = AppRun.open(next);
        assertTrue(AppRun.waitFor(() -> tag.adapter != null, 10000));
        assertEquals("t2", tag.items.get(0).getId());
        row(tag.binding.rvPoster, 0).findViewById(R.id.lnr_posterview).performClick();
        // From the tag screen, the card leads straight to the payment screen rather than to the
        // preview.
        assertEquals("a premium poster asks for a purchase", PaymentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void postersOfACategoryPageOn() throws Exception {
        synchronized (server.data()) {
            // page_size 1 makes each request return one template. The copy t3 keeps t1's category,
            // so the first category loads in two pages: t1, then t3.
            server.data().getAsJsonObject("config").addProperty("page_size", 1);
            JsonObject more = server.data().getAsJsonArray("templates").get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", "t3");
            server.data().getAsJsonArray("templates").add(more);
        }
        AppHelper.templateType = "1";
        NewTabCategoryPosterActivity tabs = AppRun.open(new Intent(app, NewTabCategoryPosterActivity.class));
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryListFragment, 10000));
        CategoryFragment posters = postersOf(tabs, 1);
        // Only the layout matters here. It binds row 0, the last row of a one-item page, and the
        // wait below expects the second page to follow.
        row(posters.binding.rvBg, 0);
        assertTrue(AppRun.waitFor(() -> posters.items.size() == 2, 10000));
        assertEquals("t3", posters.items.get(1).getId());
        // finished reads 1 once both pages are in.
        assertEquals(1, posters.finished);
    }

    @Test
    public void storyPostersListTheirCategoryAndALikeThereIsOfTypeTwo() throws Exception {
        synchronized (server.data()) {
            JsonObject story = server.data().getAsJsonArray("poster_categories").get(1).getAsJsonObject();
            // sequence_no 4 on the second category puts it among the type 2 lists, so the story
            // screen opens on Offers and its poster t2.
            story.addProperty("sequence_no", 4);
        }
        CategoryPosterActivity stories = AppRun.open(new Intent(app, CategoryPosterActivity.class).putExtra("type", 2));
        assertTrue(AppRun.waitFor(() -> stories.adapter != null, 10000));
        assertEquals("Offers", stories.binding.txtSearch.getText().toString());
        assertEquals("t2", stories.items.get(0).getId());
        row(stories.binding.rvPoster, 0).findViewById(R.id.img_like).performClick();
        // The like is stored with is_like 2, the type this screen was opened with.
        assertEquals(2, new DatabaseHelper(app).getAllLikes().get(0).getIs_like());
    }

    @Test
    public void aStoryChipTappedWhileTheFirstOneLoadsShowsOnlyItsPosters() throws Exception {
        synchronized (server.data()) {
            // Every category gets sequence_no 4, so both appear as chips on the story screen.
            for (JsonElement c : server.data().getAsJsonArray("poster_categories")) c.getAsJsonObject().addProperty("sequence_no", 4);
        }
        Intent intent = new Intent(app, CategoryPosterActivity.class).putExtra("type", 2);
        // The first open fills the cache that the second open reads its chips from, and settle
        // lets it finish before the lock is taken.
        CategoryPosterActivity first = AppRun.open(intent);
        assertTrue(AppRun.waitFor(() -> first.adapter != null, 10000));
        AppRun.settle();
        CategoryPosterActivity stories;
        synchronized (server.data()) { // the chips come from the cache; Daily Posts are still on their way
            stories = AppRun.open(intent);
            // Chip 1, Offers, is tapped while the first chip's request is held by the lock. After
            // the block ends, the late Daily Posts reply must not replace or add to Offers' single
            // poster, and the spinner must stop.
            row(stories.binding.rvPosterTag, 1).performClick();
        }
        assertTrue(AppRun.waitFor(() -> stories.adapter != null, 10000));
        AppRun.settle();
        assertEquals("Offers", stories.binding.txtSearch.getText().toString());
        assertEquals(1, stories.items.size());
        assertEquals("t2", stories.items.get(0).getId());
        assertEquals(View.GONE, stories.binding.progressBar.getVisibility());
    }

    @Test
    public void aTagScreenClosedBeforeItsRequestFailsTakesTheFailureQuietly() throws Exception {
        AppHelper.templateType = "1";
        server.stop(); // no server: the request fails
        // Created and destroyed without being started. settle then lets the failed request's
        // callback run against a screen that is gone, and the test passes as long as nothing
        // throws.
        Robolectric.buildActivity(TagPosterActivity.class, new Intent(app, TagPosterActivity.class).putExtra("name", "sale"))
                .create().destroy(); // closed at once, before the failure comes back
        AppRun.settle();
    }

    @Test
    public void categoryDataListsOneTypeAndSearchesIt() throws Exception {
        // category_type 2 selects one type of category; the stub has only Restaurant of that type.
        CategoryDataActivity data = AppRun.open(new Intent(app, CategoryDataActivity.class).putExtra("category_type", 2)
                .putExtra("title", "Business"));
        assertTrue(AppRun.waitFor(() -> data.adapter != null, 10000));
        assertEquals("Restaurant", data.items.get(0).getName());
        assertEquals(1, data.items.size());
        data.binding.searchView.setText("zzz");
        // setText alone does not search. The search runs on the keyboard's search action, which
        // onEditorAction sends.
        data.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitFor(() -> data.items.isEmpty(), 10000));
        // With no match the list empties and lnrNocate shows in its place.
        assertEquals(View.VISIBLE, data.binding.lnrNocate.getVisibility());
    }

    @Test
    public void featuredListsTheFeaturedSectionsOfTheStoredConfig() throws Exception {
        // The splash screen runs first to fetch and store the config. Its next started screen
        // marks that it has finished, and FeaturedLayoutActivity then lists sections from the
        // stored copy.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppRun.waitFor(() -> AppRun.nextStarted() != null, 10000));
        FeaturedLayoutActivity featured = AppRun.open(new Intent(app, FeaturedLayoutActivity.class));
        assertTrue(AppRun.visibleTexts(row(featured.binding.rvFeaturedLayout, 0)).contains("Daily Posts"));
    }

    @Test
    public void categoriesThatFailToLoadShowTheErrorAndRetryLoadsThem() throws Exception {
        AppHelper.templateType = "1";
        JsonElement saved = server.data().get("poster_categories");
        // Replacing the category array with a string breaks the reply. The original array is kept
        // so it can be put back for the retry.
        server.data().addProperty("poster_categories", "broken"); // the server answers with an error
        NewTabCategoryPosterActivity tabs = AppRun.open(new Intent(app, NewTabCategoryPosterActivity.class));
        assertTrue(AppRun.waitFor(() -> tabs.binding.error.container.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, tabs.binding.progressBar.getVisibility());

        synchronized (server.data()) {
            // The array is restored under the data's monitor, so the server does not read the
            // object while it changes.
            server.data().add("poster_categories", saved);
        }
        // After refresh the error view must hide, and the strip must show one row more than the
        // two categories.
        tabs.binding.error.btnRefresh.performClick();
        assertTrue(AppRun.waitFor(() -> shown(tabs) instanceof CategoryListFragment, 10000));
        assertEquals(View.GONE, tabs.binding.error.container.getVisibility());
        assertEquals(3, tabs.binding.rvCategory.getAdapter().getItemCount());
    }
}
