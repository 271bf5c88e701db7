/*
 * Drives FontsActivity under Robolectric against a StubServer that each test starts after
 * AppRun.freshStart and stops afterwards. Helpers open the activity, switch tabs by clicking the
 * tab strip's child views and wait for the matching fragment, and tap list rows with touch events,
 * because the rows react to touches rather than clicks. Results are checked through the
 * DatabaseHelper font table, the files in the app's fonts folder, toasts, and the result the
 * activity sets before it finishes. Several tests change server.data() before opening the screen,
 * so the app's requests read the changed data.
 */
package com.jallezo.brandpost.fonts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.fontpicker.FontInfoFragment;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.fontpicker.FontPickerFragment;
import com.jallezo.brandpost.fontpicker.FreeFontsFragment;
import com.jallezo.brandpost.fontpicker.PaidFontsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import server.StubServer;

/** The fonts screen as the editor opens it (request 1000000): its tabs, downloads, the paid gate, the local list. */
@RunWith(RobolectricTestRunner.class)
public class FontsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts in every test; the assertions that expect an empty font
        // table and an unpaid user depend on the state this leaves.
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when setUp throws, so server is still null if startServer never
        // returned.
        if (server != null) server.stop();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its tabs exist
     * before a test clicks them.
     */
    private static FontsActivity open() {
        return Robolectric.buildActivity(FontsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FontsActivity.class)).setup().get();
    }

    /** Clicks the tab at index i and answers its fragment once it shows. */
    private static <T extends Fragment> T tab(FontsActivity a, int i, Class<T> type) {
        ((ViewGroup) a.binding.tabCategory.getChildAt(0)).getChildAt(i).performClick();
        // A one-slot array lets the lambda pass out the fragment it found, since a lambda can only
        // capture effectively final locals.
        Object[] f = new Object[1];
        // Polls the fragment manager for up to 5 s. The tab strip's child index follows tab order:
        // in these tests 0 is the local list, 1 free fonts, 2 paid fonts and 3 the custom-font
        // page.
        assertTrue(AppRun.waitFor(() -> (f[0] = a.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null, 5000));
        return type.cast(f[0]);
    }

    /** Taps the list row at pos, as a finger does (the rows' ItemClickListener reads touches). */
    private static void tap(RecyclerView rv, int pos) {
        // getChildAt counts only attached rows, so this waits until at least pos + 1 rows are laid
        // out; it assumes the row is on screen, as the first rows used here are.
        assertTrue(AppRun.waitFor(() -> rv.getChildCount() > pos, 10000));
        View row = rv.getChildAt(pos);
        // getX and getY are relative to the RecyclerView, so this is the row's centre in the
        // list's own coordinates: a row at y = 200 with height 100 is hit at y = 250.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // Down and up share one timestamp, so the pair reads as an instant tap and not a long
        // press.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static List<FontItem> stored() {
        // A new helper on each call; used inside waitFor lambdas, so each poll queries the font
        // table again.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllFonts();
    }

    private static File fontsDir() {
        // Downloaded and copied custom fonts are saved here, inside the app's internal files
        // directory.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "fonts");
    }

    @Test
    public void aFreeFontIsDownloadedToTheFontsFolderAndStored() throws Exception {
        FontsActivity a = open();
        FreeFontsFragment free = tab(a, 1, FreeFontsFragment.class);
        tap(free.binding.rvFonts, 0);
        // The download is asynchronous, so this waits up to 10 s for exactly one stored row.
        assertTrue(AppRun.waitFor(() -> stored().size() == 1, 10000));
        assertEquals("DejaVu Sans Mono", stored().get(0).getName());
        // A byte-for-byte match shows the saved file is the served file, kept under its original
        // name.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/media/dejavusansmono.ttf")),
                Files.readAllBytes(new File(fontsDir(), "dejavusansmono.ttf").toPath()));
        // Back hands the editor an empty result, which makes it reload its font list.
        a.getOnBackPressedDispatcher().onBackPressed();
        // Finishing with RESULT_OK and no data URI is the empty result; picking a local font sets
        // the file path as the data instead.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent().getData());
    }

    @Test
    public void aPaidFontAsksForPaymentFirstAndDownloadsOncePaid() {
        FontsActivity a = open();
        PaidFontsFragment paid = tab(a, 2, PaidFontsFragment.class);
        // Waits for the single paid font to load, otherwise there is no row to tap.
        assertTrue(AppRun.waitFor(() -> paid.fonts.size() == 1, 10000));
        tap(paid.binding.rvFonts, 0);
        // PaymentActivity goes by startActivityIfNeeded, which Robolectric doesn't record; the pick waits for its result.
        AppRun.waitFor(() -> false, 300);
        // The tapped font waits in pendingFont, and nothing is stored while payment is
        // outstanding.
        assertEquals("DejaVu Sans Mono Bold", a.pendingFont.getName());
        assertTrue(stored().isEmpty());

        // Delivers the payment's success reply directly on request code 1000000 with no data,
        // because the launch was never recorded; the pending font then downloads.
        a.onActivityResult(1000000, Activity.RESULT_OK, null);
        assertTrue(AppRun.waitFor(() -> stored().size() == 1, 10000));
        // The bold file is checked only for non-zero length, not for its content.
        assertTrue(new File(fontsDir(), "dejavusansmono-bold.ttf").length() > 0);
    }

    @Test
    public void theFreeListPagesOnUntilTheServerSaysFinished() {
        // With page_size 1, the original font and its copy come back on two pages, so the list has
        // to request a second page.
        server.data().getAsJsonObject("config").addProperty("page_size", 1);
        // deepCopy keeps the rename from changing the original entry.
        JsonObject more = server.data().getAsJsonArray("fonts").get(0).getAsJsonObject().deepCopy();
        more.addProperty("name", "DejaVu Sans Mono Copy");
        server.data().getAsJsonArray("fonts").add(more);
        FreeFontsFragment free = tab(open(), 1, FreeFontsFragment.class);
        // Both the model list and the bound rows must reach two, which shows the second page was
        // fetched and shown.
        assertTrue(AppRun.waitFor(() -> free.fonts.size() == 2 && free.binding.rvFonts.getChildCount() == 2, 10000));
        assertEquals("DejaVu Sans Mono Copy", free.fonts.get(1).getName());
        // The last reply's finished flag of 1 is what stops any further paging.
        assertEquals(1, free.response.getIsFinished());
    }

    @Test
    public void searchNeedsTwoLettersShowsTheEmptyPanelAndCloseRestoresTheList() {
        FreeFontsFragment free = tab(open(), 1, FreeFontsFragment.class);
        assertTrue(AppRun.waitFor(() -> free.fonts.size() == 1, 10000));
        AppRun.settle(); // the other tab's list request, else the search is dropped
        free.binding.searchView.setText("z");
        free.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A single letter is refused with a field error, and no search request is sent.
        assertEquals("Please enter a search string at least 2 characters long", free.binding.searchView.getError().toString());
        free.binding.searchView.setText("zz");
        free.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No font matches "zz"; the test expects a visible progress view and an empty list.
        assertTrue(AppRun.waitFor(() -> free.binding.progress.getVisibility() == View.VISIBLE, 10000));
        assertTrue(free.fonts.isEmpty());
        // The assertions follow the click with no wait, so the full list is restored within the
        // click itself.
        free.binding.imgClose.performClick();
        assertEquals(1, free.fonts.size());
        assertEquals(View.VISIBLE, free.binding.rvFonts.getVisibility());
    }

    @Test
    public void aFailedDownloadStoresNothing() {
        // Points the first font at a file path whose download the toast check below expects to
        // fail.
        server.data().getAsJsonArray("fonts").get(0).getAsJsonObject().addProperty("font_file", "fonts/gone.ttf");
        FontsActivity a = open();
        tap(tab(a, 1, FreeFontsFragment.class).binding.rvFonts, 0);
        // The toast is the only sign of the failure, so the poll is on the toast and not on the
        // database.
        assertTrue(AppRun.waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(stored().isEmpty());
        // A failed download leaves neither a row nor a partial file.
        assertFalse(new File(fontsDir(), "gone.ttf").exists());
    }

    @Test
    public void aLocalFontPickedIsReturnedToTheEditor() throws Exception {
        FontItem font = new FontItem();
        font.setName("DejaVu Sans Mono");
        font.setFontFile("fonts/dejavusansmono.ttf");
        // Writes the row directly: the font serialized by Gson, plus the lower-cased name as the
        // key for insertFontIfAbsent.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertFontIfAbsent(new com.google.gson.Gson().toJson(font), "dejavu sans mono");
        File file = new File(fontsDir(), "dejavusansmono.ttf");
        // Files.copy throws if the parent folder is missing, so mkdirs comes first.
        fontsDir().mkdirs();
        Files.copy(Path.of("stubs/media/dejavusansmono.ttf"), file.toPath());

        FontsActivity a = open();
        FontPickerFragment local = tab(a, 0, FontPickerFragment.class);
        // Exactly one path: a stored row together with its file on disk is listed once. The next
        // test shows that the file alone also yields this one entry.
        assertEquals(List.of(file.getAbsolutePath()), local.visiblePaths);
        tap(local.binding.rvFonts, 0);
        assertTrue(AppRun.waitFor(a::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The picked font returns as the data URI, and its path is the file's absolute path.
        assertEquals(file.getAbsolutePath(), shadowOf(a).getResultIntent().getData().getPath());
    }

    @Test
    public void aLoneFontFileInTheFontsFolderIsListed() throws Exception {
        File file = new File(fontsDir(), "dejavusansmono.ttf");
        fontsDir().mkdirs();
        Files.copy(Path.of("stubs/media/dejavusansmono.ttf"), file.toPath());
        FontPickerFragment local = tab(open(), 0, FontPickerFragment.class);
        // The file alone, with no database row, is enough for it to be listed.
        assertEquals(List.of(file.getAbsolutePath()), local.visiblePaths);
    }

    @Test
    public void aCustomFontNeedsThePlanAndIsCopiedStoredAndReturned() throws Exception {
        FontsActivity a = open();
        View add = tab(a, 3, FontInfoFragment.class).binding.btnAddFont;
        add.performClick();
        // Before the purchase flag is set, the click starts nothing for a result.
        assertNull("unpaid: no file picker", shadowOf(a).getNextStartedActivityForResult());

        // With the plan set, the same button opens the system document picker.
        AppHelper.setPurchased(a, true);
        add.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File src = new File(a.getCacheDir(), "MyFont.ttf");
        Files.copy(Path.of("stubs/media/dejavusansmono.ttf"), src.toPath());
        // Replies to the picker with a file URI to a copy kept in the cache directory.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));

        // The copy keeps the source name in the fonts folder, and that path is what the editor
        // receives.
        File copy = new File(fontsDir(), "MyFont.ttf");
        assertTrue(AppRun.waitFor(a::isFinishing, 5000));
        assertEquals(copy.getAbsolutePath(), shadowOf(a).getResultIntent().getData().getPath());
        // Equal lengths show the whole file was copied.
        assertEquals(src.length(), copy.length());
        // The row records the path relative to the files directory: "fonts/" plus the file name.
        assertEquals("fonts/MyFont.ttf", stored().get(0).getFontFile());
    }
}
