/*
 * Drives the custom-post screens end to end under Robolectric, with each test resetting the app
 * and starting its own StubServer, which tearDown stops. Private helpers walk from a selection
 * screen to an editor. designYourOwn reaches CustomPostActivity through the profile-type dialog.
 * frameEditor reaches CustomPostWithFrameActivity from SelectPosterActivity with is_frame_show 0,
 * and posterWithItsFrame uses the same extras with 1 to reach the preview. Lists and canvases are
 * tapped with raw DOWN/UP touch pairs because they react to touch listeners rather than clicks.
 * assertSaved checks the screen a save starts, the written file and the first database row.
 */
package com.jallezo.brandpost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.poster.activity.CreatePosterActivity;
import com.jallezo.brandpost.poster.activity.NewPosterEditViewActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;
import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/** Custom post: "Design Your Own", a profile type, the template preloaded, the custom-post editor. */
@RunWith(RobolectricTestRunner.class)
public class CustomPostTest {

    private StubServer server;

    /**
     * JUnit runs this after every test, failed ones included, so the server is stopped even when
     * an assertion throws.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void designYourOwnOpensTheEditorWithTheTemplate() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        CustomPostActivity editor = designYourOwn();
        // Granted before the first save click, so the save can go ahead without a permission
        // request.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The first save is expected to fail: only the template is laid out and no background has
        // been given yet, so the toast asks for one.
        editor.binding.btnSave.performClick();
        assertEquals("Please add background image", ShadowToast.getTextOfLatestToast());
        // Opening the background-colour tab and tapping the first colour in rvTextColor supplies
        // what the second save needs to pass.
        editor.binding.bottom.btnBackgroundcolor.performClick();
        tapFirst(editor.binding.rvTextColor);
        editor.binding.btnSave.performClick();
        assertSaved(editor);
    }

    @Test
    public void aPosterWithoutItsFrameOpensTheFrameEditor() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        CustomPostWithFrameActivity editor = frameEditor();
        // The frame editor lays out the template's layers after it opens, so the test waits up to
        // 10 s for at least one sticker before saving.
        assertTrue(AppRun.waitFor(() -> editor.binding.centerRel.getStickers().size() > 0, 10000));
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.binding.btnSave.performClick();
        // Unlike the Design Your Own editor, nothing is chosen first, and the save is expected to
        // succeed at once.
        assertSaved(editor);
    }

    /** A poster of a category shown with its frame, tapped: the preview screen it opens (the template saved for it). */
    private static Intent posterWithItsFrame() throws Exception {
        // The only difference from frameEditor is is_frame_show 1, which sends the tap on the
        // first poster to the preview instead of the frame editor.
        AppRun.loggedIn();
        SelectPosterActivity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectPosterActivity.class)
                .putExtra("title", "daily").putExtra("categoryId", "p1").putExtra("type", 1000).putExtra("is_frame_show", 1));
        // The list fills from the server, so its first child exists only after this wait.
        assertTrue(AppRun.waitFor(() -> select.binding.rvBg.getChildCount() > 0, 10000));
        select.binding.rvBg.getChildAt(0).performClick();
        // Returns the intent without opening it, so a caller can use the call only for the state
        // it leaves and drop the intent.
        return AppRun.awaitStarted();
    }

    /** The preview's edit button loads the template and opens the poster editor with the downloaded frame. */
    private static void editOpensThePosterEditor(PosterEditViewActivity preview) {
        preview.findViewById(R.id.rel_bottom).performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(CreatePosterActivity.class.getName(), next.getComponent().getClassName());
        // Only the end of the extra is checked, so the assertion holds whether it carries a
        // downloaded path or a URL, as long as it names frame.png.
        assertTrue(next.getStringExtra("frameImage").endsWith("frame.png"));
    }

    @Test
    public void aPosterWithItsFrameIsPreviewedThenOpensThePosterEditor() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        editOpensThePosterEditor(AppRun.open(posterWithItsFrame()));
    }

    @Test
    public void aRewardedPurchaseForACardPosterOpensTheCardPreviewAndItsEditor() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        // The returned intent is dropped; the call is made for the state it leaves, and the
        // preview is reached later through the purchase.
        posterWithItsFrame();
        PaymentActivity pay = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("isReward", true).putExtra("type", 2));
        while (AppRun.nextStarted() != null) ;
        // The empty loop above drains every intent started so far, so the nextStarted below can
        // only return what navigateAfterPurchase starts.
        pay.navigateAfterPurchase();
        Intent next = AppRun.nextStarted();
        // A rewarded purchase of type 2 must lead to NewPosterEditViewActivity, whose edit button
        // is then held to the same checks as the plain preview.
        assertEquals(NewPosterEditViewActivity.class.getName(), next.getComponent().getClassName());
        editOpensThePosterEditor(AppRun.open(next));
    }

    @Test
    public void choosingTheTemplateAgainInTheCarouselAddsItsLayersOnce() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        CustomPostActivity editor = designYourOwn();
        // The layer count of the template as first laid out is the baseline that reselecting it
        // must match exactly.
        int layers = editor.binding.centerRel.getStickers().size();
        editor.binding.lnrMain.performClick(); // the frame tab, with the template carousel
        // Position 0 of the carousel must leave the canvas empty; position 1 then brings the
        // template back, so any layers not cleared would be counted twice.
        tap(editor.binding.rvFrame, 0);
        assertEquals(0, editor.binding.centerRel.getStickers().size());
        tap(editor.binding.rvFrame, 1);
        // The wait ends once the frame is drawn and at least the baseline is present; the exact
        // check after it catches a doubled load, e.g. 4 layers becoming 8 would pass the wait but
        // fail here.
        assertTrue(AppRun.waitFor(() -> editor.binding.frameImageView.getDrawable() != null
                && editor.binding.centerRel.getStickers().size() >= layers, 10000));
        assertEquals(layers, editor.binding.centerRel.getStickers().size());
    }

    @Test
    public void anUpgradeRefreshListsEachCustomCategoryOnce() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        AppRun.loggedIn();
        SelectCustomPostActivity first = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectCustomPostActivity.class));
        // bannerAdapter stays null until the categories load, hence the wait before the baseline
        // count is read.
        assertTrue(AppRun.waitFor(() -> first.bannerAdapter != null, 10000));
        int categories = first.bannerAdapter.getItemCount();
        // A static flag, so the next screen opened sees it; it takes the second visit down the
        // upgrade-refresh path.
        AppHelper.isUpgradePending = true;
        SelectCustomPostActivity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectCustomPostActivity.class));
        // No condition is polled here, so settle has to let the second screen finish loading
        // before its counts are read.
        AppRun.settle();
        assertEquals(categories, select.bannerAdapter.getItemCount());
        // Besides the total, Design Your Own must appear exactly once; a refresh that added the
        // categories again would give a count of 2.
        assertEquals(1, select.visibleCategories.stream().filter(c -> "Design Your Own".equals(c.getName())).count());
    }

    @Test
    public void theFrameEditorsColourPickerOpensBeforeAnyLayerIsSelected() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        // A template of the frame alone: no layer is added, so no sticker view was ever selected.
        JsonObject template = server.data().getAsJsonArray("templates").get(0).getAsJsonObject();
        template.add("text_json", new JsonArray());
        template.add("sticker_json", new JsonArray());
        CustomPostWithFrameActivity editor = frameEditor();
        // Cleared first, so the assertion below proves that this click set the bitmap, not an
        // earlier test or screen.
        AppHelper.cachedBitmap = null;
        editor.binding.bottom.btnColor.performClick();
        editor.binding.btnpickcolor.performClick();
        // The picker goes by startActivityIfNeeded, which Robolectric doesn't record; the canvas it picks from is handed over.
        assertNotNull(AppHelper.cachedBitmap);
    }

    @Test
    public void reopeningTheStrokeSizeTabKeepsTheChosenWidth() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        CustomPostWithFrameActivity editor = frameEditor();
        assertTrue(AppRun.waitFor(() -> editor.binding.centerRel.getStickers().size() > 0, 10000));
        // A touch at the first TextSticker's centre selects it and sets editor.currentSticker;
        // get() fails the test if the template has no text layer.
        tap(editor.binding.centerRel, editor.binding.centerRel.getStickers().stream().filter(s -> s instanceof TextSticker).findFirst().get());
        TextSticker text = (TextSticker) editor.currentSticker;
        // The width is set between two clicks on shadowBlurTextView, and the second click, which
        // reopens the tab, must leave the sticker's stroke width at the chosen 5.
        editor.binding.editorview.strokeTextView.performClick();
        editor.binding.editorview.shadowBlurTextView.performClick();
        editor.binding.editorview.strokeSizeSeekBar.setProgress(5);
        editor.binding.editorview.shadowBlurTextView.performClick();
        assertEquals(5, text.getStrokeWidth());
    }

    /** Design Your Own chosen for the first profile type: the custom-post editor it opens, the template's layers laid out. */
    private static CustomPostActivity designYourOwn() throws Exception {
        AppRun.loggedIn();
        SelectCustomPostActivity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectCustomPostActivity.class));
        // The category list loads from the server, so the first child is tapped only once it
        // exists.
        assertTrue(AppRun.waitFor(() -> select.binding.rvGeneralCate.getChildCount() > 0, 10000));
        tapFirst(select.binding.rvGeneralCate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The one-element array lets the lambda store the intent it finds, since a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        assertEquals(CustomPostActivity.class.getName(), next[0].getComponent().getClassName());
        CustomPostActivity editor = AppRun.open(next[0]);
        // Returns only after the template's layers are on the canvas, so callers can count or save
        // them at once.
        assertTrue(AppRun.waitFor(() -> editor.binding.centerRel.getStickers().size() > 0, 10000));
        return editor;
    }

    /** A poster of a category shown without its frame, its template chosen: the frame editor it opens. */
    private static CustomPostWithFrameActivity frameEditor() throws Exception {
        AppRun.loggedIn();
        SelectPosterActivity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectPosterActivity.class)
                .putExtra("title", "daily").putExtra("categoryId", "p1").putExtra("type", 1000).putExtra("is_frame_show", 0));
        assertTrue(AppRun.waitFor(() -> select.binding.rvBg.getChildCount() > 0, 10000));
        // Selecting the first background and pressing Next brings up the profile-type dialog,
        // which appears asynchronously, hence the wait before its first row is clicked.
        select.binding.rvBg.getChildAt(0).performClick();
        select.binding.txtNext.performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent[] next = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        assertEquals(CustomPostWithFrameActivity.class.getName(), next[0].getComponent().getClassName());
        // Unlike designYourOwn, it returns before the layers load, so callers that need them wait
        // on the canvas themselves.
        return AppRun.open(next[0]);
    }

    /** The save screen opened with the written post, which My Designs lists. */
    private static void assertSaved(Activity editor) {
        // The next started intent must be the save screen, with a non-empty file at its filepath
        // extra.
        Intent saved = AppRun.awaitStarted();
        assertEquals(ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("filepath")).length() > 0);
        // Index 0 of getAllSavedPosters must carry the same path, which holds when this save is
        // the first row the list returns.
        assertEquals(saved.getStringExtra("filepath"), new DatabaseHelper(editor).getAllSavedPosters().get(0).getImagePath());
    }

    /** A tap on a list's first item, for lists that take taps through an item touch listener. */
    private static void tapFirst(RecyclerView list) {
        // Child index 0 is the first item laid out, which is adapter position 0 only while the
        // list is unscrolled.
        View first = list.getChildAt(0);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, first.getX(), first.getY(), 0));
    }

    /** A tap on a list's item once the list has laid it out, for lists that take taps through an item touch listener. */
    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the list has laid out that position,
        // so the test waits for it; the array carries the holder out of the lambda.
        RecyclerView.ViewHolder[] item = new RecyclerView.ViewHolder[1];
        assertTrue(AppRun.waitFor(() -> (item[0] = list.findViewHolderForAdapterPosition(position)) != null, 5000));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item[0].itemView.getX(), item[0].itemView.getY(), 0));
    }

    /** A tap on a layer's centre on its canvas. */
    private static void tap(StickerView canvas, Sticker sticker) {
        // computeCenter writes the sticker's centre into the PointF, and both touches go there so
        // the canvas hits this sticker rather than whatever lies at its origin.
        PointF centre = new PointF();
        sticker.computeCenter(centre, new float[2], new float[2]);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, centre.x, centre.y, 0));
    }
}
