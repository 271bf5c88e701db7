/*
 * Tests the poster editor, CreatePosterActivity, under Robolectric with native graphics, so
 * bitmaps hold real pixels and drawing assertions compare actual colours. A server per test
 * supplies template t1, and open or fromPreview loads it into the editor the way the app's screens
 * do. Tests then drive the editor through clicks, synthetic touches on the sticker canvas and list
 * rows, dialogs, and onActivityResult calls that hand back pictures, fonts, colours and payments.
 * They read the sticker matrices, text properties, bitmaps, saved files and database rows. Saving
 * through the format dialog and reopening from SavedPosterEditViewActivity checks that layers and
 * styles survive a round trip. Most helpers idle the main looper after acting, so posted work has
 * run before the next assertion.
 */
package com.jallezo.brandpost.poster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.activity.PickColorActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;
import com.yalantis.ucrop.UCrop;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.binding.TextStickerEditBinding;
import com.jallezo.brandpost.stickers.StickerIcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** The poster editor: a template opened as SelectPosterActivity opens it, then edited. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePosterTest {

    /**
     * Stays null if startServer throws in setUp, which is why tearDown checks it before stopping.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Template t1 opened as SelectPosterActivity.openCreatePoster opens it, its files where downloadAssets puts them. */
    private CreatePosterActivity open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Copies t1's background, frame and sticker images into the app's ".images" and
        // ".Stickers" directories; REPLACE_EXISTING lets a test open the editor more than once.
        for (String[] f : new String[][] {{".images", "blue.png"}, {".images", "frame.png"}, {".Stickers", "yellow.png"}})
            Files.copy(Paths.get("stubs/media/img", f[1]), new File(AppHelper.getDirectoryPath(app, f[0]), f[1]).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        // t1 is round-tripped through PosterTemplate2, so the "poster" preference holds only the
        // fields that class maps.
        PosterTemplate2 t1 = new Gson().fromJson(server.data().getAsJsonArray("templates").get(0), PosterTemplate2.class);
        AppHelper.putPrefString(app, "poster", new Gson().toJson(t1));
        CreatePosterActivity editor = AppRun.open(new Intent(app, CreatePosterActivity.class).putExtra("isposter", true)
                .putExtra("isposterbyfestival", true).putExtra("profile_type", 1)
                .putExtra("filepath", AppHelper.getDirectoryPath(app, ".images") + "/blue.png")
                .putExtra("frameImage", AppHelper.getDirectoryPath(app, ".images") + "/frame.png"));
        // The editor lays t1's layers out asynchronously; at least two stickers, its image and its
        // text, must appear within 10 s.
        assertTrue("layers laid out", AppRun.waitFor(() -> editor.binding.centerRel.getStickerCount() >= 2, 10000));
        return editor;
    }

    /** t1 opened from the poster preview (PosterEditViewActivity), which fetches it and its files, the demo user logged in. */
    private CreatePosterActivity fromPreview() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.loggedIn();
        AppHelper.saveStringPref(app, "template", server.data().getAsJsonArray("templates").get(0).toString());
        // Clicking the preview's bottom bar makes it fetch t1 and its files and start the editor;
        // awaitStarted hands back that intent to open.
        AppRun.open(new Intent(app, PosterEditViewActivity.class)).findViewById(R.id.rel_bottom).performClick();
        CreatePosterActivity editor = AppRun.open(AppRun.awaitStarted());
        assertTrue("layers laid out", AppRun.waitFor(() -> editor.binding.centerRel.getStickerCount() >= 2, 10000));
        return editor;
    }

    @Test
    public void aProfileSlotShowsTheBusinessName() throws Exception {
        JsonObject slot = new JsonObject();
        slot.addProperty("text", "slot2");
        slot.addProperty("strokeSize", 2);
        slot.addProperty("fontPath", "dejavusansmono.ttf");
        slot.addProperty("size", 40);
        server.data().getAsJsonArray("templates").get(0).getAsJsonObject().getAsJsonArray("text_json").add(slot);
        // The added slot carries the text "slot2"; the editor is expected to show the logged-in
        // user's business name, "Demo Cafe", in its place.
        assertNotNull(text(fromPreview(), "Demo Cafe"));
    }

    @Test
    public void fromThePreviewTheCanvasShowsTheTemplatesBackgroundImage() throws Exception {
        CreatePosterActivity editor = fromPreview();
        assertEquals("blue.png", new File(editor.binding.backgroundImg.getFile()).getName());
        assertEquals(0xFF1E88E5, AppHelper.drawableToBitmap(editor.binding.backgroundImg.getDrawable()).getPixel(1, 1));
    }

    @Test
    public void templateOpensWithBackgroundFrameAndLayers() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = null;
        for (Sticker s : editor.binding.centerRel.getStickers()) if (s instanceof TextSticker) text = (TextSticker) s;
        assertNotNull(text);
        assertEquals("Good Morning", text.getText());
        assertNotNull(editor.binding.frameImageView.getDrawable());
        assertNotNull(editor.binding.backgroundImg.getDrawable());
        Sticker image = editor.binding.centerRel.getStickers().get(0);
        // Template positions are in 1080-wide units and are scaled to the canvas: on a 540 px
        // canvas the scale is 0.5, so x 440 maps to 220 and y 700 to 350, within 1 px.
        float scale = editor.binding.centerRel.getWidth() / 1080f;
        assertEquals("at the template's place", 440 * scale, values(image)[Matrix.MTRANS_X], 1);
        assertEquals(700 * scale, values(image)[Matrix.MTRANS_Y], 1);
    }

    private static TextSticker text(CreatePosterActivity editor, String content) {
        // Compares trimmed texts and answers the first match, or null if no text sticker has that
        // content.
        for (Sticker s : editor.binding.centerRel.getStickers())
            if (s instanceof TextSticker && ((TextSticker) s).getText().trim().equals(content)) return (TextSticker) s;
        return null;
    }

    /** A finger down on the sticker's centre, moved by dx, dy, and up: a tap when both are 0. */
    private static void drag(CreatePosterActivity editor, Sticker sticker, float dx, float dy) {
        PointF c = new PointF();
        // The centre is computed through the sticker's matrix, so the touch lands on the sticker
        // where it is drawn.
        sticker.computeCenter(c, new float[2], new float[2]);
        StickerView canvas = editor.binding.centerRel;
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c.x, c.y, 0));
        // ACTION_MOVE is sent only when the sticker is to move, so dx and dy of 0 give a plain
        // down and up that the canvas treats as a tap.
        if (dx != 0 || dy != 0) canvas.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, c.x + dx, c.y + dy, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, c.x + dx, c.y + dy, 0));
        // Idling runs what the touch posted, such as opening the edit panel, before the caller's
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float[] values(Sticker sticker) {
        float[] v = new float[9];
        // The nine values are in Matrix order; tests read the translation at MTRANS_X and MTRANS_Y
        // or compare all nine.
        sticker.getMatrix().getValues(v);
        return v;
    }

    private static void click(CreatePosterActivity editor, int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text typed into the add-text dialog and added. */
    private static TextSticker addText(CreatePosterActivity editor, String typed) {
        click(editor, R.id.btnAddText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(typed);
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertTrue(!dialog.isShowing());
        return text(editor, typed.trim());
    }

    @Test
    public void addTextPutsANewTextOnOneLineAtItsSizeInsideTheCanvas() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = addText(editor, "  Chai Fiesta 42 ");
        assertEquals(1, text.textLayout.getLineCount());
        assertEquals(30, text.textPaint.getTextSize(), 0.01f);
        float[] corners = new float[8], mapped = new float[8];
        // fillCorners gives four corners as eight floats (x, y pairs), mapped through the
        // sticker's matrix into canvas coordinates.
        text.fillCorners(corners);
        text.mapPoints(mapped, corners);
        StickerView canvas = editor.binding.centerRel;
        // Steps by 2 through the x, y pairs; each mapped corner must lie within the canvas bounds.
        for (int i = 0; i < 8; i += 2)
            assertTrue("inside the canvas", mapped[i] >= 0 && mapped[i] <= canvas.getWidth() && mapped[i + 1] >= 0 && mapped[i + 1] <= canvas.getHeight());
    }

    /** The sticker drawn alone on a clear canvas of the editor's size. */
    private static Bitmap drawn(CreatePosterActivity editor, Sticker sticker) {
        // Only the given sticker is drawn, so the bitmap's pixels show that sticker alone on a
        // transparent background.
        Bitmap drawn = Bitmap.createBitmap(editor.binding.centerRel.getWidth(), editor.binding.centerRel.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        return drawn;
    }

    /** The colour of the most opaque pixel. */
    private static int ink(Bitmap drawn) {
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        int ink = 0;
        // A strict greater-than keeps the first pixel of the highest alpha; starting from 0, a
        // fully transparent bitmap answers 0.
        for (int pixel : pixels) if (Color.alpha(pixel) > Color.alpha(ink)) ink = pixel;
        return ink;
    }

    @Test
    public void aTemplateTextIsDrawnInItsColour() throws Exception {
        CreatePosterActivity editor = open();
        assertEquals(Color.WHITE, ink(drawn(editor, text(editor, "Good Morning"))));
    }

    @Test
    public void undoOfAColourAndOfAnOpacityRedrawsTheTextAsItWas() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        Bitmap before = drawn(editor, text);
        click(editor, R.id.lay_colors_control);
        tapRow(editor.binding.txtEdit.textColorRecyclerView, 3);
        // Row 3 of the colour list recolours the text; undo must bring back a bitmap identical to
        // the one drawn before, pixel for pixel.
        assertEquals(0xFFE53935, ink(drawn(editor, text)));
        editor.binding.btnUndo.performClick();
        assertTrue("white again", before.sameAs(drawn(editor, text(editor, "Good Morning"))));
        text = tappedText(editor);
        click(editor, R.id.lay_opacity);
        // Sliding the opacity bar to 30 % of its track must leave the text's most opaque pixel
        // below full alpha, and undo restores the opaque drawing.
        slide(editor.binding.txtEdit.seekBarTwo, 0.3f);
        assertTrue("see-through", Color.alpha(ink(drawn(editor, text))) < 255);
        editor.binding.btnUndo.performClick();
        assertTrue("opaque again", before.sameAs(drawn(editor, text(editor, "Good Morning"))));
    }

    @Test
    public void styleButtonsChangeTheTappedText() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = text(editor, "Good Morning");
        drag(editor, text, 0, 0);
        assertEquals(View.VISIBLE, editor.binding.txtEdit.mainLayout.getVisibility());
        // Bold, italic, underline, capitals and right alignment are clicked in turn; the typeface
        // must then be BOLD_ITALIC and the alignment ALIGN_OPPOSITE.
        for (int id : new int[] {R.id.btnBoldFont, R.id.btnItalicFont, R.id.btnUnderlineFont, R.id.btnCapitalFont, R.id.btnRightFont})
            click(editor, id);
        assertTrue(text.isBold() && text.isItalic() && text.isUnderlined());
        assertEquals("GOOD MORNING", text.getText());
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.getAlignment());
        // A second press of the capitals button is expected to restore the original mixed case.
        click(editor, R.id.btnCapitalFont);
        assertEquals("Good Morning", text.getText().trim());
    }

    @Test
    public void moveThenUndoAndRedo() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = text(editor, "Good Morning");
        float[] before = values(text);
        drag(editor, text, 40, 30);
        float[] moved = values(text);
        // A drag of 40, 30 px must move the translation by the same amounts, within half a pixel.
        assertEquals(before[Matrix.MTRANS_X] + 40, moved[Matrix.MTRANS_X], 0.5f);
        assertEquals(before[Matrix.MTRANS_Y] + 30, moved[Matrix.MTRANS_Y], 0.5f);
        editor.binding.btnUndo.performClick();
        // Undo and redo can rebuild the sticker, so it is looked up again by its text rather than
        // through the old reference.
        assertArrayEquals(before, values(text(editor, "Good Morning")), 0.5f);
        editor.binding.btnRedo.performClick();
        assertArrayEquals(moved, values(text(editor, "Good Morning")), 0.5f);
    }

    @Test
    public void oneUndoTakesAnAddedTextAway() throws Exception {
        CreatePosterActivity editor = open();
        int count = editor.binding.centerRel.getStickerCount();
        addText(editor, "Chai");
        editor.binding.btnUndo.performClick();
        assertEquals(null, text(editor, "Chai"));
        assertEquals(count, editor.binding.centerRel.getStickerCount());
    }

    @Test
    public void undoAfterMovingTheTextTheImageAndTheTextAgainPutsEachBackInTurn() throws Exception {
        CreatePosterActivity editor = open();
        List<float[]> image = images(editor);
        drag(editor, text(editor, "Good Morning"), 40, 30);
        float[] textMoved = values(text(editor, "Good Morning"));
        drag(editor, editor.binding.centerRel.getStickers().get(0), 50, -40);
        drag(editor, text(editor, "Good Morning"), -20, 60);
        // Three moves are undone one at a time, newest first: the first undo returns the text to
        // its first moved place, the second returns the image and leaves the text there.
        editor.binding.btnUndo.performClick();
        assertArrayEquals(textMoved, values(text(editor, "Good Morning")), 0.5f);
        editor.binding.btnUndo.performClick();
        assertArrayEquals("the image back", image.get(0), images(editor).get(0), 0.5f);
        assertArrayEquals("the text stays", textMoved, values(text(editor, "Good Morning")), 0.5f);
    }

    /** Save through the format dialog, storage access granted as the user would. */
    private static void save(CreatePosterActivity editor, int format, int quality) {
        // Image access is granted first, then the save button opens the format dialog, where the
        // format, then the quality, then submit are pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.binding.btnSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(format).performClick();
        dialog.findViewById(quality).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void saveAsPngWritesTheFileAndTheRowThenOpensTheSaveScreen() throws Exception {
        CreatePosterActivity editor = open();
        save(editor, R.id.txt_png, R.id.txt_original);
        Intent[] next = new Intent[1];
        // next is an array so the lambda can store the started intent; up to 10 s is allowed for
        // the save to finish and start the save screen.
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        assertEquals(ImageSaveActivity.class.getName(), next[0].getComponent().getClassName());
        File png = new File(next[0].getStringExtra("pdfFile"));
        assertTrue(png.getName().endsWith(".png"));
        // Offset 16 of a PNG is the big-endian width in its IHDR chunk (8 signature bytes, then 4
        // length and 4 type bytes), so the file must be exactly 1080 wide.
        assertEquals("the template's width", 1080, ByteBuffer.wrap(Files.readAllBytes(png.toPath())).getInt(16));
        ArrayList<ImageLayer> rows = new DatabaseHelper(editor).getAllSavedPosters();
        assertEquals(1, rows.size());
        assertEquals(png.getPath(), rows.get(0).getImagePath());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pdfAndHdExportNeedAPurchase() throws Exception {
        CreatePosterActivity editor = open();
        // PDF at original quality and JPG at HD are both tried; each is expected to stop before
        // any saving.
        for (int[] choice : new int[][] {{R.id.lnr_pdf, R.id.txt_original}, {R.id.txt_jpg, R.id.lnr_hd}})
            save(editor, choice[0], choice[1]);
        // Waits the full 500 ms so that any saving that had started would have shown by the checks
        // below.
        AppRun.waitFor(() -> false, 500);
        assertTrue(!LoadingDialog.isShowing() && !editor.isFinishing());
        assertEquals("nothing saved before the payment", 0, new DatabaseHelper(editor).getAllSavedPosters().size());
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() throws Exception {
        CreatePosterActivity editor = open();
        drag(editor, text(editor, "Good Morning"), 0, 0);
        // The first back press only closes the text panel and brings back the main toolbar.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, editor.binding.txtEdit.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.lnrMain.getRoot().getVisibility());
        // Later back presses ask before leaving: "no" keeps the editor open, "yes" finishes it.
        for (int button : new int[] {R.id.btn_no, R.id.btn_yes}) {
            assertTrue("still editing", !editor.isFinishing());
            editor.getOnBackPressedDispatcher().onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editAllTextsAtOnceReplacesTheChangedOnes() throws Exception {
        CreatePosterActivity editor = open();
        editor.binding.btnRefresh.performClick();
        // The refresh button opens a dialog of one field per template text; t1 has one, "Good
        // Morning".
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        ViewGroup fields = ShadowDialog.getLatestDialog().findViewById(R.id.lnr_text);
        assertEquals(1, fields.getChildCount());
        ((EditText) fields.getChildAt(0)).setText("Good Evening");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertNotNull(text(editor, "Good Evening"));
        assertEquals(null, text(editor, "Good Morning"));
    }

    /** t1 with one empty photo slot. */
    private void emptySlot() {
        JsonObject slot = new JsonObject();
        // The slot is 300 wide and high at position 300, 300, with no picture.
        for (String key : new String[] {"xPos", "yPos", "width", "height"}) slot.addProperty(key, 300);
        slot.addProperty("stickerImage", "");
        server.data().getAsJsonArray("templates").get(0).getAsJsonObject().getAsJsonArray("image_sticker_json").add(slot);
    }

    @Test
    public void saveAsksForAnImageWhileAPhotoSlotIsEmpty() throws Exception {
        emptySlot();
        CreatePosterActivity editor = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.binding.btnSave.performClick();
        assertEquals("Please add image to make poster", ShadowToast.getTextOfLatestToast());
        // Save must stop at a toast while the slot is empty, so no format dialog is ever shown.
        assertEquals("no format dialog", null, ShadowDialog.getLatestDialog());
    }

    /** An image as the picker screens hand one back: setData(Uri) of a file. */
    private static Intent picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Copies a stub image into the cache directory, since the result's Uri must point to a
        // file that exists.
        Files.copy(Paths.get("stubs/media/img", name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void aPickedStickerGoesAboveTheImagesAndUnderTheTexts() throws Exception {
        CreatePosterActivity editor = open();
        int before = editor.binding.centerRel.getStickerCount();
        editor.binding.lnrMain.btnSticker.performClick();
        Intent result = picked("shape.png");
        // A sticker handed back under request code 1011 must go in at index 1: above the
        // template's image at 0 and below its text, now at 2.
        editor.onActivityResult(1011, Activity.RESULT_OK, result);
        List<Sticker> stickers = editor.binding.centerRel.getStickers();
        assertEquals(before + 1, stickers.size());
        assertEquals(result.getData().getPath(), ((ImageSticker) stickers.get(1)).getFilePath());
        assertTrue(stickers.get(2) instanceof TextSticker);
    }

    @Test
    public void aPickedBackgroundReplacesTheOldOneUntilUndo() throws Exception {
        CreatePosterActivity editor = open();
        Drawable old = editor.binding.backgroundImg.getDrawable();
        Intent result = picked("green.png");
        editor.onActivityResult(1010, Activity.RESULT_OK, result);
        assertEquals(result.getData().getPath(), editor.binding.backgroundImg.getFile());
        // The drawable must be a new object after the pick; undo restores the very same old
        // drawable and its file path, and redo the picked file again.
        assertTrue(old != editor.binding.backgroundImg.getDrawable());
        editor.binding.btnUndo.performClick();
        assertEquals(old, editor.binding.backgroundImg.getDrawable());
        assertEquals("the old file again", AppHelper.getDirectoryPath(editor, ".images") + "/blue.png", editor.binding.backgroundImg.getFile());
        editor.binding.btnRedo.performClick();
        assertEquals(result.getData().getPath(), editor.binding.backgroundImg.getFile());
    }

    /** A PNG saved from the editor, opened from my designs as MyDesignAdapter opens it. */
    private SavedPosterEditViewActivity savedPoster(CreatePosterActivity editor) throws Exception {
        // Saves as PNG at original quality, waits for the save screen to start, then opens the
        // first saved row as my designs does, passing it as JSON under "data".
        save(editor, R.id.txt_png, R.id.txt_original);
        assertTrue(AppRun.waitFor(() -> AppRun.nextStarted() != null, 10000));
        ImageLayer row = new DatabaseHelper(editor).getAllSavedPosters().get(0);
        return AppRun.open(new Intent(editor, SavedPosterEditViewActivity.class).putExtra("data", new Gson().toJson(row)));
    }

    @Test
    public void shareSendsTheSavedFileThroughTheFileProvider() throws Exception {
        SavedPosterEditViewActivity saved = savedPoster(open());
        // The host's storage, as on a device: DCIM lies under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppHelper.posterDcimDir).getParentFile().getParentFile().toPath());
        saved.binding.imgAppShare.performClick();
        Intent send = AppRun.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must be a content Uri of the app's file provider pointing to the PNG.
        assertEquals("com.jallezo.brandpost.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(".png"));
    }

    @Test
    public void editingASavedPosterNeedsAPurchase() throws Exception {
        SavedPosterEditViewActivity saved = savedPoster(open());
        // Editing a saved poster must stop at the buy message, starting nothing.
        saved.binding.relBottom.performClick();
        assertEquals(saved.getString(R.string.buy_message), ShadowToast.getTextOfLatestToast());
        assertEquals("no editor before the payment", null, AppRun.nextStarted());
        // A RESULT_OK under request code 10000 lets the edit through; the editor is then started
        // with isComeDb true and rebuilds the saved layers.
        saved.onActivityResult(10000, Activity.RESULT_OK, null);
        Intent edit = AppRun.nextStarted();
        assertEquals(CreatePosterActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isComeDb", false));
        CreatePosterActivity again = AppRun.open(edit);
        assertTrue("the saved layers back", AppRun.waitFor(() -> text(again, "Good Morning") != null, 10000));
    }

    @Test
    public void aReopenedPosterKeepsItsTextStyle() throws Exception {
        monoFont();
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        // Bold, italic, right alignment and the opacity bar are applied before saving, with the
        // bar then set to 77.
        for (int id : new int[] {R.id.btnBoldFont, R.id.btnItalicFont, R.id.btnRightFont, R.id.lay_opacity}) click(editor, id);
        editor.binding.txtEdit.seekBarTwo.setProgress(77);
        int width = text.getWidth();
        SavedPosterEditViewActivity saved = savedPoster(editor);
        saved.binding.relBottom.performClick();
        saved.onActivityResult(10000, Activity.RESULT_OK, null);
        CreatePosterActivity again = AppRun.open(AppRun.nextStarted());
        assertTrue(AppRun.waitFor(() -> text(again, "Good Morning") != null, 10000));
        TextSticker back = text(again, "Good Morning");
        assertEquals(Typeface.BOLD_ITALIC, back.getTypeface().getStyle());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, back.getAlignment());
        assertEquals(77, back.getAlpha());
        // The reopened text must match the style, the alpha of 77 and the width it had when saved.
        assertEquals(width, back.getWidth());
    }

    /** Each layer's matrix, by its text or its image's file. */
    private static Map<String, float[]> layers(CreatePosterActivity editor) {
        Map<String, float[]> layers = new HashMap<>();
        for (Sticker s : editor.binding.centerRel.getStickers())
            layers.put(s instanceof TextSticker ? ((TextSticker) s).getText().trim() : ((ImageSticker) s).getFilePath(), values(s));
        return layers;
    }

    @Test
    public void aReopenedPosterHasEachLayerWhereItWasSaved() throws Exception {
        CreatePosterActivity editor = open();
        // A new text dragged 30 px left and 60 px up, and a picked logo turned by the rotation
        // bar, give the reopened poster moved and rotated layers to match.
        drag(editor, addText(editor, "Chai Fiesta 42"), -30, -60);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.binding.lnrMain.btnAddImage.performClick();
        editor.onActivityResult(1011, Activity.RESULT_OK, picked("logo.png"));
        click(editor, R.id.lay_sticker_rotation);
        // Progress 180 + 30 = 210 gives a rotation of 30 degrees, as the rotation test checks.
        editor.binding.stickerEdit.rotationSeekBar.setProgress(180 + 30);
        Map<String, float[]> before = layers(editor);
        SavedPosterEditViewActivity saved = savedPoster(editor);
        saved.binding.relBottom.performClick();
        saved.onActivityResult(10000, Activity.RESULT_OK, null);
        CreatePosterActivity again = AppRun.open(AppRun.nextStarted());
        // The reopened editor must show as many layers as the map held before saving; each matrix
        // is then compared within half a pixel.
        assertTrue(AppRun.waitFor(() -> again.binding.centerRel.getStickerCount() == before.size(), 10000));
        Map<String, float[]> after = layers(again);
        assertEquals(before.keySet(), after.keySet());
        for (String layer : before.keySet()) assertArrayEquals(layer, before.get(layer), after.get(layer), 0.5f);
    }

    @Test
    public void aLargeGalleryPhotoIsAddedFromASmallerCopyAndTheUsersFileIsKept() throws Exception {
        CreatePosterActivity editor = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.binding.lnrMain.btnAddImage.performClick();
        Intent photo = picked("green.png");
        File file = new File(photo.getData().getPath());
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // Appends 1100 x 1024 = 1,126,400 zero bytes, taking the file over the 1 MB the editor
            // shrinks.
            out.write(new byte[1100 * 1024]); // a camera-sized file: over the 1 MB the editor shrinks
        }
        byte[] before = Files.readAllBytes(file.toPath());
        editor.onActivityResult(1011, Activity.RESULT_OK, photo);
        // The user's file must be byte-for-byte unchanged, while the sticker uses a new .webp copy
        // that is smaller.
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
        ImageSticker added = (ImageSticker) editor.binding.centerRel.getStickers().stream()
                .filter(s -> s instanceof ImageSticker && ((ImageSticker) s).getFilePath().endsWith(".webp")).findFirst().get();
        assertTrue(new File(added.getFilePath()).length() < before.length);
    }

    @Test
    public void theLayersPanelListsEveryLayerAndCloses() throws Exception {
        CreatePosterActivity editor = open();
        View panel = editor.binding.layContainer;
        assertEquals(View.GONE, panel.getVisibility());
        editor.binding.lnrMain.btnLayers.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The layer list is the first child of the drag list view, a RecyclerView whose item count
        // must equal the canvas's sticker count.
        RecyclerView list = (RecyclerView) ((ViewGroup) panel.findViewById(R.id.drag_list_view)).getChildAt(0);
        assertEquals(editor.binding.centerRel.getStickerCount(), list.getAdapter().getItemCount());
        panel.findViewById(R.id.btn_layControls).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Taps a list's row at an adapter position, scrolled into view, as a finger does (the lists' ItemClickListener reads touches). */
    private static void tapRow(RecyclerView list, int pos) {
        // Advancing 400 ms first keeps this tap from forming a double tap with the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // no double tap with the last one
        list.scrollToPosition(pos);
        View[] row = new View[1];
        // Scrolling only requests a position; the wait lasts until the row is laid out, up to 5 s,
        // then the touch goes to the row's centre.
        assertTrue(AppRun.waitFor(() -> (row[0] = list.getLayoutManager().findViewByPosition(pos)) != null, 5000));
        float x = row[0].getX() + row[0].getWidth() / 2f, y = row[0].getY() + row[0].getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text "Good Morning" tapped, its panel open. */
    private static TextSticker tappedText(CreatePosterActivity editor) {
        TextSticker text = text(editor, "Good Morning");
        drag(editor, text, 0, 0);
        return text;
    }

    @Test
    public void textColourFromTheListThePickerAndTheEyedropper() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        click(editor, R.id.lay_colors_control);
        tapRow(editor.binding.txtEdit.textColorRecyclerView, 3); // after the template's own white
        assertEquals(0xFFE53935, text.getTextColor());
        // A typed hex replaces the list colour, and the eyedropper then gives the text the colour
        // of the pixel it reads.
        typeHex(editor, "#00FF00");
        assertEquals(0xFF00FF00, text.getTextColor());
        assertEquals(eyedropper(editor), text.getTextColor());
        editor.binding.btnUndo.performClick();
        // Undo reverts only the eyedropper step, returning to the typed hex colour rather than the
        // template's white.
        assertEquals(0xFF00FF00, text(editor, "Good Morning").getTextColor());
    }

    /** The colour picker opened from the text panel, a hex typed and OK pressed. */
    private static void typeHex(CreatePosterActivity editor, String value) {
        editor.binding.txtEdit.editControlColorTextButton.performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText hex = picker.findViewById(R.id.hexVal);
        hex.setText(value);
        // The IME done action commits the typed value before OK is pressed.
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The eyedropper: PickColorActivity on the canvas captured, its centre touched, done; answers the pixel's colour. */
    private static int eyedropper(CreatePosterActivity editor) {
        // Pressing the eyedropper button is expected to capture the canvas into
        // AppHelper.cachedBitmap; the helper reads the same bitmap back below.
        editor.binding.txtEdit.pickColorTextButton.performClick();
        // The pick screen is built directly with setup(), since Robolectric does not launch
        // started activities; its centre is touched and its result passed to the editor under
        // request code 1012.
        PickColorActivity eyedropper = Robolectric.buildActivity(PickColorActivity.class).setup().get();
        // The centre of the captured bitmap: a 1080 x 1080 capture gives 540, 540.
        int x = AppHelper.cachedBitmap.getWidth() / 2, y = AppHelper.cachedBitmap.getHeight() / 2;
        eyedropper.binding.imgBase.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        eyedropper.binding.imgDone.performClick();
        editor.onActivityResult(1012, shadowOf(eyedropper).getResultCode(), shadowOf(eyedropper).getResultIntent());
        return AppHelper.cachedBitmap.getPixel(x, y);
    }

    @Test
    public void afterARedoUndoOfTheEyedropperRestoresTheTextColour() throws Exception {
        CreatePosterActivity editor = open();
        // A picked background, then undo and redo, puts it back; the eyedropper must then read the
        // restored background, not the one from before the pick.
        editor.onActivityResult(1010, Activity.RESULT_OK, picked("green.png"));
        editor.binding.btnUndo.performClick();
        editor.binding.btnRedo.performClick();
        TextSticker text = tappedText(editor);
        assertEquals(0xFF43A047, eyedropper(editor));
        assertEquals(0xFF43A047, text.getTextColor());
        editor.binding.btnUndo.performClick();
        // Undo reverts the eyedropper colour to white while the background stays the redone one.
        assertEquals(Color.WHITE, text(editor, "Good Morning").getTextColor());
        assertEquals("the background stays", 0xFF43A047, AppHelper.drawableToBitmap(editor.binding.backgroundImg.getDrawable()).getPixel(1, 1));
    }

    @Test
    public void theTypedHexIsTheColourApplied() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        click(editor, R.id.lay_colors_control);
        typeHex(editor, "#12AB34");
        assertEquals(0xFF12AB34, text.getTextColor());
    }

    @Test
    public void shadowAndStrokeTakeTheirOwnColourAndSize() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        TextStickerEditBinding panel = editor.binding.txtEdit;
        // Shadow mode is opened and enabled; in this mode the shared colour list and size bar set
        // the shadow's colour and blur radius.
        panel.shadowTextView.performClick();
        panel.strokeEnableTextView.performClick();
        assertTrue(text.isShadowEnabled());
        assertEquals(Color.RED, text.getShadowColor());
        tapRow(panel.shadowColorRecyclerView, 4);
        assertEquals(0xFF1E88E5, text.getShadowColor());
        panel.shadowBlurTextView.performClick();
        panel.strokeSizeSeekBar.setProgress(6);
        assertEquals(6, text.getShadowRadius());
        panel.closeShadowButton.performClick();
        // Stroke mode reuses the same colour list and size bar: row 2 and progress 5 then set the
        // outline's colour and width, leaving the text colour alone.
        panel.strokeTextView.performClick();
        panel.strokeEnableTextView.performClick();
        tapRow(panel.shadowColorRecyclerView, 2);
        panel.shadowBlurTextView.performClick();
        panel.strokeSizeSeekBar.setProgress(5);
        assertTrue(text.isOutlineEnabled());
        assertEquals(0xFF000000, text.getStrokeColor());
        assertEquals(5, text.getStrokeWidth());
        assertEquals("the text keeps its colour", Color.WHITE, text.getTextColor());
        // The off button in stroke mode turns only the outline off; the shadow stays on.
        panel.shadowOffTextView.performClick();
        assertTrue(!text.isOutlineEnabled() && text.isShadowEnabled());
    }

    @Test
    public void opacityAndLetterAndLineSpacingBars() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        TextStickerEditBinding panel = editor.binding.txtEdit;
        click(editor, R.id.lay_opacity);
        // Progress 128 gives an alpha of 128, shown as "50" since 128 / 255 is about 50 %.
        panel.seekBarTwo.setProgress(128);
        assertEquals(128, text.getAlpha());
        assertEquals("50", panel.opacityTextView.getText().toString());
        click(editor, R.id.lay_letterspacing_control);
        panel.letterSpacingSeekBar.setProgress(25);
        // Letter-spacing progress 25 gives a letter spacing of 0.5, and line-spacing progress 20 a
        // multiplier of 2 and 20 px.
        assertEquals(0.5f, text.getLetterSpacing(), 0.001f);
        click(editor, R.id.lay_linespace_control);
        panel.lineSpacingSeekBar.setProgress(20);
        assertEquals(2f, text.lineSpacingMultiplier, 0.001f);
        assertEquals(20, text.getLineSpacingPx());
        // The panel shows the text's values again when it is tapped anew.
        drag(editor, text, 0, 0);
        assertEquals(25, panel.letterSpacingSeekBar.getProgress());
        assertEquals(20, panel.lineSpacingSeekBar.getProgress());
    }

    @Test
    public void theShadowAndStrokeOpacityBarsSetTheirOwnOpacity() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        TextStickerEditBinding panel = editor.binding.txtEdit;
        panel.shadowTextView.performClick();
        panel.strokeEnableTextView.performClick();
        panel.shadowOpacityTextView.performClick();
        // The opacity bar is shared: in shadow mode 100 sets the shadow's alpha; in stroke mode 60
        // sets the paint alpha, leaving the shadow at 100.
        panel.strokeOpacitySeekBar.setProgress(100);
        assertEquals(100, text.getShadowAlpha());
        panel.closeShadowButton.performClick();
        panel.strokeTextView.performClick();
        panel.strokeEnableTextView.performClick();
        panel.shadowOpacityTextView.performClick();
        panel.strokeOpacitySeekBar.setProgress(60);
        assertEquals(60, text.getPaintAlpha());
        assertEquals(100, text.getShadowAlpha());
        assertEquals("the text stays opaque", 255, text.getAlpha());
    }

    @Test
    public void theOpacityOfATextWithoutShadowAddsNoShadow() throws Exception {
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        click(editor, R.id.lay_opacity);
        editor.binding.txtEdit.seekBarTwo.setProgress(128);
        assertTrue(!text.isShadowEnabled());
        // Changing opacity must leave the paint without a shadow layer, radius 0.
        assertEquals(0, text.textPaint.getShadowLayerRadius(), 0);
    }

    @Test
    public void duplicateAndDeleteTheSelectedSticker() throws Exception {
        CreatePosterActivity editor = open();
        StickerView canvas = editor.binding.centerRel;
        int count = canvas.getStickerCount();
        TextSticker text = tappedText(editor);
        editor.binding.txtEdit.duplicateTextButton.performClick();
        assertEquals(count + 1, canvas.getStickerCount());
        // The copy is appended at index count, the end of the list, and becomes the current
        // sticker.
        TextSticker copy = (TextSticker) canvas.getStickers().get(count);
        assertTrue(copy != text && copy.getText().equals(text.getText()) && editor.currentSticker == copy);
        // The delete icon at the copy's top-left corner, placed as the screen draws the canvas; tapped above it, away
        // from the rotate icon that the hit radius (twice the icon's) reaches on so low a sticker.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        StickerIcon delete = canvas.icons.get(3);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, delete.getCenterX() - 8, delete.getCenterY() - 45, 0));
        assertEquals(count, canvas.getStickerCount());
        assertTrue(!canvas.getStickers().contains(copy));
    }

    /** Each image layer's matrix, in canvas order. */
    private static List<float[]> images(CreatePosterActivity editor) {
        List<float[]> images = new ArrayList<>();
        for (Sticker s : editor.binding.centerRel.getStickers()) if (s instanceof ImageSticker) images.add(values(s));
        return images;
    }

    @Test
    public void aCopiedImageComesBackAfterUndoOfItsDeletionAndInAReopenedPoster() throws Exception {
        CreatePosterActivity editor = open();
        StickerView canvas = editor.binding.centerRel;
        int count = canvas.getStickerCount();
        drag(editor, canvas.getStickers().get(0), 0, 0);
        // The sticker panel's filterButton adds a copy of the tapped image, which becomes the
        // current sticker.
        editor.binding.stickerEdit.filterButton.performClick();
        Sticker copy = editor.currentSticker;
        assertEquals(count + 1, canvas.getStickerCount());
        // Removing the copy and undoing must return the same sticker object, not a rebuilt one.
        canvas.removeCurrentSticker();
        assertEquals(count, canvas.getStickerCount());
        editor.binding.btnUndo.performClick();
        assertEquals(count + 1, canvas.getStickerCount());
        assertTrue("the copy back", canvas.getStickers().contains(copy));
        // The copy is moved 120, 90 px, so the saved poster's two images differ and each must
        // return to its own matrix in canvas order.
        drag(editor, copy, 120, 90);
        List<float[]> before = images(editor);
        SavedPosterEditViewActivity saved = savedPoster(editor);
        saved.binding.relBottom.performClick();
        saved.onActivityResult(10000, Activity.RESULT_OK, null);
        CreatePosterActivity again = AppRun.open(AppRun.nextStarted());
        assertTrue(AppRun.waitFor(() -> again.binding.centerRel.getStickerCount() == count + 1, 10000));
        List<float[]> after = images(again);
        assertEquals(2, after.size());
        for (int i = 0; i < 2; i++) assertArrayEquals(before.get(i), after.get(i), 0.5f);
    }

    /** A 40x20 PNG, red on the left, blue on the right. */
    private static File halves(Context context) throws Exception {
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Canvas right = new Canvas(halves);
        // Clipping to the right half makes only x 20 to 39 blue, so pixel 0, 10 stays red and 39,
        // 10 turns blue.
        right.clipRect(20, 0, 40, 20);
        right.drawColor(Color.BLUE);
        File file = new File(context.getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void flipMirrorsTheSelectedImage() throws Exception {
        CreatePosterActivity editor = open();
        File file = halves(editor);
        editor.onActivityResult(1011, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImageSticker image = (ImageSticker) editor.currentSticker;
        assertEquals(file.getPath(), image.getFilePath());
        // The spacing tab button mirrors the image: pixel 0, 10 must be blue and 39, 10 red
        // afterwards.
        editor.binding.stickerEdit.spacingTabButton.performClick();
        Bitmap flipped = AppHelper.drawableToBitmap(image.getDrawable());
        assertEquals(Color.BLUE, flipped.getPixel(0, 10));
        assertEquals(Color.RED, flipped.getPixel(39, 10));
    }

    @Test
    public void redoFlipsTheImageAgain() throws Exception {
        CreatePosterActivity editor = open();
        editor.onActivityResult(1011, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(halves(editor))));
        ImageSticker image = (ImageSticker) editor.currentSticker;
        editor.binding.stickerEdit.spacingTabButton.performClick();
        // Undo restores the left edge to red; redo must mirror it again rather than leave it as it
        // was.
        editor.binding.btnUndo.performClick();
        assertEquals(Color.RED, AppHelper.drawableToBitmap(image.getDrawable()).getPixel(0, 10));
        editor.binding.btnRedo.performClick();
        assertEquals(Color.BLUE, AppHelper.drawableToBitmap(image.getDrawable()).getPixel(0, 10));
    }

    /** The template's font installed, as the fonts screen installs one. */
    private static File monoFont() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Copies the font file into the app's "fonts" graphics directory and adds its database row
        // only if absent, under the key "dejavu sans mono".
        File mono = new File(AppHelper.getGraphicsDir(app, "fonts"), "dejavusansmono.ttf");
        Files.copy(Paths.get("stubs/media/dejavusansmono.ttf"), mono.toPath(), StandardCopyOption.REPLACE_EXISTING);
        new DatabaseHelper(app).insertFontIfAbsent("{\"name\":\"DejaVu Sans Mono\",\"font_file\":\"fonts/dejavusansmono.ttf\"}", "dejavu sans mono");
        return mono;
    }

    @Test
    public void aFontFromTheFontsScreenOrThePanelListGoesOnTheSelectedText() throws Exception {
        File mono = monoFont(), dir = mono.getParentFile();
        CreatePosterActivity editor = open();
        TextSticker text = tappedText(editor);
        click(editor, R.id.lay_fonts_control);
        RecyclerView list = editor.binding.txtEdit.fontRecyclerView;
        // The list holds the installed font and the "Get More" entry; picking the font sets the
        // text's family to the file's absolute path.
        assertEquals(2, list.getAdapter().getItemCount()); // the font and "Get More"
        ((FontListAdapter.FontViewHolder) AppRun.item(list, 0)).binding.layItem.performClick();
        assertEquals(mono.getAbsolutePath(), text.getFontFamily());
        assertTrue(text.getTypeface() != Typeface.DEFAULT);
        ((FontListAdapter.FontViewHolder) AppRun.item(list, 1)).binding.layItem.performClick(); // opens the fonts screen
        assertEquals(mono.getAbsolutePath(), text.getFontFamily());

        File other = new File(dir, "MyFont.ttf");
        Files.copy(mono.toPath(), other.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // A font file handed back under request code 1000000 is applied; undo returns to the
        // earlier installed font.
        editor.onActivityResult(1000000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        assertEquals(other.getAbsolutePath(), text.getFontFamily());
        editor.binding.btnUndo.performClick();
        assertEquals(mono.getAbsolutePath(), text(editor, "Good Morning").getFontFamily());
    }

    @Test
    public void aTemplateTextWhoseFontIsMissingGetsTheDefaultFontAfterOneThatFoundItsFont() throws Exception {
        monoFont();
        JsonArray layers = server.data().getAsJsonArray("templates").get(0).getAsJsonObject().getAsJsonArray("text_json");
        // The copy is added after "Good Morning", so its missing font is resolved after a text
        // whose font was found.
        JsonObject layer = layers.get(0).getAsJsonObject().deepCopy(); // after "Good Morning", whose font is installed
        layer.addProperty("text", "Chai");
        layer.addProperty("fontPath", "missing.ttf");
        layer.addProperty("yPos", 400);
        layers.add(layer);
        CreatePosterActivity editor = open();
        assertTrue(AppRun.waitFor(() -> text(editor, "Chai") != null, 5000));
        assertTrue(text(editor, "Good Morning").getFontFamily().endsWith("dejavusansmono.ttf"));
        // The missing font must fall back to "default" and not take the font of the text before
        // it.
        assertEquals("default", text(editor, "Chai").getFontFamily());
    }

    @Test
    public void aGalleryPhotoCroppedFillsTheEmptySlot() throws Exception {
        emptySlot();
        CreatePosterActivity editor = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StickerView slot = (StickerView) editor.binding.relMainImage.getChildAt(0);
        // The slot's first child is its add placeholder, whose click starts the gallery for a
        // result.
        slot.getChildAt(0).performClick(); // the slot's "add" placeholder
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        editor.onActivityResult(gallery.requestCode, Activity.RESULT_OK, picked("green.png"));
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // Handing back the gallery photo must start the crop screen for a result within 5 s.
        assertTrue(AppRun.waitFor(() -> (crop[0] = shadowOf(editor).getNextStartedActivityForResult()) != null, 5000));
        Uri out = UCrop.getOutput(crop[0].intent); // the crop screen writes the slot's part of the photo there
        // The crop screen's output is written here, then its RESULT_OK is passed back with that
        // output Uri; the slot must then hold one image sticker.
        Files.copy(Paths.get("stubs/media/img/green.png"), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
        editor.onActivityResult(crop[0].requestCode, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        assertEquals(1, slot.getStickerCount());
        assertTrue(slot.getStickers().get(0) instanceof ImageSticker);
    }

    @Test
    public void aLogoAShapeAndTextArtEachBecomeASticker() throws Exception {
        CreatePosterActivity editor = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        int count = editor.binding.centerRel.getStickerCount();
        // Image, shapes and text art buttons are pressed in turn, each followed by the matching
        // file handed back under 1011, as the pickers return one.
        View[] buttons = {editor.binding.lnrMain.btnAddImage, editor.binding.lnrMain.btnShapes, editor.binding.lnrMain.btnTextArt};
        String[] files = {"logo.png", "shape.png", "orange.png"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent result = picked(files[i]); // what AddLogoActivity and StickerActivity hand back
            editor.onActivityResult(1011, Activity.RESULT_OK, result);
            // Each result must add one sticker and make it the current one with the returned file.
            assertEquals(++count, editor.binding.centerRel.getStickerCount());
            assertEquals(result.getData().getPath(), ((ImageSticker) editor.currentSticker).getFilePath());
        }
    }

    @Test
    public void theRotationAndZoomBarsTurnAndScaleTheTappedImage() throws Exception {
        CreatePosterActivity editor = open();
        Sticker image = editor.binding.centerRel.getStickers().get(0);
        assertTrue(image instanceof ImageSticker);
        drag(editor, image, 0, 0);
        float scale = image.getCurrentScale();
        click(editor, R.id.lay_sticker_rotation);
        // Progress 210 turns the image to 30 degrees; a zoom progress of 60 then scales it by 1.05
        // while the rotation stays 30.
        editor.binding.stickerEdit.rotationSeekBar.setProgress(180 + 30);
        assertEquals(30, image.getRotation(), 0.5f);
        click(editor, R.id.lay_sticker_Zoom);
        editor.binding.stickerEdit.zoomSeekBar.setProgress(60);
        assertEquals(scale * 1.05f, image.getCurrentScale(), 0.01f);
        assertEquals(30, image.getRotation(), 0.5f);
    }

    /** A finger slid along a seek bar to a fraction of its track. */
    private static void slide(SeekBar bar, float fraction) {
        shadowOf(Looper.getMainLooper()).idle();
        // The touch x lies the given fraction along the track between the paddings: width 500 with
        // 50 px padding each side and fraction 0.4 gives 50 + 0.4 x 400 = 210.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void backgroundBlurAndTheOverlayEffect() throws Exception {
        CreatePosterActivity editor = open();
        // The red and blue halves become the background, so the blur must mix both colours at the
        // centre pixel (20, 10), on the blue side of the seam.
        editor.onActivityResult(1010, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(halves(editor))));
        editor.binding.lnrMain.btnBlur.performClick();
        assertEquals(View.VISIBLE, editor.binding.blur.main.getVisibility());
        slide(editor.binding.blur.skBlurOpacity, 0.4f);
        assertEquals("40", editor.binding.blur.tvBlurOpacity.getText().toString());
        Bitmap blurred = AppHelper.drawableToBitmap(editor.binding.backgroundImg.getDrawable());
        int edge = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        assertTrue("red and blue mixed at the seam", Color.red(edge) > 0 && Color.blue(edge) > 0);
        // Back closes the blur panel before the effect panel is opened.
        editor.getOnBackPressedDispatcher().onBackPressed();
        editor.binding.lnrMain.btnEffect.performClick();
        assertEquals(View.VISIBLE, editor.binding.effect.layoutEffectContainer.getVisibility());
        // Row 1 of the overlay list downloads an overlay into transImg; its opacity bar at 60 %
        // must set the overlay's alpha to 0.6.
        tapRow(editor.binding.effect.overlayRecycle, 1);
        assertTrue("overlay o1 downloaded", AppRun.waitFor(() -> editor.binding.transImg.getDrawable() != null, 5000));
        assertEquals(View.VISIBLE, editor.binding.transImg.getVisibility());
        editor.binding.effect.txtEffect.performClick();
        slide(editor.binding.effect.skOverlayOpacity, 0.6f);
        assertEquals(0.6f, editor.binding.transImg.getAlpha(), 0.01f);
    }
}
