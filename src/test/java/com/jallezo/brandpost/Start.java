package com.jallezo.brandpost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * The start command (README): runs the app from its launcher entry under Robolectric, the host, against the stubs
 * server, follows the screens it opens, prints each screen's visible texts and saves a PNG of each under
 * target/screens/. Not part of the test run; `mvn -B test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        AppRun.freshStart();
        StubServer server = AppRun.startServer();
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // At most five screens. The loop stops early when a screen starts nothing.
            for (int screen = 1; intent != null && screen <= 5; screen++) {
                Activity activity = AppRun.open(intent);
                Intent[] next = new Intent[1];
                // A timeout does not fail the run; the screen is still printed, and then nothing
                // follows it.
                AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null || ShadowDialog.getLatestDialog() != null, 8000);
                show(screen, activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog may come from an earlier screen; only one still showing is
                // printed again.
                if (dialog != null && dialog.isShowing()) show(screen, "dialog", dialog.getWindow().getDecorView());
                intent = next[0];
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int screen, String name, View root) throws Exception {
        System.out.println("== screen " + screen + ": " + name);
        for (String text : AppRun.visibleTexts(root)) System.out.println("   " + text);
        // A root not yet laid out has zero size, and createBitmap rejects that, so only its texts
        // are printed.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named like "2-DashBroadActivity.png"; a screen of the same number and name
        // overwrites the earlier file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
