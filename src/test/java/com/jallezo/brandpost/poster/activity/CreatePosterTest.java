package com.jallezo.brandpost.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.text.TextSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import server.StubServer;

/** The poster editor: a template opened as SelectPosterActivity opens it, then edited. */
@RunWith(RobolectricTestRunner.class)
public class CreatePosterTest {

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
        for (String[] f : new String[][] {{".images", "blue.png"}, {".images", "frame.png"}, {".Stickers", "yellow.png"}})
            Files.copy(Paths.get("stubs/media/img", f[1]), new File(AppHelper.getDirectoryPath(app, f[0]), f[1]).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        PosterTemplate2 t1 = new Gson().fromJson(server.data().getAsJsonArray("templates").get(0), PosterTemplate2.class);
        AppHelper.putPrefString(app, "poster", new Gson().toJson(t1));
        CreatePosterActivity editor = AppRun.open(new Intent(app, CreatePosterActivity.class).putExtra("isposter", true)
                .putExtra("isposterbyfestival", true).putExtra("profile_type", 1)
                .putExtra("filepath", AppHelper.getDirectoryPath(app, ".images") + "/blue.png")
                .putExtra("frameImage", AppHelper.getDirectoryPath(app, ".images") + "/frame.png"));
        assertTrue("layers laid out", AppRun.waitFor(() -> editor.binding.centerRel.getStickerCount() >= 2, 10000));
        return editor;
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
    }
}
