/*
 * Drives the app's image tools under Robolectric with native graphics: the crop screen, the
 * eraser, shape crop, colour picking, political stickers and logos, and the text colour dialog of
 * the poster editor. Most tests build a small bitmap that is red on its left half and blue on its
 * right, hand it over through AppHelper.cachedBitmap or a file Uri, act through clicks and
 * synthetic touches, then read back the result Uri, a pixel colour or a static field. Tests that
 * need the network call serve() first and edit the stub server's JSON before opening the screen,
 * and tearDown stops the server only if one was started.
 */
package com.jallezo.brandpost.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.PickColorActivity;
import com.jallezo.brandpost.activity.PoliticalStickerActivity;
import com.jallezo.brandpost.category.CategoryPosterFragment;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.poster.activity.CreatePosterActivity;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.jallezo.brandpost.poster.zoomview.ZoomImageView;
import com.jallezo.brandpost.profile.SelectPoliticalLogoActivity;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;
import com.welrovo.PaymentActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StubServer;

/** The image tools the editors and profile forms open: each returns an image or colour the test reads back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp") // the screens' generated layouts stack every view
public class ImageToolsTest {

    /**
     * The application context every test uses for cache files, preferences, intents and decoding
     * results.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never call serve(), which is why tearDown checks it before
     * stopping.
     */
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private void serve() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
    }

    /** A w x h image, red on its left half and blue on its right. */
    private static Bitmap image(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // eraseColor paints the whole bitmap red, then columns from w / 2 onward are overwritten
        // blue; for w = 200, columns 0 to 99 stay red and 100 to 199 turn blue.
        for (int x = w / 2; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, Color.BLUE);
        return b;
    }

    private <T extends Activity> T open(Class<T> type, Intent extras) throws Exception {
        // setClass fills in the component, so AppRun.open can load the activity class by name
        // while the caller's extras and data stay on the intent.
        return AppRun.open(extras.setClass(app, type));
    }

    /** Clicks the view and answers the image whose Uri came back as the result's data. */
    private static Bitmap result(Activity screen, int doneId) {
        View view = screen.findViewById(doneId);
        view.performClick();
        // Clicking the done view must finish the screen with RESULT_OK; the Uri in the result
        // intent's data is then decoded with AppHelper.decodeUriBitmap.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Uri uri = shadowOf(screen).getResultIntent().getData();
        return AppHelper.decodeUriBitmap(screen, uri);
    }

    private static void draw(View view) {
        // Runs one draw pass of the view onto an offscreen bitmap of its own laid-out size; the
        // crop tests do this before taking the result.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime and the meta state is 0; the event
        // goes straight to the view, so x and y are in that view's coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void cropKeepsTheStickersProportions() throws Exception {
        File file = new File(app.getCacheDir(), "sticker.png");
        AppHelper.saveBitmapToFile(image(200, 100), file);
        // The design size and busy flag are set before the crop screen opens, because the screen
        // reads them when it starts.
        AppHelper.designWidth = 50;
        AppHelper.designHeight = 50;
        AppHelper.isBusy = true;
        CropActivity crop = open(CropActivity.class, new Intent().setData(Uri.fromFile(file)));
        draw(crop.findViewById(R.id.cropImageView));
        Bitmap out = result(crop, R.id.buttonDone);
        // Worked numbers: the 200 x 100 source comes back as a 100 x 100 square; red at x = 1 and
        // blue at x = 98 show it spans both halves, which fits a full-height square centred on the
        // colour boundary (source columns 50 to 149).
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        assertEquals(Color.RED, out.getPixel(1, 50));
        assertEquals(Color.BLUE, out.getPixel(98, 50));
    }

    @Test
    public void frameSlotCropTakesTheSlotsRatioAndTheSizeCapIntoTheGivenFile() throws Exception {
        File src = new File(app.getCacheDir(), "slot.png"), dst = new File(app.getCacheDir(), "scv.png");
        AppHelper.saveBitmapToFile(image(300, 100), src);
        // Starting UCrop from a plain activity only queues the crop intent, with a 1:1 ratio and a
        // 60 x 60 cap; AppRun.nextStarted then hands that intent to AppRun.open, which runs
        // CropActivity.
        UCrop.of(Uri.fromFile(src), Uri.fromFile(dst)).withAspectRatio(100, 100).withMaxResultSize(60, 60)
                .start(Robolectric.buildActivity(Activity.class).setup().get());
        CropActivity crop = AppRun.open(AppRun.nextStarted());
        draw(crop.findViewById(R.id.cropImageView));
        Bitmap out = result(crop, R.id.buttonDone);
        // The result must be written to the destination Uri given to UCrop, and the 300 x 100
        // source must come back as a 60 x 60 square.
        assertEquals(Uri.fromFile(dst), shadowOf(crop).getResultIntent().getData());
        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
    }

    @Test
    public void eraserClearsAlongTheStrokeOnly() throws Exception {
        // The eraser takes its image from AppHelper.cachedBitmap, so the image is set before the
        // screen opens.
        AppHelper.cachedBitmap = image(100, 100);
        EraserActivity eraser = open(EraserActivity.class, new Intent().putExtra("is_editor", true));
        View view = eraser.findViewById(R.id.drawingImageView);
        float[] from = {10, 50, 90, 50};
        ((android.widget.ImageView) view).getImageMatrix().mapPoints(from);
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(view, MotionEvent.ACTION_MOVE, from[2], from[3]);
        touch(view, MotionEvent.ACTION_UP, from[2], from[3]);
        Bitmap out = result(eraser, R.id.shareBtn);
        // The stroke passes through (50,50), which must now be fully transparent, while (20,5), 45
        // pixels above the stroke, must still be red.
        assertEquals(0, Color.alpha(out.getPixel(50, 50)));
        assertEquals(Color.RED, out.getPixel(20, 5));
    }

    @Test
    public void autoEraseClearsTheTappedColourAndUndoBringsItBack() throws Exception {
        AppHelper.cachedBitmap = image(100, 100);
        EraserActivity eraser = open(EraserActivity.class, new Intent());
        android.widget.ImageView view = eraser.findViewById(R.id.drawingImageView);
        eraser.findViewById(R.id.btn_auto).performClick();
        // The tap point (75,50) lies in the blue half; it is mapped into view coordinates the same
        // way as the eraser stroke.
        float[] p = {75, 50};
        view.getImageMatrix().mapPoints(p);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        // The blue corner (99,0) is far from the tap yet turns transparent, while the red corner
        // (0,0) stays, so the auto tool clears by colour.
        assertEquals(0, Color.alpha(shown.getPixel(99, 0)));
        assertEquals(Color.RED, shown.getPixel(0, 0));
        eraser.findViewById(R.id.undoBtn).performClick();
        // After undo, the image returned through the share button has blue back at (99,0).
        assertEquals(Color.BLUE, result(eraser, R.id.shareBtn).getPixel(99, 0));
    }

    @Test
    public void shapeCropKeepsOnlyTheInsideOfTheServersShapeAndAPremiumOneAsksForAPurchase() throws Exception {
        serve();
        // A copy of the server's first shape marked is_premium 1 is appended, so the list shows
        // the free shape at position 0 and the premium copy at position 1.
        JsonObject premium = server.data().getAsJsonArray("shapes").get(0).getAsJsonObject().deepCopy();
        premium.addProperty("is_premium", 1);
        server.data().getAsJsonArray("shapes").add(premium);
        AppHelper.cachedBitmap = image(100, 100);
        ShapeCropActivity shape = open(ShapeCropActivity.class, new Intent());
        RecyclerView list = shape.findViewById(R.id.rv_shapecrop);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 10000));
        tap(list.getChildAt(1));
        // Tapping the premium shape must start PaymentActivity.
        assertEquals(PaymentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        tap(list.getChildAt(0));
        ZoomImageView view = shape.findViewById(R.id.image);
        // The shape reaches the view only after the tap, so the test waits until the view holds
        // one.
        assertTrue(AppRun.waitFor(() -> view.shape != null, 10000));
        Bitmap out = result(shape, R.id.buttonDone);
        // Worked numbers: the square image is fitted to the output's height and centred, so for a
        // 300 x 200 output left = 50 and side = 200; red is checked at a quarter of the image's
        // width, blue at three quarters, and the top-left corner of the image must be transparent.
        int left = (out.getWidth() - out.getHeight()) / 2, side = out.getHeight(); // the image, fitted into the view
        assertEquals(Color.RED, out.getPixel(left + side / 4, side / 2));
        assertEquals(0, Color.alpha(out.getPixel(left + 1, 0)));
        assertEquals(Color.BLUE, out.getPixel(left + side * 3 / 4, side / 2));
    }

    @Test
    public void withoutShapesTheShapeCropShowsTheErrorAndRetryFetchesThemAgain() throws Exception {
        serve();
        // The shapes array is removed from the stub data so the first fetch returns none, and is
        // kept to be put back before the retry.
        JsonArray shapes = server.data().remove("shapes").getAsJsonArray();
        AppHelper.cachedBitmap = image(10, 10);
        ShapeCropActivity shape = open(ShapeCropActivity.class, new Intent());
        View error = shape.findViewById(R.id.btn_refresh);
        assertTrue(AppRun.waitFor(error::isShown, 10000));
        server.data().add("shapes", shapes);
        error.performClick();
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) shape.findViewById(R.id.rv_shapecrop)).getChildCount() == 1, 10000));
        // Once the retry has filled the list with the one shape, the error view must be hidden
        // again.
        assertTrue(!error.isShown());
    }

    @Test
    public void pickColorHandsBackTheTouchedPixel() throws Exception {
        AppHelper.cachedBitmap = image(100, 100);
        PickColorActivity pick = open(PickColorActivity.class, new Intent());
        // The touch lands at view point (80,30), which the assertions expect to fall on the blue
        // half.
        touch(pick.binding.imgBase, MotionEvent.ACTION_DOWN, 80, 30);
        assertEquals("Color Code : #0000FF", ((TextView) pick.findViewById(R.id.txt_colorcode)).getText().toString());
        pick.binding.imgDone.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picked colour is read back from AppHelper.pendingCount once done is clicked.
        assertEquals(Color.BLUE, AppHelper.pendingCount);
    }

    @Test
    public void politicalStickersListThePartiesAndReturnThePickedSticker() throws Exception {
        serve();
        // One free logo in category pp1 is enough to give the sticker tab an item to pick.
        logos(1);
        PoliticalStickerActivity stickers = open(PoliticalStickerActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> stickers.binding.viewpager.getAdapter() != null, 10000));
        assertEquals("People's Party", stickers.binding.viewpager.getAdapter().getPageTitle(1).toString());
        // Loading the parties must also store the category list in the political_party_category
        // preference, including pp1.
        assertTrue(AppHelper.getMainStringPref(app, "political_party_category").contains("pp1"));
        ((ViewGroup) stickers.binding.tabCategory.getChildAt(0)).getChildAt(1).performClick();
        CategoryPosterFragment[] tab = new CategoryPosterFragment[1];
        // A lambda cannot assign a local variable, so the fragment is captured in a one-element
        // array; the wait ends once any CategoryPosterFragment shows at least one item.
        assertTrue(AppRun.waitFor(() -> stickers.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CategoryPosterFragment
                && (tab[0] = (CategoryPosterFragment) f).binding.rvBg.getChildCount() > 0), 10000));
        tap(tab[0].binding.rvBg.getChildAt(0));
        assertTrue(AppRun.waitFor(stickers::isFinishing, 10000));
        // The returned sticker is compared by width with the stub image decoded straight from
        // disk.
        assertEquals(party().getWidth(), AppHelper.decodeUriBitmap(app, shadowOf(stickers).getResultIntent().getData()).getWidth());
    }

    @Test
    public void aColourPickedInTheDialogColoursTheSelectedText() throws Exception {
        serve();
        // The editor loads its template from the poster preference, so the server's first template
        // is stored there before the screen opens.
        AppHelper.putPrefString(app, "poster", server.data().getAsJsonArray("templates").get(0).toString());
        CreatePosterActivity editor = open(CreatePosterActivity.class, new Intent().putExtra("isposter", true).putExtra("profile_type", 1));
        StickerView canvas = editor.binding.centerRel;
        assertTrue(AppRun.waitFor(() -> canvas.getStickers().stream().anyMatch(s -> s instanceof TextSticker), 10000));
        TextSticker text = (TextSticker) canvas.getStickers().stream().filter(s -> s instanceof TextSticker).findFirst().get();
        PointF c = new PointF();
        // computeCenter gives the sticker's centre in canvas coordinates; a down and up there
        // selects that text, so the colour button acts on it.
        text.computeCenter(c, new float[2], new float[2]);
        touch(canvas, MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(canvas, MotionEvent.ACTION_UP, c.x, c.y);
        editor.findViewById(R.id.btnEditControlColor_text).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText hex = picker.findViewById(R.id.hexVal);
        hex.setText("#00FF00");
        // The hex value is applied when the field receives IME done; the positive button then
        // confirms it, and idling the main looper runs any posted work before the colour is
        // checked.
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, text.getTextColor());
    }

    /** Party pp1's logos on the server, free then premium. */
    private void logos(int count) {
        // The loop index doubles as the premium flag, so logos(2) adds a free logo then a premium
        // one, both in category pp1 with the same image_url.
        for (int premium = 0; premium < count; premium++) {
            JsonObject logo = new JsonObject();
            logo.addProperty("category_id", "pp1");
            logo.addProperty("image_url", "img/party.png");
            logo.addProperty("is_premium", premium);
            server.data().getAsJsonArray("items").add(logo);
        }
    }

    private static Bitmap party() throws Exception {
        // Decodes the stub media file directly, so its size can be compared with the image a
        // screen returns.
        return BitmapFactory.decodeStream(new java.io.FileInputStream("stubs/media/img/party.png"));
    }

    @Test
    public void partyLogoIsFetchedAndReturnedButAPremiumOneAsksForAPurchase() throws Exception {
        serve();
        logos(2);
        SelectPoliticalLogoActivity picker = open(SelectPoliticalLogoActivity.class, new Intent().putExtra("categoryId", "pp1"));
        RecyclerView list = picker.binding.rvBg;
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 10000));
        // The second item is the premium logo and must start PaymentActivity; the free first item
        // then finishes the screen with the image.
        tap(list.getChildAt(1));
        assertEquals(PaymentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        tap(list.getChildAt(0));
        assertTrue(AppRun.waitFor(picker::isFinishing, 10000));
        Bitmap got = AppHelper.decodeUriBitmap(app, shadowOf(picker).getResultIntent().getData());
        assertEquals(party().getWidth(), got.getWidth());
    }

    private static void tap(View item) {
        View list = (View) item.getParent();
        // The centre of the item is computed from its bounds in the parent and sent to the parent
        // list, so the list's own touch handling sees a tap; an item at left 0, width 200, top
        // 300, height 100 is tapped at (100, 350).
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }
}
