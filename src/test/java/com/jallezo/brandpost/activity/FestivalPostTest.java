/*
 * Robolectric tests drive the background post flow against a stub server, from the background list
 * through the editor to the saved file. Each test edits the server's JSON data first and then
 * opens a screen, because a change only takes effect for requests made after it. openEditor and
 * pickOwnFrame are the two shared entry paths. The first leads into JalleZoActivity and the second
 * leaves SelectBackgroundActivity in its own-frame mode. Screen changes are read back through
 * next(), which waits for the next started intent. Results are checked in saved files, preferences
 * and database rows of type 1.
 */
package com.jallezo.brandpost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.text.TextSticker;
import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Festival or background post: a background of a category, the profile's frame and data over it in the JalleZo editor, saved. */
@RunWith(RobolectricTestRunner.class)
public class FestivalPostTest {

    /**
     * Started in setUp and stopped in tearDown; tests change its data() JSON in place before the
     * request that should see the change.
     */
    private StubServer server;
    /**
     * Used to build intents and to read preferences and the database after a save.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logged in with the server's profile, a Diwali background chosen for a business post: the editor it opens. */
    private JalleZoActivity openEditor(String configKey, String value) throws Exception {
        // Written before AppRun.loggedIn() so the config the app fetches afterwards already
        // carries this key.
        server.data().getAsJsonObject("config").getAsJsonObject("app_config").addProperty(configKey, value);
        // Appends a copy of the first template's first text layer, differing only by strokeSize 2,
        // so the editor receives one more text layer than the stock data holds.
        JsonArray texts = server.data().getAsJsonArray("templates").get(0).getAsJsonObject().getAsJsonArray("text_json");
        JsonObject name = texts.get(0).getAsJsonObject().deepCopy();
        name.addProperty("strokeSize", 2);
        texts.add(name);
        AppRun.loggedIn();
        SelectBackgroundActivity select = AppRun.open(new Intent(app, SelectBackgroundActivity.class)
                .putExtra("title", "Diwali").putExtra("categoryId", "c2").putExtra("categoryType", 1));
        // The list fills after a network reply, so its first child can only be clicked once it
        // exists.
        assertTrue(AppRun.waitFor(() -> select.binding.rvBg.getChildCount() > 0, 10000));
        select.binding.rvBg.getChildAt(0).performClick();
        select.binding.txtNext.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The dialog's first item has been chosen, which starts the editor; next() returns that
        // intent and AppRun.open launches it.
        JalleZoActivity editor = AppRun.open(next());
        // More than three stickers means the template's layers are on the canvas, so callers get
        // an editor that is ready to edit and save.
        assertTrue(AppRun.waitFor(() -> editor.binding.centerRel.getStickers().size() > 3, 10000));
        // Granted on the application's shadow before any test taps save.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return editor;
    }

    /**
     * Returns the next started intent, or fails the test with "no screen opened" after 10 seconds.
     */
    private static Intent next() {
        // A one-element array lets the lambda keep the intent it polled, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue("no screen opened", AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        return next[0];
    }

    /** A tap on a list's item once the list has laid it out, for lists that take taps through an item touch listener. */
    private static void tap(RecyclerView list, int position) {
        // A one-element array again holds the value the lambda found.
        RecyclerView.ViewHolder[] item = new RecyclerView.ViewHolder[1];
        // findViewHolderForAdapterPosition gives null until the list has laid out that item, so
        // polling waits for layout.
        assertTrue(AppRun.waitFor(() -> (item[0] = list.findViewHolderForAdapterPosition(position)) != null, 5000));
        // A down and then an up at the item's top-left corner, both at time 0, which an item touch
        // listener reads as a tap on that item.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item[0].itemView.getX(), item[0].itemView.getY(), 0));
    }

