/*
 * Exercises the editor's picker screens under Robolectric against a server started per test:
 * stickers, backgrounds and shapes, logos, and the category search. Each picker loads its
 * categories from the server and turns them into tabs after a short delay. The tab helper advances
 * the main looper until the wanted tab exists, selects it, and waits for its fragment to become
 * ready by a caller-given predicate. Items are tapped through real touch events (tap) or clicks on
 * laid-out rows (row). A chosen item ends the picker with RESULT_OK and a file Uri, which returned
 * reads back as a file name. Tests change the server's data to force paging, premium gating,
 * errors and missing shapes.
 */
package com.jallezo.brandpost.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.category.BackgroundFragment;
import com.jallezo.brandpost.category.CategoryPosterFragment;
import com.jallezo.brandpost.category.CategorySearchFragment;
import com.jallezo.brandpost.category.ShapesFragment;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.poster.activity.BackgroundActivity;
import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;
import com.jallezo.brandpost.logogallery.LogoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Predicate;
import java.util.function.Supplier;

import server.StubServer;

/** The editor's pickers: stickers, backgrounds and shapes, logos. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Started in setUp after the app reset and the template type are set, and stopped in tearDown.
     */
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        // The template type is set before the server and any picker start, so every screen in the
        // test reads the same value.
        AppHelper.templateType = "1";
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lays a list out and answers its item at a position. */
    static View row(RecyclerView list, int position) {
        // A zero measure and a fixed 1080 x 4000 layout make the list create view holders; a
        // position outside that area has no holder, and the call then throws NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a list's item at a position, as a finger would. */
    static void tap(RecyclerView list, int position) {
        View item = row(list, position);
        // The touch lands 5 px inside the item's top-left corner, and ACTION_UP follows
        // ACTION_DOWN 50 ms later, so the list's touch-based listener sees a tap rather than a
        // long press or drag.
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Intent stickersIntent() {
        // Opens the sticker picker in sticker mode, not replacing an existing sticker, for a 1080
        // x 1080 canvas.
        return new Intent(app, StickerActivity.class).putExtra("data_type", "sticker")
                .putExtra("isreplace", false).putExtra("width", 1080f).putExtra("height", 1080f);
    }

    private StickerActivity stickers() throws Exception {
        return AppRun.open(stickersIntent());
    }

    private static CategoryPosterFragment stickerTab(StickerActivity a) {
        // Tab 1 is the first category; tab 0 holds the search, as searchAndTap uses it.
        return tab(a, 1, CategoryPosterFragment.class, f -> f.adapter != null);
    }

    @Test
    public void aStickerIsDownloadedAndReturnedToTheEditor() throws Exception {
        StickerActivity a = stickers();
        CategoryPosterFragment tab = stickerTab(a);
        assertEquals("Emoji", a.binding.tabCategory.getTabAt(1).getText().toString());
        tap(tab.binding.rvBg, 0);
        assertEquals("yellow.png", returned(a));
        // The returned Uri's file must exist with content, showing the sticker was downloaded
        // before the picker finished.
        assertTrue(new File(shadowOf(a).getResultIntent().getData().getPath()).length() > 0);
    }

    @Test
    public void aStickerCategoryOpenedAgainFromItsCachedPageShowsEachStickerOnce() throws Exception {
        // The first open fetches the category page and has one item; the second open reads it from
        // the cache.
        assertEquals(1, stickerTab(stickers()).items.size());
        CategoryPosterFragment again = stickerTab(stickers());
        // Any duplicate would appear within 500 ms; waitFor's result is ignored, and the size must
        // still be 1 afterwards.
        AppRun.waitFor(() -> again.items.size() > 1, 500);
        assertEquals(1, again.items.size());
        assertEquals(1, again.adapter.getItemCount());
    }

    /** The sticker picker opened and left at once, before its first frame is drawn. */
    private void openedAndLeft() {
        // Runs the whole lifecycle through to destroy at once, so callbacks still pending arrive
        // at a destroyed activity.
        Robolectric.buildActivity(StickerActivity.class, stickersIntent()).create().start().resume().pause().stop().destroy();
    }

    @Test
    public void theStickerPickerLeftWhileItLoadsDoesNotCrash() throws Exception {
        openedAndLeft(); // its categories request still out
        AppRun.settle();
        stickerTab(stickers()); // the categories cached
        openedAndLeft(); // within the delay before the cached categories become tabs
        // 200 ms is past the 100 ms delay before cached categories become tabs, so a delayed
        // callback that crashed on the destroyed picker would fail the test here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void stickersPageOnAndAPremiumOneDownloadsOnlyAfterAPurchase() throws Exception {
        // The several edits are made while holding the data object's monitor.
        synchronized (server.data()) {
            // A page size of 1 splits the category into two pages: the seed item, then the premium
            // copy of item 4.
            server.data().getAsJsonObject("config").addProperty("page_size", 1);
            JsonObject premium = server.data().getAsJsonArray("items").get(4).getAsJsonObject().deepCopy();
            premium.addProperty("is_premium", 1);
            server.data().getAsJsonArray("items").add(premium);
        }
        StickerActivity a = stickers();
        CategoryPosterFragment tab = stickerTab(a);
        // Laying out row 0 lets the list reach its end and ask for the next page; the wait then
        // expects both items.
        row(tab.binding.rvBg, 0);
        assertTrue(AppRun.waitFor(() -> tab.items.size() == 2, 10000));
        assertEquals(1, tab.finished);
        tap(tab.binding.rvBg, 1);
        // Tapping the premium item must neither show the loading dialog nor finish the picker, so
        // nothing is downloaded before a purchase.
        assertTrue("gated: no download", !LoadingDialog.isShowing() && !a.isFinishing());
        a.onActivityResult(1200, Activity.RESULT_OK, new Intent()); // the purchase screen reports a payment
        assertEquals("yellow.png", returned(a));
    }

    /** The picker's fragment on a tab, once its grid has items. */
    private static <T extends Fragment> T tab(StickerActivity a, int position, Class<T> type, Predicate<T> ready) {
        // Each pass advances the main looper 20 ms, so the 100 ms tab delay can elapse within the
        // wait; the tab count must exceed position before the tab can be selected.
        assertTrue(AppRun.waitFor(() -> { // the tabs come 100 ms after the reply: the looper's clock moves with ours
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return a.binding.tabCategory.getTabCount() > position;
        }, 10000));
        a.binding.tabCategory.getTabAt(position).select();
        // Picks the first attached fragment of the given type that passes ready; a fragment whose
        // grid is not loaded yet answers null and the wait goes on.
        Supplier<T> shown = () -> a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .map(type::cast).filter(ready).findFirst().orElse(null);
        assertTrue(AppRun.waitFor(() -> shown.get() != null, 10000));
        return shown.get();
    }

    private static String returned(Activity a) {
        // The picker must finish with RESULT_OK; the answer is the last path segment of the result
        // Uri, that is, the picked file's name.
        assertTrue(AppRun.waitFor(a::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getData().getLastPathSegment();
    }

    @Test
    public void aBackgroundAndAShapeAreReturnedToTheEditor() throws Exception {
        Intent open = new Intent(app, BackgroundActivity.class).putExtra("height", 1080).putExtra("width", 1080);
        BackgroundActivity a = AppRun.open(open);
        // Backgrounds use tab 2 for the "Good Morning" category and tab 1 for shapes.
        BackgroundFragment backgrounds = tab(a, 2, BackgroundFragment.class, f -> f.adapter != null);
        assertEquals("Good Morning", a.binding.tabCategory.getTabAt(2).getText().toString());
        tap(backgrounds.binding.rvBg, 0);
        assertEquals("blue.png", returned(a));

        BackgroundActivity b = AppRun.open(open);
        ShapesFragment shapes = tab(b, 1, ShapesFragment.class, f -> f.binding.rvGradient.getAdapter() != null);
        tap(shapes.binding.rvGradient, 0);
        assertEquals("shape.png", returned(b));
    }

    @Test
    public void shapesMissingFromOneReplyAreFetchedAgainOnTheNextOpen() throws Exception {
        Intent open = new Intent(app, BackgroundActivity.class).putExtra("height", 1080).putExtra("width", 1080);
        // With "shapes" removed from the data the shapes tab shows its error view; after the
        // element is put back, a new picker must fetch and list the shapes, so the failed reply
        // was not kept as an empty result.
        JsonElement shapes = server.data().remove("shapes");
        tab(AppRun.open(open), 1, ShapesFragment.class, f -> f.binding.error.container.getVisibility() == View.VISIBLE);
        server.data().add("shapes", shapes);
        tab(AppRun.open(open), 1, ShapesFragment.class, f -> f.binding.rvGradient.getAdapter() != null && f.binding.rvGradient.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aLogoIsAddedFromThePickerPickedAndDeleted() throws Exception {
        // Image access is granted before the gallery is opened, as a user would grant it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File png = new File(app.getCacheDir(), "mine.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4 x 4 PNG written to the cache directory stands in the gallery's place as the
            // picked image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(app, AddLogoActivity.class);
        AddLogoActivity a = AppRun.open(open);
        LogoFragment logos = a.logoFragment;
        assertEquals(View.VISIBLE, logos.binding.noImageLayout.getVisibility());
        logos.binding.actionButton.performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's RESULT_OK result with the file Uri is delivered to the picker; the logo
        // list must then hold one file of the same length, a copy of the picked image.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(1, logos.imageFiles.size());
        assertEquals(png.length(), new File(logos.imageFiles.get(0)).length());
        row(logos.binding.imageList, 0).performClick();
        assertEquals(new File(logos.imageFiles.get(0)).getName(), returned(a));

        // A second picker lists the logo saved by the first, then deletes it through the
        // confirmation dialog's delete button, leaving the empty view.
        AddLogoActivity b = AppRun.open(open);
        LogoFragment again = b.logoFragment;
        assertEquals(1, again.imageFiles.size());
        row(again.binding.imageList, 0).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertEquals(0, again.imageFiles.size());
        assertEquals(View.VISIBLE, again.binding.noImageLayout.getVisibility());
    }

    /** Searches a picker's categories on its search tab and taps the first match; answers the tab then shown. */
    private static int searchAndTap(StickerActivity a, String query) {
        CategorySearchFragment search = tab(a, 0, CategorySearchFragment.class, f -> f.adapter != null);
        search.binding.searchView.setText(query);
        // Advances the looper 250 ms, past the search's 200 ms pause, so the filter has run before
        // the match count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // past the search's 200 ms pause
        assertEquals(1, search.filteredList.size());
        row(search.binding.rvSearch, 0).performClick();
        // The view pager's current item is the tab index of the category that was tapped.
        return a.binding.viewpager.getCurrentItem();
    }

    @Test
    public void theCategorySearchOpensTheTabOfTheCategoryInBothPickers() throws Exception {
        assertEquals(1, searchAndTap(stickers(), "emo"));
        BackgroundActivity backgrounds = AppRun.open(new Intent(app, BackgroundActivity.class).putExtra("height", 1080).putExtra("width", 1080));
        // "resta" matches only the Restaurant category, which sits on tab 4 of the background
        // picker.
        assertEquals(4, searchAndTap(backgrounds, "resta"));
        assertEquals("Restaurant", backgrounds.binding.tabCategory.getTabAt(4).getText().toString());
    }

    @Test
    public void pickerCategoriesThatFailToLoadShowTheErrorAndRetryLoadsThem() throws Exception {
        JsonElement saved = server.data().get("categories");
        server.data().addProperty("categories", "broken"); // the server answers with an error
        StickerActivity a = stickers();
        // The error view must appear within 10 s of the failed categories reply.
        assertTrue(AppRun.waitFor(() -> a.binding.error.container.getVisibility() == View.VISIBLE, 10000));
        synchronized (server.data()) {
            server.data().add("categories", saved);
        }
        a.binding.error.btnRefresh.performClick();
        // After the categories are restored, the error view's refresh button must load them; tab 1
        // then lists one item and the error view is gone.
        assertEquals(1, tab(a, 1, CategoryPosterFragment.class, f -> f.adapter != null).items.size());
        assertEquals(View.GONE, a.binding.error.container.getVisibility());
    }
}
