package com.jallezo.brandpost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.poster.activity.CreatePosterActivity;
import com.jallezo.brandpost.poster.activity.NewPosterEditViewActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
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

    @After
    public void tearDown() {
        // Each test starts its own server; stopping it here frees the port for the next test.
        server.stop();
    }

    @Test
    public void designYourOwnOpensTheEditorWithTheTemplate() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        AppRun.loggedIn();
        SelectCustomPostActivity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectCustomPostActivity.class));
        assertTrue(AppRun.waitFor(() -> select.binding.rvGeneralCate.getChildCount() > 0, 10000));
        tapFirst(select.binding.rvGeneralCate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent[] next = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        assertEquals(CustomPostActivity.class.getName(), next[0].getComponent().getClassName());
        CustomPostActivity editor = AppRun.open(next[0]);
        // Stickers on the canvas show the template has been preloaded.
        assertTrue(AppRun.waitFor(() -> editor.binding.centerRel.getStickers().size() > 0, 10000));
        // Granted after opening, so the save below is not held up by a permission request.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.binding.btnSave.performClick();
        // Without a background the save stops with this toast and opens no screen.
        assertEquals("Please add background image", ShadowToast.getTextOfLatestToast());
        editor.binding.bottom.btnBackgroundcolor.performClick();
        // Choosing the first colour gives the post its background, so the second save goes
        // through.
        tapFirst(editor.binding.rvTextColor);
        editor.binding.btnSave.performClick();
        assertSaved(editor);
    }

    @Test
    public void aPosterWithoutItsFrameOpensTheFrameEditor() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        AppRun.loggedIn();
        SelectPosterActivity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectPosterActivity.class)
                .putExtra("title", "daily").putExtra("categoryId", "p1").putExtra("type", 1000).putExtra("is_frame_show", 0));
        assertTrue(AppRun.waitFor(() -> select.binding.rvBg.getChildCount() > 0, 10000));
        select.binding.rvBg.getChildAt(0).performClick();
        select.binding.txtNext.performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent[] next = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null, 10000));
        assertEquals(CustomPostWithFrameActivity.class.getName(), next[0].getComponent().getClassName());
        CustomPostWithFrameActivity editor = AppRun.open(next[0]);
        assertTrue(AppRun.waitFor(() -> editor.binding.centerRel.getStickers().size() > 0, 10000));
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.binding.btnSave.performClick();
        assertSaved(editor);
    }

    /** A poster of a category shown with its frame, tapped: the preview screen it opens (the template saved for it). */
    private static Intent posterWithItsFrame() throws Exception {
        AppRun.loggedIn();
        SelectPosterActivity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectPosterActivity.class)
                .putExtra("title", "daily").putExtra("categoryId", "p1").putExtra("type", 1000).putExtra("is_frame_show", 1));
        assertTrue(AppRun.waitFor(() -> select.binding.rvBg.getChildCount() > 0, 10000));
        select.binding.rvBg.getChildAt(0).performClick();
        // With the frame shown, the tap itself opens the preview; Next is not pressed.
        return AppRun.awaitStarted();
    }

    /** The preview's edit button loads the template and opens the poster editor with the downloaded frame. */
    private static void editOpensThePosterEditor(PosterEditViewActivity preview) {
        preview.findViewById(R.id.rel_bottom).performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(CreatePosterActivity.class.getName(), next.getComponent().getClassName());
        // Only the end of the path is checked; the directory depends on the app's storage.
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
        // Run for the template it saves; the preview intent it returns is not opened.
        posterWithItsFrame();
        PaymentActivity pay = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("isReward", true).putExtra("type", 2));
        while (AppRun.nextStarted() != null) ;
        // Called directly, without a payment. The screens PaymentActivity started while opening
        // were drained first, so the next started one comes from this call.
        pay.navigateAfterPurchase();
        // nextStarted without waiting: the screen is expected to start during the call.
        Intent next = AppRun.nextStarted();
        assertEquals(NewPosterEditViewActivity.class.getName(), next.getComponent().getClassName());
        editOpensThePosterEditor(AppRun.open(next));
    }

    /** The save screen opened with the written post, which My Designs lists. */
    private static void assertSaved(Activity editor) {
        Intent saved = AppRun.awaitStarted();
        assertEquals(ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("filepath")).length() > 0);
        // Each test starts with an empty database, so the only saved poster is at index 0.
        assertEquals(saved.getStringExtra("filepath"), new DatabaseHelper(editor).getAllSavedPosters().get(0).getImagePath());
    }

    /** A tap on a list's first item, for lists that take taps through an item touch listener. */
    private static void tapFirst(RecyclerView list) {
        View first = list.getChildAt(0);
        // Down and up at the child's top-left corner, which the item touch listener reads as a tap
        // on that item.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, first.getX(), first.getY(), 0));
    }
}
