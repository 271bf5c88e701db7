/*
 * Robolectric tests for the two pages of the dashboard's my-designs tab: drafts stored through
 * DatabaseHelper on page 0, and image files in AppHelper.posterDcimDir on page 1. setUp grants
 * READ_MEDIA_IMAGES and empties the posters folder. Each test seeds the database or the folder
 * before calling page(), because a page loads when it is shown. page() taps the bottom tab, moves
 * the view pager, and waits for the resumed child fragment of the matching type to hide its
 * progress bar. Delete checks go through confirmDelete, which presses the delete button of the
 * latest dialog.
 */
package com.jallezo.brandpost.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.adapter.MyDesignAdapter;
import com.jallezo.brandpost.binding.MyPostFragmentBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.SavedPosterEditViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import server.StubServer;

/** The my-designs tab: saved drafts from the database, saved images from the posters folder, open, delete, the empty views. */
@RunWith(RobolectricTestRunner.class)
public class MyDesignsTest {

    private StubServer server;
    /**
     * Set by page(). The empty saved-images test reads it afterwards to see which dashboard frame
     * is visible.
     */
    private DashBroadActivity dash;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        // Granted before any tab opens, so the saved-images page can list the posters folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The posters folder is a path fixed at class load, so other tests' saved posters may stand in it.
        File[] left = new File(AppHelper.posterDcimDir).listFiles();
        // listFiles answers null when the folder does not exist, hence the guard. Only files
        // directly in the folder are removed.
        if (left != null) for (File f : left) f.delete();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the tab and answers the binding of the page at a position once it has loaded. */
    private MyPostFragmentBinding page(int position) throws Exception {
        dash = AppRun.dashboard();
        dash.binding.bottom.lnrMypost.performClick();
        assertEquals(View.VISIBLE, dash.binding.framelayoutMypost.getVisibility());
        PostTabsFragment tabs = dash.myDesignFragment;
        assertTrue(AppRun.waitFor(() -> tabs.binding != null, 5000));
        tabs.binding.viewpager.setCurrentItem(position);
        // A one-element array lets the lambda below hand back the fragment it finds.
        Fragment[] shown = new Fragment[1];
        assertTrue(AppRun.waitFor(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments())
                if (f.isResumed() && (position == 0 ? f instanceof MyDesignFragment : f instanceof DesignsFragment)) shown[0] = f;
            return shown[0] != null;
        }, 5000));
        MyPostFragmentBinding b = position == 0 ? ((MyDesignFragment) shown[0]).binding : ((DesignsFragment) shown[0]).binding;
        // Both page types share MyPostFragmentBinding, and a GONE progress bar marks that the page
        // has finished loading.
        assertTrue(AppRun.waitFor(() -> b.progressBar.getVisibility() == View.GONE, 5000));
        return b;
    }

    private static void confirmDelete() {
        // Presses the delete button of the latest recorded dialog, which is the confirmation the
        // delete icon opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
    }

    @Test
    public void savedDraftOpensInTheEditorAndDeletingItEmptiesTheList() throws Exception {
        // The draft's main and image paths both point at a real temp file, so deleting the draft
        // can be seen to remove the file as well.
        File image = File.createTempFile("draft", ".png");
        ImageLayer draft = new ImageLayer();
        draft.setData("{\"id\":\"t1\"}");
        draft.setMainPath(image.getPath());
        draft.setImagePath(image.getPath());
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertSavedPoster(draft);
        MyPostFragmentBinding b = page(0);
        assertEquals(1, b.rvMypost.getAdapter().getItemCount());
        MyDesignAdapter.SavedPosterViewHolder row = AppRun.item(b.rvMypost, 0);
        row.itemView.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(SavedPosterEditViewActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the draft's data as a string that contains the image path.
        assertTrue(next.getStringExtra("data").contains(image.getPath()));

        // Reuses the holder captured before the editor opened. Deleting removes the database row
        // and the file, and shows the empty view.
        row.binding.imgDelete.performClick();
        confirmDelete();
        assertEquals(0, db.getAllSavedPosters().size());
        assertFalse(image.exists());
        assertEquals(View.VISIBLE, b.lnrNoimage.getVisibility());
    }

    @Test
    public void noDraftsOffersToCreateAPoster() throws Exception {
        MyPostFragmentBinding b = page(0);
        assertEquals(View.VISIBLE, b.lnrNoimage.getVisibility());
        // Tapping the empty drafts view opens the poster categories and sets the static
        // templateType to "1".
        b.lnrNoimage.performClick();
        assertEquals(NewTabCategoryPosterActivity.class.getName(), AppRun.awaitStarted().getComponent().getClassName());
        assertEquals("1", AppHelper.templateType);
    }

    @Test
    public void savedImageOpensAndDeletingItEmptiesTheList() throws Exception {
        File dir = new File(AppHelper.posterDcimDir);
        dir.mkdirs();
        File saved = new File(dir, "poster_1.png");
        // Copies a stub image into the posters folder as poster_1.png, so page 1 lists exactly one
        // saved image.
        Files.copy(Path.of("stubs/media/img/blue.png"), saved.toPath());
        MyPostFragmentBinding b = page(1);
        assertEquals(1, b.rvMypost.getAdapter().getItemCount());
        AppRun.item(b.rvMypost, 0).itemView.performClick();
        Intent next = AppRun.awaitStarted();
        assertEquals(ImageSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), next.getStringExtra("filepath"));

        AppRun.item(b.rvMypost, 0).itemView.findViewById(R.id.img_delete).performClick();
        confirmDelete();
        assertFalse(saved.exists());
        // The empty view appears after a reload, so it is polled for instead of read once.
        assertTrue(AppRun.waitFor(() -> b.lnrNoimage.getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void noSavedImagesLeadsBackHome() throws Exception {
        MyPostFragmentBinding b = page(1);
        assertEquals(View.VISIBLE, b.lnrNoimage.getVisibility());
        // On the saved-images page the empty view switches the dashboard back to its home frame
        // and hides the my-designs frame.
        b.lnrNoimage.performClick();
        assertEquals(View.VISIBLE, dash.binding.framelayoutHome.getVisibility());
        assertEquals(View.GONE, dash.binding.framelayoutMypost.getVisibility());
    }
}
