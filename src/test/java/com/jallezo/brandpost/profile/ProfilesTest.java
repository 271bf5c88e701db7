/*
 * Robolectric tests that drive the profile screens end to end against a local stub server. setUp
 * resets the app and starts the server. Each test then seeds device rows through DatabaseHelper
 * and server profiles through server.data(), taps through lists, popup menus, dialogs and forms,
 * and checks what both the server's "profiles" array and the local database hold afterward.
 * Helpers build the list screen for a profile type, lay its RecyclerView out tall so rows exist as
 * children, and find rows by their visible text. Other helpers stand in for the gallery picker and
 * the crop screen so the image steps of each form can finish.
 */
package com.jallezo.brandpost.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.login.LoginActivity;
import com.welrovo.PaymentActivity;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.profiles.BusinessProfileFragment;
import com.jallezo.brandpost.profiles.ProfilesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/** Profiles: the lists by type, adding and editing each kind, primary, delete, sync, saved frames, and their gates. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * Started fresh in setUp and stopped in tearDown. Some tests also stop it partway so the app's
     * next request fails.
     */
    private StubServer server;
    /**
     * The one application context every helper uses for prefs, files and DatabaseHelper.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        server = AppRun.startServer();
        // Granted up front, so tapping a form's image goes on to the picker intent that gallery()
        // looks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        // A null check, so a failure in setUp before the server is assigned is not followed by a
        // NullPointerException here.
        if (server != null) server.stop();
    }

    /** The seed's user signed in, with the login reply the app stores. */
    private void login() {
        // The nested reply carries the name and mobile that forms fill in. For example, a business
        // profile saved after this login reaches the server with name "Demo User".
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session",
                "{\"user_data\":{\"user_data\":{\"name\":\"Demo User\",\"mobile\":\"9999999999\",\"email\":\"demo@example.com\"}}}", 0);
    }

    /**
     * Types as the tests use them: 1 business, 2 personal, 3 political, 4 NGO. The same numbers
     * appear as profile_type on saved server profiles.
     */
    private static SelectTypeActivity list(int type) {
        return Robolectric.buildActivity(SelectTypeActivity.class, new Intent().putExtra("select_type", type)).setup().get();
    }

    /**
     * Builds a new type-1 list screen on every call and casts its first fragment. After a change
     * to prefs, calling it again gives a screen that reads the new state.
     */
    private static BusinessProfileFragment businessList() {
        return (BusinessProfileFragment) list(1).getSupportFragmentManager().getFragments().get(0);
    }

    /** Stores a business profile row as the app keeps it; a server id marks it synced. */
    private BusinessProfile2 row(String serverId, String name, int isDefault) {
        BusinessProfile2 p = new BusinessProfile2();
        p.setServerId(serverId);
        // An empty server id gives issync 0. For example, row("", ...) makes the unsynced profile
        // that the sync tests upload.
        p.setIssync(serverId.isEmpty() ? 0 : 1);
        p.setIsdefault(isDefault);
        // Always type 1 here. Callers that need another type change it afterwards and call
        // updateProfile.
        p.setProfile_type(1);
        p.setName(name);
        p.setBusinessName("Restaurant");
        p.setPerson_name("Demo User");
        p.setfMobile("9999999999");
        p.setAddress("1 Main Street");
        // The id that insertProfile returns becomes bus_id. The is_primary prefs are compared
        // against this local id, not against the server id.
        p.setBus_id((int) new DatabaseHelper(app).insertProfile(p));
        return p;
    }

    /** The seed's profile 1 (primary) and a second one, on server and device, for a multi-profile plan; the second's row. */
    private View twoProfiles(BusinessProfileFragment[] list) {
        login();
        AppHelper.setPurchased(app, true);
        AppHelper.saveUserFlags(app, false, false, 1);
        // Gson's deepCopy, so setting id and is_default on the copy leaves the seed profile "1" as
        // it was.
        JsonObject second = server.data().getAsJsonArray("profiles").get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "2");
        second.addProperty("is_default", 0);
        server.data().getAsJsonArray("profiles").add(second);
        // The device rows use the same ids as the server profiles, "1" and "2", so actions on a
        // row reach a profile the server knows.
        row("1", "Demo Cafe", 1);
        row("2", "Second Shop", 0);
        // The fragment goes out through the one-element array, because the method's return value
        // is the second row's view.
        BusinessProfileFragment f = list[0] = businessList();
        RecyclerView rv = f.binding.rvProfile;
        assertTrue(AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000));
        // The screen is short: the list is laid out tall enough to show both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        // Returns the first child, in child order, whose visible texts include "Second Shop".
        for (int i = 0; ; i++) if (AppRun.visibleTexts(rv.getChildAt(i)).contains("Second Shop")) return rv.getChildAt(i);
    }

    /**
     * Business profiles on a multi-profile plan, on server and device under ids 1, 2, ... in order, the first one the
     * default when asked; their list, laid out tall enough to show every row.
     */
    private BusinessProfileFragment planList(boolean firstIsDefault, String... names) {
        login();
        AppHelper.setPurchased(app, true);
        AppHelper.saveUserFlags(app, false, false, 1);
        // planList(true, "A", "B", "C") leaves ids "1", "2", "3" on the server with is_default 1,
        // 0, 0, and device rows in the same order with isdefault 1, 0, 0. With false, every flag
        // is 0.
        JsonArray onServer = server.data().getAsJsonArray("profiles");
        onServer.get(0).getAsJsonObject().addProperty("is_default", firstIsDefault ? 1 : 0);
        for (int i = 1; i < names.length; i++) {
            JsonObject copy = onServer.get(0).getAsJsonObject().deepCopy();
            // The ids are strings because serverProfile compares them with getAsString.
            copy.addProperty("id", "" + (i + 1));
            copy.addProperty("is_default", 0);
            onServer.add(copy);
        }
        for (int i = 0; i < names.length; i++) row("" + (i + 1), names[i], firstIsDefault && i == 0 ? 1 : 0);
        BusinessProfileFragment f = businessList();
        RecyclerView rv = f.binding.rvProfile;
        // Waits for the adapter to hold one item per name before any layout is done.
        assertTrue(AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == names.length, 5000));
        layoutTall(rv);
        return f;
    }

    private static void layoutTall(RecyclerView rv) {
        // Only laid-out rows are children. After a change to the list, this has to run again
        // before rowOf or menu can see the current rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
    }

    /** The row on screen that shows a profile's name. */
    private static View rowOf(RecyclerView rv, String name) {
        // Searches only the current children. If no child shows the name, it throws an
        // AssertionError that names it.
        for (int i = 0; i < rv.getChildCount(); i++) if (AppRun.visibleTexts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        throw new AssertionError("no row shows " + name);
    }

    private void deleteRow(RecyclerView rv, String name) {
        // Menu item 2 is delete. The confirm dialog then has to be answered through its btnDelete.
        menu(rowOf(rv, name), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
    }

    /** Opens a row's more menu and taps an item of it (edit, primary, delete as shown). */
    private void menu(View row, int item) {
        row.findViewById(R.id.img_more).performClick();
        // A wait whose condition is already true, placed before the popup is read.
        AppRun.waitFor(() -> true, 0);
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Position and id are both the item index; no item view is passed.
        items.performItemClick(null, item, item);
    }

    /**
     * Depth-first search that returns the first ListView found, or null. A view that is not a
     * ViewGroup fails the loop condition, so its children are never read.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = find(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private JsonObject serverProfile(String id) {
        // A linear search by id. It returns null once the profile is gone, which the delete tests
        // assert.
        for (JsonElement e : server.data().getAsJsonArray("profiles"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Taps an item of the app's latest list dialog. */
    private static void choose(int index) {
        // The cast fails if the latest dialog is not an AlertDialog, so this is only called right
        // after a list dialog opens.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
    }

    /** From a type's empty list, the add prompt's screen (it needs a login only). */
    private static <T extends Activity> T addFromEmptyList(int type) throws Exception {
        // The "no profile" view becomes visible only once the list has loaded empty, so the test
        // waits for it before tapping.
        View empty = list(type).findViewById(R.id.lnr_nobusiness);
        assertTrue(AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE, 5000));
        empty.performClick();
        // The unchecked T has to match the form that the type opens, for example
        // AddNGOProfileActivity for type 4.
        return AppRun.open(AppRun.nextStarted());
    }

    /** The gallery's answer to the image picker: a small PNG the user picked; its Uri. */
    private static Uri gallery(Activity form) throws Exception {
        // A 40 by 30 image filled with one colour is written to the form's cache, so the picked
        // Uri points at a real, decodable file.
        File png = new File(form.getCacheDir(), "picked.png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Has to run after the tap that starts the picker. It asserts that this was a GET_CONTENT
        // request, then returns RESULT_OK with the file's Uri.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return Uri.fromFile(png);
    }

    /**
     * The crop step: its start goes by startActivityIfNeeded, which Robolectric doesn't record, so the test starts the
     * intent the code builds, taps Done and hands the result back under the code's request code.
     */
    private static void crop(Activity form, Intent start, int code) {
        // setClass keeps the caller's data Uri and extras, such as isFitImage, but points the
        // intent at CropActivity.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, start.setClass(form, CropActivity.class)).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        // The request code has to be the one the form checks. The personal and NGO forms use 79;
        // the business and political forms use 69.
        shadowOf(form).callOnActivityResult(code, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void addPersonalProfileNeedsANameAndAPhoto() throws Exception {
        login();
        AddPersonalProfileActivity form = addFromEmptyList(2);
        form.binding.edtName.setText("");
        form.binding.btnSubmit.performClick();
        // The empty name is caught before anything is sent.
        assertEquals("Please enter your name", form.binding.edtName.getError().toString());
        form.binding.edtName.setText("Asha Rao");
        form.binding.btnSubmit.performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.visibleTexts(form.getWindow().getDecorView()).contains("Please select your image"), 3000));
        // With a name but no image, the save stops at the message, and the server still holds only
        // the seed profile.
        assertEquals(1, server.data().getAsJsonArray("profiles").size());

        form.binding.imgBusiness.performClick();
        choose(0); // Gallery
        Uri picked = gallery(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick(); // Crop
        crop(form, new Intent().setData(picked), 79);
        form.binding.btnSubmit.performClick();
        assertTrue("saved", AppRun.waitFor(form::isFinishing, 10000));
        // Index 1 is the new profile, because the seed profile sits at index 0.
        JsonObject saved = server.data().getAsJsonArray("profiles").get(1).getAsJsonObject();
        assertEquals("Asha Rao", saved.get("name").getAsString());
        assertEquals(2, saved.get("profile_type").getAsInt());
        assertTrue(saved.get("profile_photo").getAsString().startsWith("uploads/"));
        BusinessProfile2 row = new DatabaseHelper(app).getProfilesByTypeSorted(2).get(0);
        assertEquals(saved.get("id").getAsString(), row.getServerId());
        // The first personal profile becomes that type's primary, stored as its local bus_id.
        assertEquals(row.getBus_id(), AppHelper.getMainIntPref(app, "is_primary_personal", 0));
    }

    @Test
    public void addNgoProfileNeedsItsRegistrationNumber() throws Exception {
        login();
        AddNGOProfileActivity form = addFromEmptyList(4);
        form.binding.edtNgoName.setText("Green Hands");
        form.binding.edtAddress.setText("3 Lake View");
        form.binding.btnSubmit.performClick();
        // The registration number lives in edtDesignation, and its error comes up even though the
        // name and address are filled.
        assertEquals("please enter ngo registration number", form.binding.edtDesignation.getError().toString());
        form.binding.edtDesignation.setText("NGO-42");
        form.binding.imgNgoLogo.performClick();
        // In this form the picker intent is answered before the Gallery/Crop choice. The personal
        // form asked for the choice first.
        Uri picked = gallery(form);
        choose(1); // Crop
        crop(form, new Intent().setData(picked).putExtra("isFitImage", true), 79);
        form.binding.btnSubmit.performClick();
        assertTrue("saved", AppRun.waitFor(form::isFinishing, 10000));
        JsonObject saved = server.data().getAsJsonArray("profiles").get(1).getAsJsonObject();
        assertEquals("Green Hands", saved.get("business_name").getAsString());
        assertEquals("NGO-42", saved.get("designation").getAsString());
        assertEquals(4, saved.get("profile_type").getAsInt());
        assertTrue(saved.get("business_logo").getAsString().startsWith("uploads/"));
        BusinessProfile2 row = new DatabaseHelper(app).getProfilesByTypeSorted(4).get(0);
        assertEquals(saved.get("id").getAsString(), row.getServerId());
        assertEquals(row.getBus_id(), AppHelper.getMainIntPref(app, "is_primary_ngo", 0));
    }

    @Test
    public void addPoliticalProfileWithAPartyFromTheServer() throws Exception {
        AddPoliticalProfileActivity form = partyList();
        // The party list comes from the server and is stored under this pref once it loads.
        assertTrue(AppHelper.getMainStringPref(app, "political_party_category").contains("People's Party"));
        // Tapping the first party sets its name on the form. Its id, pp1, is what the server
        // receives as category_id.
        form.dialogBinding.rvPolittical.getChildAt(0).performClick();
        assertEquals("People's Party", form.binding.txtPartyName.getText().toString());
        form.binding.edtPoliticalDesignation.setText("Ward Member");
        form.binding.btnSubmit.performClick();
        // Party and designation alone still stop at the image check.
        assertTrue(AppRun.waitFor(() -> AppRun.visibleTexts(form.getWindow().getDecorView()).contains("Please select your image"), 3000));

        form.binding.imgPerson.performClick();
        Uri picked = gallery(form);
        choose(1); // Crop
        crop(form, new Intent().setData(picked).putExtra("isFitImage", true), 69);
        form.binding.btnSubmit.performClick();
        assertTrue("saved", AppRun.waitFor(form::isFinishing, 10000));
        JsonObject saved = server.data().getAsJsonArray("profiles").get(1).getAsJsonObject();
        assertEquals("pp1", saved.get("category_id").getAsString());
        assertEquals("Ward Member", saved.get("designation").getAsString());
        assertEquals(3, saved.get("profile_type").getAsInt());
        assertTrue(saved.get("profile_photo").getAsString().startsWith("uploads/"));
        assertEquals(saved.get("id").getAsString(), new DatabaseHelper(app).getProfilesByTypeSorted(3).get(0).getServerId());
    }

    @Test
    public void savedFramesOfAProfileTypeShowAndDelete() throws Exception {
        // The list shows its data section only when a business profile exists, so a row is needed
        // before the saved-frames card can be tapped.
        row("1", "Demo Cafe", 1);
        PosterTemplate2 frame = new PosterTemplate2();
        frame.setId("t1");
        frame.setSample_image("img/frame.png");
        frame.setWidth(1080);
        frame.setHeight(1080);
        frame.setStickerJson(new ArrayList<>());
        // The frame is saved under type 1, the same type as the list whose card opens it.
        new DatabaseHelper(app).insertPoster(frame, 1);
        BusinessProfileFragment f = businessList();
        assertTrue(AppRun.waitFor(() -> f.binding.lnrData.getVisibility() == View.VISIBLE, 5000));
        f.binding.cvPost.performClick();
        Intent next = AppRun.nextStarted();
        // The card passes the list's type on, and SavedFramesActivity uses it to load that type's
        // frames.
        assertEquals(1, next.getIntExtra("type", 0));
        SavedFramesActivity saved = AppRun.open(next);
        assertEquals(View.VISIBLE, saved.binding.lnrData.getVisibility());
        // The wait's result is not asserted. If no frame row appears, the getChildAt(0) that
        // follows fails.
        AppRun.waitFor(() -> saved.binding.rvBg.getChildCount() == 1, 2000);
        saved.binding.rvBg.getChildAt(0).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertTrue(AppRun.waitFor(() -> saved.binding.lnrNoimage.getVisibility() == View.VISIBLE, 3000));
        // The delete is checked in two places: the screen shows its empty view, and the database
        // holds no frames of that type.
        assertTrue(new DatabaseHelper(app).getPostersWithJsonByType(1).isEmpty());
    }

    @Test
    public void editingTheProfileUpdatesItOnServerAndDevice() throws Exception {
        login();
        row("1", "Demo Cafe", 1);
        BusinessProfileFragment f = businessList();
        assertTrue(AppRun.waitFor(() -> f.binding.rvProfile.getChildCount() == 1, 5000));
        // Tapping a row's main area opens the edit form, filled in from the row.
        f.binding.rvProfile.getChildAt(0).findViewById(R.id.lnr_primary).performClick();
        AddBusinessProfileActivity form = AppRun.open(AppRun.nextStarted());
        assertEquals("Demo Cafe", form.binding.edtBusName.getText().toString());
        form.binding.edtBusName.setText("Demo Bistro");
        form.binding.btnSubmit.performClick();
        assertTrue("saved", AppRun.waitFor(form::isFinishing, 10000));
        // The count stays at 1, so the edit updated profile "1" rather than adding a new one.
        assertEquals(1, server.data().getAsJsonArray("profiles").size());
        assertEquals("Demo Bistro", serverProfile("1").get("business_name").getAsString());
        assertEquals("Demo Bistro", new DatabaseHelper(app).getProfilesByTypeSorted(1).get(0).getName());
    }

    @Test
    public void makePrimarySyncsBothProfilesAndStoresTheChoice() {
        BusinessProfileFragment[] list = new BusinessProfileFragment[1];
        View second = twoProfiles(list);
        // Menu item 1 is "make primary".
        menu(second, 1);
        assertTrue(AppRun.waitFor(() -> "Change primary account successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, serverProfile("2").get("is_default").getAsInt());
        assertEquals(0, serverProfile("1").get("is_default").getAsInt());
        List<BusinessProfile2> rows = new DatabaseHelper(app).getProfilesByTypeSorted(1);
        // Exactly one device row is the default afterwards: the one with server id "2".
        for (BusinessProfile2 p : rows) assertEquals(p.getServerId().equals("2") ? 1 : 0, p.getIsdefault());
        int primary = AppHelper.getMainIntPref(app, "is_primary", 0);
        // The is_primary pref holds the new primary's local bus_id.
        for (BusinessProfile2 p : rows) if (p.getServerId().equals("2")) assertEquals(p.getBus_id(), primary);
    }

    @Test
    public void aPrimaryChangeThatNeverReachesTheServerIsNotStored() {
        login();
        AppHelper.setPurchased(app, true);
        AppHelper.saveUserFlags(app, false, false, 1);
        int primary = 0;
        for (String name : new String[] {"Helping Hands", "Green Earth"}) {
            // The first pass, while primary is still 0, makes row "1" the default and records its
            // bus_id. The second pass makes row "2" with is_default 0.
            BusinessProfile2 ngo = row(primary == 0 ? "1" : "2", name, primary == 0 ? 1 : 0);
            ngo.setProfile_type(4);
            new DatabaseHelper(app).updateProfile(ngo);
            if (primary == 0) primary = ngo.getBus_id();
        }
        AppHelper.saveMainIntPref(app, "is_primary_ngo", primary);
        // Type 4 is shown by a ProfilesFragment, not a BusinessProfileFragment.
        RecyclerView rv = ((ProfilesFragment) list(4).getSupportFragmentManager().getFragments().get(0)).binding.rvProfile;
        assertTrue(AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000));
        layoutTall(rv);
        // Stopping the server before the tap makes the primary change fail on the network.
        server.stop();
        menu(rowOf(rv, "Green Earth"), 1);
        assertTrue(AppRun.waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(LoadingDialog.isShowing());
        // After the failure, the stored primary and the second row's default flag must both be
        // unchanged, and no loading dialog may be left on screen.
        assertEquals(primary, AppHelper.getMainIntPref(app, "is_primary_ngo", 0));
        for (BusinessProfile2 p : new DatabaseHelper(app).getProfilesByTypeSorted(4)) if (p.getServerId().equals("2")) assertEquals(0, p.getIsdefault());
    }

    @Test
    public void deleteRemovesTheProfileOnServerAndDevice() {
        BusinessProfileFragment[] list = new BusinessProfileFragment[1];
        View second = twoProfiles(list);
        menu(second, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        // The wait goes through list[0], the fragment that twoProfiles handed back.
        assertTrue(AppRun.waitFor(() -> list[0].binding.rvProfile.getAdapter().getItemCount() == 1, 10000));
        assertEquals(null, serverProfile("2"));
        assertEquals(1, new DatabaseHelper(app).getProfilesByTypeSorted(1).size());
    }

    @Test
    public void syncUploadsAnUnsyncedProfile() throws Exception {
        login();
        BusinessProfile2 p = row("", "Offline Shop", 1);
        File logo = new File(app.getFilesDir(), "logo.png");
        // A real 8 by 8 PNG is written as the offline logo, so the sync has a file to upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(logo));
        p.setFilepath(logo.getPath());
        new DatabaseHelper(app).updateProfile(p);
        BusinessProfileFragment f = businessList();
        assertTrue(AppRun.waitFor(() -> f.binding.rvProfile.getChildCount() == 1, 5000));
        f.binding.rvProfile.getChildAt(0).findViewById(R.id.img_sync).performClick();
        // The sync counts as done once the row is marked synced. The server id that row now holds
        // is then used to find the uploaded profile.
        assertTrue(AppRun.waitFor(() -> new DatabaseHelper(app).getProfilesByTypeSorted(1).get(0).getIssync() == 1, 10000));
        String id = new DatabaseHelper(app).getProfilesByTypeSorted(1).get(0).getServerId();
        assertEquals("Offline Shop", serverProfile(id).get("business_name").getAsString());
        assertTrue(serverProfile(id).get("business_logo").getAsString().startsWith("uploads/"));
    }

    @Test
    public void theAddButtonNeedsLoginThenAPlanAndHidesOnASingleProfilePlan() {
        row("1", "Demo Cafe", 1);
        BusinessProfileFragment f = businessList();
        // The add button is visible even before login. Each tap shows which gate comes next.
        assertTrue(AppRun.waitFor(() -> f.binding.floatingActionButton.getVisibility() == View.VISIBLE, 5000));
        f.binding.floatingActionButton.performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Signed out, the tap goes to login with type extra 3.
        assertEquals(3, next.getIntExtra("type", 0));
        login();
        f.binding.floatingActionButton.performClick();
        // Signed in without a purchase, the tap goes to the payment screen.
        assertEquals(PaymentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        AppHelper.setPurchased(app, true);
        // A new list screen is built so that it reads the purchase. With saveUserFlags never
        // called in this test, the button ends up hidden.
        BusinessProfileFragment again = businessList();
        assertTrue(AppRun.waitFor(() -> again.binding.lnrData.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, again.binding.floatingActionButton.getVisibility());
    }

    /** Fills the business form as a user does (the first category, a name, an address, a cropped logo) and saves it. */
    private static void fillAndSave(AddBusinessProfileActivity form) throws Exception {
        fill(form);
        form.binding.btnSubmit.performClick();
        assertTrue("saved", AppRun.waitFor(form::isFinishing, 10000));
    }

    private static void fill(AddBusinessProfileActivity form) throws Exception {
        // Waits for the form's content to show, then settles any pending work before touching the
        // category picker.
        assertTrue("categories load", AppRun.waitFor(() -> form.binding.scrollable.getVisibility() == View.VISIBLE, 10000));
        AppRun.settle();
        form.binding.lnrSelectCate.performClick(); // fetches the categories first if they aren't in yet
        assertTrue(AppRun.waitFor(() -> form.categoryDialogBinding != null, 10000));
        RecyclerView cats = form.categoryDialogBinding.listView;
        AppRun.waitFor(() -> cats.getChildCount() > 0, 2000);
        // The first category is "Restaurant". Its id, c3, is what the server receives as
        // category_id.
        assertEquals("Restaurant", AppRun.visibleTexts(cats.getChildAt(0)).get(0));
        cats.getChildAt(0).performClick();
        form.binding.edtBusName.setText("Tea House");
        form.binding.edtAddress.setText("2 Hill Road");
        form.binding.imgBusiness.performClick();
        Uri picked = gallery(form);
        choose(1); // Crop
        // The business form asks for the crop choice after the picker, and its crop result comes
        // back under 69.
        crop(form, new Intent().setData(picked).putExtra("isFitImage", true), 69);
    }

    @Test
    public void addBusinessProfileFromTheEmptyList() throws Exception {
        login();
        fillAndSave(addFromEmptyList(1));
        JsonObject saved = server.data().getAsJsonArray("profiles").get(1).getAsJsonObject();
        assertEquals("Tea House", saved.get("business_name").getAsString());
        // The category comes from the first entry that fill() picked.
        assertEquals("c3", saved.get("category_id").getAsString());
        // The person's name was not typed in; it comes from the stored login reply.
        assertEquals("Demo User", saved.get("name").getAsString());
        assertTrue(saved.get("business_logo").getAsString().startsWith("uploads/"));
        List<BusinessProfile2> rows = new DatabaseHelper(app).getProfilesByTypeSorted(1);
        assertEquals(1, rows.size());
        assertEquals(saved.get("id").getAsString(), rows.get(0).getServerId());
        // On the device, businessName holds the category's label, while the server's business_name
        // holds the typed name.
        assertEquals("Restaurant", rows.get(0).getBusinessName());
        // The logo is kept as a file on the device as well as uploaded.
        assertTrue(new File(rows.get(0).getFilepath()).exists());
    }

    @Test
    public void aSecondBusinessProfileAddedFromTheListIsNotTheDefault() throws Exception {
        login();
        AppHelper.setPurchased(app, true);
        AppHelper.saveUserFlags(app, false, false, 1);
        // Stores the existing profile's local id as primary, as the app itself would.
        int primary = row("1", "Demo Cafe", 1).getBus_id();
        AppHelper.saveMainIntPref(app, "is_primary", primary);
        BusinessProfileFragment f = businessList();
        assertTrue(AppRun.waitFor(() -> f.binding.floatingActionButton.getVisibility() == View.VISIBLE, 5000));
        f.binding.floatingActionButton.performClick();
        fillAndSave(AppRun.open(AppRun.nextStarted()));
        // The added profile is not the default on the server, and profile "1" stays the default
        // there.
        assertEquals(0, server.data().getAsJsonArray("profiles").get(1).getAsJsonObject().get("is_default").getAsInt());
        assertEquals(1, serverProfile("1").get("is_default").getAsInt());
        for (BusinessProfile2 p : new DatabaseHelper(app).getProfilesByTypeSorted(1)) assertEquals(p.getBus_id() == primary ? 1 : 0, p.getIsdefault());
        assertEquals(primary, AppHelper.getMainIntPref(app, "is_primary", 0));
    }

    @Test
    public void deletingTwoProfilesInTurnRemovesTheOnesTapped() {
        RecyclerView rv = planList(true, "Demo Cafe", "Second Shop", "Third Stall", "Fourth Kiosk").binding.rvProfile;
        deleteRow(rv, "Second Shop");
        assertTrue(AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 3, 10000));
        // The list is laid out again so that the next rowOf sees the rows left after the first
        // delete.
        layoutTall(rv);
        deleteRow(rv, "Fourth Kiosk");
        assertTrue(AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 2, 10000));
        assertEquals(null, serverProfile("4"));
        assertNotNull(serverProfile("3"));
        List<String> left = new ArrayList<>();
        for (BusinessProfile2 p : new DatabaseHelper(app).getProfilesByTypeSorted(1)) left.add(p.getName());
        // Compares the names in the order getProfilesByTypeSorted returns them.
        assertEquals(List.of("Demo Cafe", "Third Stall"), left);
    }

    @Test
    public void makePrimaryWhenNoProfileIsTheDefault() {
        // Signing out keeps the primary's id; the next account's profiles came in none of them the default.
        AppHelper.saveMainIntPref(app, "is_primary", 99);
        // All flags are 0 and the stored primary, 99, matches no row, yet making profile 2 primary
        // still has to succeed.
        RecyclerView rv = planList(false, "Demo Cafe", "Second Shop").binding.rvProfile;
        menu(rowOf(rv, "Second Shop"), 1);
        assertTrue(AppRun.waitFor(() -> "Change primary account successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, serverProfile("2").get("is_default").getAsInt());
        for (BusinessProfile2 p : new DatabaseHelper(app).getProfilesByTypeSorted(1)) assertEquals(p.getServerId().equals("2") ? 1 : 0, p.getIsdefault());
    }

    @Test
    public void syncUploadsAnUnsyncedProfileWithoutALogo() {
        login();
        // No file path is ever set, so the sync goes ahead without a logo.
        row("", "Offline Shop", 1);
        BusinessProfileFragment f = businessList();
        assertTrue(AppRun.waitFor(() -> f.binding.rvProfile.getChildCount() == 1, 5000));
        f.binding.rvProfile.getChildAt(0).findViewById(R.id.img_sync).performClick();
        assertTrue(AppRun.waitFor(() -> new DatabaseHelper(app).getProfilesByTypeSorted(1).get(0).getIssync() == 1, 10000));
        String id = new DatabaseHelper(app).getProfilesByTypeSorted(1).get(0).getServerId();
        assertEquals("Offline Shop", serverProfile(id).get("business_name").getAsString());
        // No loading dialog is left showing once the sync is done.
        assertFalse(LoadingDialog.isShowing());
    }

    @Test
    public void aBusinessFormLeftUnsavedLeavesTheNextProfileThePrimary() throws Exception {
        login();
        AddBusinessProfileActivity left = addFromEmptyList(1);
        // The first form is left through its back button, and its pending work is settled before a
        // second form opens.
        left.binding.imgBack.performClick();
        AppRun.settle();
        fillAndSave(addFromEmptyList(1));
        // The first profile actually saved becomes the default on the server, and the primary on
        // the device.
        assertEquals(1, server.data().getAsJsonArray("profiles").get(1).getAsJsonObject().get("is_default").getAsInt());
        BusinessProfile2 row = new DatabaseHelper(app).getProfilesByTypeSorted(1).get(0);
        assertEquals(1, row.getIsdefault());
        assertEquals(row.getBus_id(), AppHelper.getMainIntPref(app, "is_primary", 0));
    }

    @Test
    public void leavingTheBusinessFormWhileItsCategoriesAreLoading() throws Exception {
        login();
        View empty = list(1).findViewById(R.id.lnr_nobusiness);
        assertTrue(AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE, 5000));
        empty.performClick();
        // The stub server stops before the form is built, so its category request can't reach it.
        server.stop();
        ActivityController<AddBusinessProfileActivity> form;
        // The network stalls: the category request gets no answer until the user has left, then the connection drops.
        try (ServerSocket stalled = new ServerSocket(URI.create(app.getString(R.string.base_url)).getPort())) {
            form = Robolectric.buildActivity(AddBusinessProfileActivity.class, AppRun.nextStarted()).setup();
            form.get().binding.imgBack.performClick();
            // The form is taken through pause, stop and destroy while its request is still
            // waiting.
            form.pause().stop().destroy();
        }
        AppRun.settle();
        // Once the request has failed, the test requires only that the form ended up destroyed
        // without an exception.
        assertTrue(form.get().isDestroyed());
    }

    @Test
    public void aBusinessProfileAddedForAPosterAsksToRetryWhenThePoliticalTypeHasNoProfile() throws Exception {
        login();
        // The dashboard's last choice was Political, whose form the user left; the poster screen's profile choice
        // (Business, none yet) opens the form for a framed post and keeps that type.
        AppHelper.saveMainIntPref(app, "is_type", 6);
        // isNext 3 is the extra the poster screen's profile choice passes when it opens this form.
        AddBusinessProfileActivity form = AppRun.open(new Intent(app, AddBusinessProfileActivity.class).putExtra("isNext", 3));
        fill(form);
        form.binding.btnSubmit.performClick();
        // After the save, the test expects a retry toast and no loading dialog left showing.
        assertTrue(AppRun.waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(LoadingDialog.isShowing());
    }

    @Test
    public void aCachedPoliticalListLooksForThePrimaryPartysSavedPosters() {
        // A political row whose businessId is pp1, made the political primary.
        BusinessProfile2 party = row("1", "People's Party", 1);
        party.setProfile_type(3);
        party.setBusinessId("pp1");
        new DatabaseHelper(app).updateProfile(party);
        AppHelper.saveMainIntPref(app, "is_primary_politics", party.getBus_id());
        PosterTemplate2 saved = new PosterTemplate2();
        saved.setId("t2");
        saved.setParty_frame_id("pp1");
        // A saved poster tied to party frame pp1, stored under type 6.
        new DatabaseHelper(app).insertPoster(saved, 6);
        AppHelper.saveMainIntPref(app, "is_type", 6);
        // A cached poster list with an empty data array, so the flow works from the cache.
        AppHelper.saveStringPref(app, "poster_details_political", "{\"data\":[]}");
        // A stale party id from before, which the flow has to look past to the primary's pp1.
        PosterLoader.partyFrameId = "pp2"; // an editor switched to another party's frames before
        // A one-element array, so the callback lambda can write to it. A value of -1 means the
        // callback has not run yet.
        int[] result = {-1};
        PosterLoader.loadPosterFlow(Robolectric.buildActivity(Activity.class).setup().get(), r -> result[0] = r);
        assertTrue(AppRun.waitFor(() -> result[0] == 1, 5000));
    }

    @Test
    public void searchingThePartiesBeforeTypingKeepsTheList() throws Exception {
        AddPoliticalProfileActivity form = partyList();
        // A search action with the box still empty.
        form.dialogBinding.edtSearchCategory.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> true, 0);
        // Both parties are still shown.
        assertEquals(2, form.dialogBinding.rvPolittical.getChildCount());
    }

    /** Signs in and opens the political form's party picker, once its two parties show. */
    private AddPoliticalProfileActivity partyList() throws Exception {
        login();
        // Clears the in-memory party list, so the form fetches it from the server.
        AppHelper.politicalPartyCategories = ""; // a fresh process has no party list cached
        AddPoliticalProfileActivity form = addFromEmptyList(3);
        form.binding.lnrSelectCate.performClick();
        // The list shows 200 ms (looper time) after a background parse.
        assertTrue(AppRun.waitFor(() -> {
            // Each poll moves the main looper on by 100 ms. The delayed 200 ms show therefore
            // happens within two polls after the parse ends.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return form.dialogBinding != null && form.dialogBinding.rvPolittical.getChildCount() == 2;
        }, 10000));
        return form;
    }
}
