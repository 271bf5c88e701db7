/*
 * Robolectric tests open the dashboard's search tab against the stub server and check its category
 * list, tags, keyword search, paging and retry. The tab's fragment has the type AppState. search()
 * taps the tab and waits until the fragment's binding exists and its progress view is gone, which
 * marks the first page as loaded. names() turns the fragment's items into category names for
 * comparison. Paging tests wait on the static AppState.loading and on the fragment's isFinished
 * before asserting.
 */
package com.jallezo.brandpost.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.BackgroundCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The search tab: tags from the asset, the category request with its paging, keyword search, results opening. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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

    private static AppState search() throws Exception {
        DashBroadActivity dash = AppRun.dashboard();
        dash.binding.bottom.lnrSearch.performClick();
        assertEquals(View.VISIBLE, dash.binding.framelayoutSearch.getVisibility());
        AppState search = dash.searchFragment;
        // The binding is null until the fragment's view exists, so it is checked before progress.
        assertTrue(AppRun.waitFor(() -> search.binding != null && search.binding.progress.getVisibility() == View.GONE, 10000));
        return search;
    }

    private static List<String> names(AppState search) {
        List<String> names = new ArrayList<>();
        for (BackgroundCategory c : search.items) names.add(c.getName());
        return names;
    }

    @Test
    public void searchTabListsTheCategoriesAndOpensOne() throws Exception {
        AppState search = search();
        // Seven tags against three categories, since tags and categories come from separate
        // sources.
        assertEquals(7, search.binding.rvTag.getAdapter().getItemCount());
        assertEquals(List.of("Good Morning", "Diwali", "Restaurant"), names(search));
        AppRun.item(search.binding.rvCategory, 1).itemView.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(SelectBackgroundActivity.class.getName(), next.getComponent().getClassName());
        // The second category opens SelectBackgroundActivity with its id "c2" and categoryType 1.
        assertEquals("c2", next.getStringExtra("categoryId"));
        assertEquals(1, next.getIntExtra("categoryType", -1));
    }

    @Test
    public void keywordSearchFindsByNameOrTagsAndSaysWhenNothingMatches() throws Exception {
        AppState search = search();
        search.binding.searchView.setText("cafe");
        // setText alone doesn't search; the search action from the keyboard sends the request.
        search.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "cafe" is not in any category name but still finds Restaurant, so tags are searched too.
        assertTrue(AppRun.waitFor(() -> names(search).equals(List.of("Restaurant")), 10000));
        search.binding.searchView.setText("zebra");
        search.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitFor(() -> search.binding.lnrNocate.getVisibility() == View.VISIBLE, 10000));
        assertTrue(search.binding.txtCategory.getText().toString().contains("zebra"));
        // With no match, the list is hidden and the no-category view names the keyword.
        assertEquals(View.GONE, search.binding.rvCategory.getVisibility());
    }

    @Test
    public void tagNarrowsTheListToItsCategoryType() throws Exception {
        AppState search = search();
        AppRun.item(search.binding.rvTag, 2).itemView.performClick();
        assertTrue(AppRun.waitFor(() -> names(search).equals(List.of("Restaurant")), 10000));
    }

    @Test
    public void nextPageIsFetchedOnceAndTheEndStopsPaging() throws Exception {
        // With a page size of 2, the three categories span two pages.
        server.data().getAsJsonObject("config").addProperty("page_size", 2);
        AppState search = search();
        search.binding.rvCategory.scrollBy(0, 10);
        // A scroll loads the second page, and the short page of one sets isFinished to 1.
        assertTrue(AppRun.waitFor(() -> names(search).size() == 3 && !AppState.loading, 10000));
        assertEquals(List.of("Good Morning", "Diwali", "Restaurant"), names(search));
        assertEquals(1, search.isFinished);
        search.binding.rvCategory.scrollBy(0, 10);
        // A second scroll after the end must neither fetch nor show progress; the 500 ms wait
        // gives it time to try.
        AppRun.waitFor(() -> false, 500);
        assertEquals(View.GONE, search.binding.progress.getVisibility());
        assertEquals(3, search.binding.rvCategory.getAdapter().getItemCount());
    }

    @Test
    public void aListShownFromTheCachePagesWithoutRepeatingTheFirstPage() throws Exception {
        server.data().getAsJsonObject("config").addProperty("page_size", 2);
        DashBroadActivity dash = AppRun.dashboard();
        // The cache holds the first two categories, so the list is shown before any request.
        AppHelper.saveStringPref(dash, "search_data", "[{\"id\":\"c1\",\"name\":\"Good Morning\"},{\"id\":\"c2\",\"name\":\"Diwali\"}]");
        dash.binding.bottom.lnrSearch.performClick();
        AppState search = dash.searchFragment;
        assertTrue(AppRun.waitFor(() -> {
            // Scrolls on every poll until paging ends, so a repeated first page would show up as
            // duplicates in the final list.
            if (search.binding != null) search.binding.rvCategory.scrollBy(0, 10);
            return !AppState.loading && search.isFinished == 1;
        }, 10000));
        assertEquals(List.of("Good Morning", "Diwali", "Restaurant"), names(search));
    }

    @Test
    public void retryAfterAFailedNextPageShowsTheFirstPageOnce() throws Exception {
        // Eight copies plus the three stock categories make eleven, one more than a page of ten.
        for (int i = 1; i <= 8; i++) { // eleven categories: a first page of ten fills the screen, one more follows
            JsonObject more = server.data().getAsJsonArray("categories").get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", "q" + i);
            more.addProperty("name", "Quote " + i);
            server.data().getAsJsonArray("categories").add(more);
        }
        AppState search = search();
        List<String> firstPage = names(search);
        assertEquals(10, firstPage.size());
        JsonElement saved = server.data().get("categories");
        // Locked on the data object while changing it, since the server reads it on its own
        // thread.
        synchronized (server.data()) {
            server.data().addProperty("categories", "broken"); // the server answers with an error
        }
        // A long scroll asks for the next page, which now fails and shows the error layout.
        search.binding.rvCategory.scrollBy(0, 1000);
        assertTrue(AppRun.waitFor(() -> search.binding.error.container.getVisibility() == View.VISIBLE, 10000));

        synchronized (server.data()) {
            server.data().add("categories", saved);
        }
        search.binding.error.btnRefresh.performClick();
        assertTrue(AppRun.waitFor(() -> !AppState.loading && search.binding.progress.getVisibility() == View.GONE, 10000));
        // After the retry the list equals the first page exactly, with none of its entries added
        // twice.
        assertEquals(firstPage, names(search));
    }
}