    @Test
    public void aLanguageTagListsThatLanguagesBackgrounds() throws Exception {
        // No login is needed here; the list and its tags come straight from the category request.
        SelectBackgroundActivity select = AppRun.open(new Intent(app, SelectBackgroundActivity.class)
                .putExtra("title", "Good Morning").putExtra("categoryId", "c1").putExtra("categoryType", 1));
        // Both conditions are needed because the items and the tag adapter arrive separately, and
        // item() below needs the adapter.
        assertTrue(AppRun.waitFor(() -> select.items.size() == 2 && select.binding.rvTag.getAdapter() != null, 10000));
        assertEquals(3, select.binding.rvTag.getAdapter().getItemCount()); // All, English, Hindi
        // Lets the tag list lay out before its third item is looked up.
        AppRun.settle();
        AppRun.item(select.binding.rvTag, 2).itemView.performClick();
        assertTrue(AppRun.waitFor(() -> select.items.size() == 1, 10000));
        // Only one of the two backgrounds survives the filter, and it is identified by its image
        // path.
        assertEquals("img/orange.png", select.items.get(0).getImage_url());
    }

    /** A plan user's own frame (the first template, made theirs) picked for Good Morning backgrounds: the screen in edit mode. */
    private SelectBackgroundActivity pickOwnFrame() throws Exception {
        // An expiry thirty days ahead, in "yyyy-MM-dd HH:mm:ss", gives the first user a current
        // plan.
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("expiry_date", java.time.LocalDateTime.now().plusDays(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // Setting user_id "1" on the first template ties it to the logged-in user, which makes the
        // frame dialog appear on its own.
        server.data().getAsJsonArray("templates").get(0).getAsJsonObject().addProperty("user_id", "1");
        AppRun.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SelectBackgroundActivity select = AppRun.open(new Intent(app, SelectBackgroundActivity.class)
                .putExtra("title", "Good Morning").putExtra("categoryId", "c1").putExtra("categoryType", 1));
        // The frame dialog opens without any tap, so the test waits for it to be showing.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        androidx.recyclerview.widget.RecyclerView frames = ShadowDialog.getLatestDialog().findViewById(R.id.rv_custom_frame);
        // A dialog's list is measured and laid out by hand on a 1080 square so that its items have
        // positions to touch.
        frames.measure(0, 0);
        frames.layout(0, 0, 1080, 1080);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at (5, 5), 50 ms apart, fall inside the first frame item.
        frames.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        frames.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        return select;
    }

    @Test
    public void aPlanUsersOwnFrameIsPickedPreviewedAndSaved() throws Exception {
        SelectBackgroundActivity select = pickOwnFrame();
        // "Save" on the next button and a visible frame card are what mark own-frame mode.
        assertEquals("Save", select.binding.txtNext.getText().toString());
        assertEquals(View.VISIBLE, select.binding.frameMycardview.getVisibility());
        select.binding.txtNext.performClick();
        Intent saved = next();
        // In own-frame mode, save goes straight to ImageSaveActivity with a written, non-empty
        // file.
        assertEquals(ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("filepath")).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnFramePostIsSavedOverTheChosenBackground() throws Exception {
        server.data().getAsJsonArray("templates").get(0).getAsJsonObject().addProperty("sample_image", "img/frame.png"); // a clear centre
        pickOwnFrame().binding.txtNext.performClick();
        Bitmap post = BitmapFactory.decodeFile(next().getStringExtra("filepath"));
        int centre = post.getPixel(post.getWidth() / 2, post.getHeight() / 2);
        // A pixel with blue above 200 and red below 60 can only come from the background through
        // the frame's clear centre; its hex value is the failure message.
        assertTrue(Integer.toHexString(centre), Color.blue(centre) > 200 && Color.red(centre) < 60); // the blue background
    }

    @Test
    public void aFailedFrameDownloadOnSaveClosesTheSavingDialog() throws Exception {
        // A frame image the server does not have makes the download fail during save.
        server.data().getAsJsonArray("templates").get(0).getAsJsonObject().addProperty("sample_image", "img/missing.png");
        pickOwnFrame().binding.txtNext.performClick();
        assertTrue(AppRun.waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The saving dialog has to be closed on the failure path as well as on success.
        assertFalse(LoadingDialog.isShowing());
    }

    @Test
    public void backgroundWithTheProfileFrameIsSaved() throws Exception {
        JalleZoActivity editor = openEditor("is_watermark", "0");
        StringBuilder texts = new StringBuilder();
        // Joins the text of all text stickers, so the profile's name can be found in any layer.
        for (Sticker s : editor.binding.centerRel.getStickers()) if (s instanceof TextSticker) texts.append(((TextSticker) s).getText());
        assertTrue(texts.toString(), texts.toString().contains("Demo Cafe"));
        assertEquals(View.GONE, editor.binding.imgWatermark.getVisibility());
        editor.binding.btnSave.performClick();
        Intent saved = next();
        assertEquals(ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("filepath")).length() > 0);
        // One successful save counts once in "save_count".
        assertEquals(1, AppHelper.getPrefInt(app, "save_count", 0));
    }

    @Test
    public void withoutAPlanTheSaveKeepsTheWatermarkAndItsRemoveButtonAsksForPayment() throws Exception {
        // Both watermark URLs point at the stub server's files/img path taken from base_url, so
        // the editor can download them.
        String media = app.getString(R.string.base_url) + "files/img/";
        server.data().getAsJsonObject("config").getAsJsonObject("app_config").addProperty("watermark_files",
                "{\"light\":\"" + media + "logo.png\",\"dark\":\"" + media + "party.png\"}");
        JalleZoActivity editor = openEditor("is_watermark", "1");
        // The watermark image loads asynchronously, so visibility is only checked after the bitmap
        // is set.
        assertTrue(AppRun.waitFor(() -> editor.watermarkBitmap != null, 10000));
        assertEquals(View.VISIBLE, editor.binding.imgWatermark.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.layoutIcon.lnrWatermark.getVisibility());
        editor.binding.layoutIcon.lnrPhone.performClick();
        // Tapping lnrPhone must not write a poster row: the type-1 table is still empty just
        // before the save.
        assertTrue(new DatabaseHelper(app).getPostersWithJsonByType(1).isEmpty());
        editor.binding.btnSave.performClick();
        Intent saved = next();
        // Without a plan, save opens RemoveWaterMarkActivity, yet it still writes the file and a
        // type-1 row with its text layers.
        assertEquals(RemoveWaterMarkActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("filepath")).length() > 0);
        PosterTemplate2 row = new DatabaseHelper(app).getPostersWithJsonByType(1).get(0);
        assertTrue(row.getTextJson().size() > 0);
        RemoveWaterMarkActivity removeScreen = AppRun.open(saved);
        // On that screen, the remove tap leads to PaymentActivity.
        removeScreen.binding.imageLay.performClick();
        assertEquals(PaymentActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theShownWatermarkTextIsLeftOutOfTheSavedPost() throws Exception {
        JalleZoActivity editor = openEditor("is_watermark", "0");
        editor.binding.layoutIcon.lnrCalender.performClick(); // shows the layers of type 13: the watermark text
        editor.binding.btnSave.performClick();
        assertEquals(ImageSaveActivity.class.getName(), next().getComponent().getClassName());
        for (LayerSettings text : new DatabaseHelper(app).getPostersWithJsonByType(1).get(0).getTextJson())
            assertNotEquals(text.getText(), 13, text.getStrokeSize());
    }

    @Test
    public void aPaidWatermarkRemovalHidesTheWatermarkAndKeepsTheLayers() throws Exception {
        JalleZoActivity editor = openEditor("is_watermark", "1");
        assertEquals(View.VISIBLE, editor.binding.imgWatermark.getVisibility());
        // Layer count taken before payment, to check that removal keeps every layer.
        int layers = editor.binding.centerRel.getStickers().size();
        editor.binding.layoutIcon.lnrWatermark.performClick();
        // PaymentActivity goes by startActivityIfNeeded, which Robolectric doesn't record; the paid result is delivered.
        AppHelper.setPurchased(app, true);
        // The purchase flag is set before the result reaches the editor, so the editor sees a paid
        // user when it handles request 2001.
        editor.onActivityResult(2001, Activity.RESULT_OK, null);
        assertTrue(AppRun.waitFor(() -> editor.binding.imgWatermark.getVisibility() == View.GONE, 10000));
        assertEquals(layers, editor.binding.centerRel.getStickers().size());
    }

    @Test
    public void aDarkThemedBackgroundRecoloursThemedTextAndKeepsItOpaque() throws Exception {
        // The first layer gets innerShadowDistance 1; the sticker is later found by
        // getDropShadowDistance() == 1.
        server.data().getAsJsonArray("templates").get(0).getAsJsonObject().getAsJsonArray("text_json").get(0).getAsJsonObject()
                .addProperty("innerShadowDistance", 1); // the text takes the background's theme colour
        // A copy of the third background, given a yellow image, bg_view_type 2 and a black theme
        // font colour, is added to the end of the list.
        JsonObject themed = server.data().getAsJsonArray("items").get(2).getAsJsonObject().deepCopy();
        themed.addProperty("image_url", "img/yellow.png");
        themed.addProperty("bg_view_type", 2);
        themed.addProperty("theme_font_color", "#000000");
        server.data().getAsJsonArray("items").add(themed);
        JalleZoActivity editor = openEditor("is_watermark", "0");
        TextSticker text = (TextSticker) editor.binding.centerRel.getStickers().stream().filter(s -> s.getDropShadowDistance() == 1).findFirst().get();
        editor.binding.bottom.btnBackgroundImage.performClick();
        // Taps the second background through the item touch listener.
        tap(editor.binding.rvBg, 1);
        assertTrue(AppRun.waitFor(() -> text.getTextColor() == Color.BLACK, 10000));
        // Alpha 255 means the new colour did not carry any transparency.
        assertEquals(255, text.getAlpha());
    }

    @Test
    public void switchingBetweenASquareAndATallTemplateFitsEachToTheSameCanvas() throws Exception {
        // A copy of the first template with id t3 and height 1350 gives a tall frame beside the
        // square one.
        JsonObject tall = server.data().getAsJsonArray("templates").get(0).getAsJsonObject().deepCopy();
        tall.addProperty("id", "t3");
        tall.addProperty("mongo_id", "t3");
        tall.addProperty("height", 1350);
        server.data().getAsJsonArray("templates").add(tall);
        JalleZoActivity editor = openEditor("is_watermark", "0");
        editor.binding.bottom.btnframe.performClick();
        List<String> sizes = new ArrayList<>();
        // Positions 1, 0, 1, 0 alternate tall and square twice; each wait checks the expected
        // height of 1350 or 1080.
        for (int position : new int[] {1, 0, 1, 0}) {
            AppRun.settle();
            // A 400 ms pause keeps this tap from pairing with the previous one as a double tap.
            AppRun.waitFor(() -> false, 400); // no double tap with the last one
            tap(editor.binding.rvFrame, position);
            assertTrue(AppRun.waitFor(() -> editor.currentPost != null && editor.currentPost.getHeight() == (position == 1 ? 1350 : 1080), 10000));
            // The width scale and the height scale must match within 0.01. For example, a width of
            // 720 gives 720/1080 ≈ 0.667, and a tall height of 900 gives 900/1350 ≈ 0.667.
            assertEquals(editor.canvasViewWidth / 1080, editor.canvasViewHeight / editor.currentPost.getHeight(), 0.01f);
            assertEquals((int) editor.canvasViewWidth, editor.binding.centerRel.getLayoutParams().width);
            sizes.add(editor.canvasViewWidth + "x" + editor.canvasViewHeight);
        }
        // The first square and tall sizes must equal the second ones, so switching back and forth
        // does not drift the canvas.
        assertEquals(sizes.subList(0, 2), sizes.subList(2, 4));
    }

    @Test
    public void theDailySaveLimitStopsTheSave() throws Exception {
        // The daily limit is 1 and "save_count" is already 1, so the next save is over the limit.
        JalleZoActivity editor = openEditor("daily_download_limit", "1");
        AppHelper.putPrefInt(app, "save_count", 1);
        editor.binding.btnSave.performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().isShowing(), 5000));
        // The dialog is shown instead of a new screen, and the count is not raised.
        assertNull(AppRun.nextStarted());
        assertEquals(1, AppHelper.getPrefInt(app, "save_count", 0));
    }
}
