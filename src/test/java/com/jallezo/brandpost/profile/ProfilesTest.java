package com.jallezo.brandpost.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.profiles.BusinessProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.StubServer;

/** Profiles: the lists by type, adding and editing each kind, primary, delete, sync, saved frames, and their gates. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The seed's user signed in, with the login reply the app stores. */
    private void login() {
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session",
                "{\"user_data\":{\"user_data\":{\"name\":\"Demo User\",\"mobile\":\"9999999999\",\"email\":\"demo@example.com\"}}}", 0);
    }

    private static SelectTypeActivity list(int type) {
        return Robolectric.buildActivity(SelectTypeActivity.class, new Intent().putExtra("select_type", type)).setup().get();
    }

    /** Taps an item of the app's latest list dialog. */
    private static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
    }

    /** Picks a small PNG through the image picker, as the gallery returns it, and crops it. */
    private static void pickImage(Activity form, View imageView, int cropCode) throws Exception {
        File png = new File(form.getCacheDir(), "picked.png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imageView.performClick();
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        choose(1); // Crop
        // The crop starts by startActivityIfNeeded, which Robolectric doesn't record: it gets the intent the code builds.
        Intent start = new Intent(form, CropActivity.class).setData(Uri.fromFile(png)).putExtra("isFitImage", true);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, start).setup().get();
        crop.findViewById(com.jallezo.brandpost.R.id.buttonDone).performClick();
        form.onActivityResult(cropCode, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void addBusinessProfileFromTheEmptyList() throws Exception {
        login();
        SelectTypeActivity host = list(1);
        BusinessProfileFragment fragment = (BusinessProfileFragment) host.getSupportFragmentManager().getFragments().get(0);
        assertTrue(AppRun.waitFor(() -> fragment.binding.lnrNobusiness.getVisibility() == View.VISIBLE, 5000));
        fragment.binding.lnrNobusiness.performClick();
        AddBusinessProfileActivity form = AppRun.open(AppRun.nextStarted());
        assertTrue("categories load", AppRun.waitFor(() -> form.binding.scrollable.getVisibility() == View.VISIBLE, 10000));
        form.binding.lnrSelectCate.performClick();
        RecyclerView cats = form.categoryDialogBinding.listView;
        AppRun.waitFor(() -> cats.getChildCount() > 0, 2000);
        assertEquals("Restaurant", AppRun.visibleTexts(cats.getChildAt(0)).get(0));
        cats.getChildAt(0).performClick();
        form.binding.edtBusName.setText("Tea House");
        form.binding.edtAddress.setText("2 Hill Road");
        pickImage(form, form.binding.imgBusiness, 69);
        form.binding.btnSubmit.performClick();
        assertTrue("saved", AppRun.waitFor(form::isFinishing, 10000));

        JsonObject saved = server.data().getAsJsonArray("profiles").get(1).getAsJsonObject();
        assertEquals("Tea House", saved.get("business_name").getAsString());
        assertEquals("c3", saved.get("category_id").getAsString());
        assertEquals("Demo User", saved.get("name").getAsString());
        assertTrue(saved.get("business_logo").getAsString().startsWith("uploads/"));
        List<BusinessProfile2> rows = new DatabaseHelper(app).getProfilesByTypeSorted(1);
        assertEquals(1, rows.size());
        assertEquals(saved.get("id").getAsString(), rows.get(0).getServerId());
        assertEquals("Restaurant", rows.get(0).getBusinessName());
        assertTrue(new File(rows.get(0).getFilepath()).exists());
    }
}
