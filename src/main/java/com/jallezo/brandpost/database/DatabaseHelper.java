/*
 * Persists an app's local data in one SQLite database: business profiles, poster templates whose
 * layers are stored as Gson JSON text, raw poster-detail JSON, liked posters, font descriptions
 * and saved poster images, one table each. Writers turn model objects into ContentValues, and
 * readers walk cursors back into fresh model objects through the same column constants. Several
 * poster and like methods keep static AppHelper caches in step with the tables. loadPosterIds and
 * loadLikedPosterIds clear and rebuild those caches, while other methods only add or remove
 * entries. Like-table methods call ensureLikeTable first, and methods that close the connection
 * rely on getWritableDatabase to reopen it.
 */
package com.jallezo.brandpost.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.model.BackgroundStyle;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SQLiteOpenHelper opens the file lazily on the first getWritableDatabase call. It runs onCreate
 * for a missing database, or onUpgrade when the stored version is below DATABASE_VERSION. Every
 * method here obtains its handle through that call instead of opening the file itself.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The database file name; changing it makes the helper open a new, empty database instead of
     * the existing one.
     */
    public static final String DATABASE_NAME = "jallezo";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and new versions
     * on the next open. onUpgrade reads oldVersion to decide which steps to run, so a new
     * migration needs both a bump here and a matching branch there.
     */
    public static final int DATABASE_VERSION = 15;


    /**
     * Table names are shared by the CREATE statements and every query; renaming one without a
     * migration leaves existing installs querying a table that does not exist.
     */
    public static final String TABLE_PROFILE = "tbl_profile";
    public static final String TABLE_POSTER = "tbl_poster";
    public static final String TABLE_POSTER_DETAILS = "tbl_posterdetails";
    public static final String TABLE_LIKE = "tbl_like";
    public static final String TABLE_FONT = "tbl_font";
    public static final String TABLE_SAVED_POSTER = "tbl_saved_poster";
    /**
     * The column-name strings below are the on-disk schema. Readers look them up with
     * getColumnIndexOrThrow, so changing a value makes reads of existing rows throw
     * IllegalArgumentException unless onUpgrade adds the new column.
     */
    public static final String COLUMN_ID = "id";

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_F_MOBILE = "f_mobile";
    public static final String COLUMN_S_MOBILE = "s_mobile";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_WEBSITE = "website";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_FILEPATH = "filepath";
    public static final String COLUMN_BUSINESS_NAME = "business_name";
    public static final String COLUMN_BUSINESS_ID = "business_id";
    public static final String COLUMN_SOCIAL_ACCOUNT = "social_account";
    public static final String COLUMN_SOCIAL_ACCOUNT_FB = "social_account_fb";
    public static final String COLUMN_SOCIAL_ACCOUNT_TWITTER = "social_account_twitter";
    public static final String COLUMN_PERSON_NAME = "person_name";

    /**
     * Columns of tbl_poster. The JSON columns hold Gson text for the layer lists and objects of a
     * PosterTemplate2. key_type holds the integer passed to insertPoster, written as text.
     * key_extra holds the profile id as text, and key_extras holds the party frame id.
     */
    public static final String COLUMN_POSTER_ID = "poster_id";
    public static final String COLUMN_FRAME_JSON = "frame_json";
    public static final String COLUMN_TEXT_JSON = "text_json";
    public static final String COLUMN_STICKER_JSON = "sticker_json";
    public static final String COLUMN_IMAGE_STICKER_JSON = "imagestciker_json";
    public static final String COLUMN_IS_SYNC = "is_sync";
    public static final String COLUMN_IS_ACTIVE = "is_active";
    public static final String COLUMN_PROFILE_TYPE = "profile_type";
    public static final String COLUMN_SAMPLE_IMAGE = "sample_image";
    public static final String COLUMN_BACKGROUND_JSON = "backgorundjson";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_KEY_TYPE = "key_type";
    public static final String COLUMN_KEY_SAMPLE = "key_sample";
    public static final String COLUMN_KEY_EXTRA = "key_extra";
    public static final String COLUMN_KEY_EXTRAS = "key_extras";
    /**
     * Profile queries that sort order by this column descending, so profiles with a larger value
     * are listed first.
     */
    public static final String COLUMN_IS_DEFAULT = "is_Default";


    /**
     * Holds raw text: a whole PosterTemplate2 as JSON in tbl_posterdetails, and whatever string
     * ImageLayer.getData returns in tbl_saved_poster.
     */
    public static final String COLUMN_POSTER_DETAILS = "poster_details";


    /**
     * Columns of tbl_like. isPosterLiked treats is_like values 1 and 2 as liked and any other
     * value as not liked.
     */
    public static final String COLUMN_IS_LIKE = "is_like";
    public static final String COLUMN_PREMIUM = "premium";
    public static final String COLUMN_COLOR_OPTION = "color_option";
    public static final String COLUMN_BG_OPTION_COLOR = "bg_option_color";
    public static final String COLUMN_BG_OPTION_SAMPLE = "bg_option_sample";
    public static final String COLUMN_BG_OPTION_SIZE = "bg_option_size";

    public static final String COLUMN_KEY_ORDER = "key_order";

    /**
     * The poster key column of tbl_like and tbl_posterdetails, separate from the lowercase
     * poster_id column that tbl_poster uses.
     */
    public static final String COLUMN_POSTER_ID_UPPER = "POSTER_ID";
    /**
     * Present in new like tables through createLikeTableSql, and added to older ones by the ALTER
     * steps that onUpgrade runs on every upgrade.
     */
    public static final String COLUMN_POSTER_DATA_SET_FLAG = "poster_data_set_flag";


    /**
     * Columns of tbl_saved_poster, holding two file paths for each saved image; they are written
     * and read only through ImageLayer.
     */
    public static final String COLUMN_MAIN_PATH = "main_path";
    public static final String COLUMN_IMAGE_PATH = "image_path";


    /**
     * These column names are instance fields, and Java runs instance initializers in textual
     * order. They must therefore stay declared above the SQL strings that concatenate them.
     */
    public String fontListColumn = "fontlist";
    public String fontNameColumn = "fontname";
    public String COLUMN_BG_OPTION_RATIO = "bg_option_ratio";
    /**
     * IF NOT EXISTS lets this statement run on every ensureLikeTable call. Once tbl_like exists it
     * does nothing, even when that older table lacks some of the listed columns, which is why
     * onUpgrade adds those columns with ALTER.
     */
    public String createLikeTableSql = "CREATE TABLE IF NOT EXISTS " + TABLE_LIKE + "("
            + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + "sample_image" + " TEXT,"
            + COLUMN_POSTER_ID_UPPER + " TEXT,"
            + "width" + " INTEGER,"
            + COLUMN_COLOR_OPTION + " INTEGER,"
            + COLUMN_BG_OPTION_COLOR + " TEXT," + COLUMN_POSTER_DATA_SET_FLAG + " TEXT," + COLUMN_BG_OPTION_SIZE + " TEXT," + COLUMN_BG_OPTION_RATIO + " TEXT," + COLUMN_BG_OPTION_SAMPLE + " TEXT,"
            + "height" + " INTEGER,"
            + COLUMN_PREMIUM + " INTEGER,"
            + COLUMN_IS_LIKE + " INTEGER" + ")";
    /**
     * POSTER_ID carries no uniqueness constraint. Inserting details twice for one poster keeps
     * both rows, and getPosterDetails reads whichever row the cursor returns first.
     */
    public String createPosterDetailsSql = "CREATE TABLE IF NOT EXISTS " + TABLE_POSTER_DETAILS + "("
            + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + COLUMN_POSTER_DETAILS + " TEXT,"
            + COLUMN_POSTER_ID_UPPER + " TEXT" + ")";
    /**
     * Unlike the other shared statements, this one has no IF NOT EXISTS, so running it against an
     * existing tbl_font throws; onUpgrade catches that case.
     */
    public String createFontTableSql = "CREATE TABLE " + TABLE_FONT
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
            fontListColumn
            + " TEXT ,"
            + fontNameColumn + " TEXT ,"
            + COLUMN_KEY_ORDER + " INTEGER" + ")";

    /**
     * Each saved image stores its own key_order value from ImageLayer.getOrder; getAllSavedPosters
     * reads it back but does not sort by it.
     */
    public String createSavedPosterSql = "CREATE TABLE IF NOT EXISTS " + TABLE_SAVED_POSTER + "("
            + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + COLUMN_MAIN_PATH + " TEXT,"
            + COLUMN_IMAGE_PATH + " TEXT,"
            + COLUMN_POSTER_DETAILS + " TEXT,"
            + COLUMN_KEY_ORDER + " INTEGER" + ")";


    /**
     * Declared after the SQL strings because only onCreate, onUpgrade and the profile methods use
     * it, and they run after all field initializers.
     */
    public String profilePhotoColumn = "profile_photo";
    /**
     * These fields hold the query, handle, cursor and values of the last call to getPosterDetails,
     * loadPosterIds, loadLikedPosterIds, insertSavedPoster or deleteSavedPoster, so each such call
     * overwrites what the previous one left.
     */
    public Cursor cursor;
    public String lastQuery;
    public SQLiteDatabase database;
    public ContentValues contentValues;
    public Context context;


    /**
     * The context is kept for AppHelper.nextFontOrder, which supplies the key_order value of each
     * new font row.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The profile table is defined only here. onUpgrade brings older profile tables to the
        // same shape by adding the columns they lack when oldVersion is below 14.
        String createProfileQuery = "CREATE TABLE " + TABLE_PROFILE
                + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + COLUMN_NAME + " TEXT ,"
                + COLUMN_F_MOBILE + " TEXT,"
                + COLUMN_S_MOBILE + " TEXT,"
                + COLUMN_WEBSITE + " TEXT,"
                + COLUMN_ADDRESS + " TEXT,"
                + COLUMN_FILEPATH + " TEXT,"
                + COLUMN_BUSINESS_NAME + " TEXT,"
                + COLUMN_BUSINESS_ID + " TEXT,"
                + COLUMN_SOCIAL_ACCOUNT + " TEXT,"
                + COLUMN_SOCIAL_ACCOUNT_FB + " TEXT,"
                + COLUMN_SOCIAL_ACCOUNT_TWITTER + " TEXT,"
                + COLUMN_PERSON_NAME + " TEXT,"
                + COLUMN_PROFILE_TYPE + " INTEGER,"
                + COLUMN_IS_ACTIVE + " INTEGER,"
                + COLUMN_IS_SYNC + " INTEGER,"
                + COLUMN_IS_DEFAULT + " INTEGER,"
                + COLUMN_SERVER_ID + " TEXT ,"
                + profilePhotoColumn + " TEXT ,"
                + COLUMN_EMAIL + " TEXT)";
        // Each template is one row, with its layer lists and background and frame objects stored
        // as JSON text columns instead of child tables.
        String createPosterQuery = "CREATE TABLE " + TABLE_POSTER
                + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + COLUMN_WIDTH + " INTEGER ,"
                + COLUMN_HEIGHT + " INTEGER ,"
                + COLUMN_PROFILE_TYPE + " INTEGER ,"
                + COLUMN_POSTER_ID + " TEXT,"
                + COLUMN_FRAME_JSON + " TEXT,"
                + COLUMN_TEXT_JSON + " TEXT,"
                + COLUMN_STICKER_JSON + " TEXT,"
                + COLUMN_IMAGE_STICKER_JSON + " TEXT,"
                + COLUMN_KEY_SAMPLE + " TEXT,"
                + COLUMN_BACKGROUND_JSON + " TEXT,"
                + COLUMN_KEY_TYPE + " TEXT,"
                + COLUMN_KEY_EXTRA + " TEXT,"
                + COLUMN_KEY_EXTRAS + " TEXT)";

        // No table references another, so creation order does not matter. On a fresh install all
        // six tables exist after this method, and later ensureLikeTable calls do nothing.
        db.execSQL(createPosterQuery);
        db.execSQL(createProfileQuery);
        db.execSQL(createLikeTableSql);
        db.execSQL(createPosterDetailsSql);
        db.execSQL(createFontTableSql);
        db.execSQL(createSavedPosterSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 14 get the profile columns and the three tables. A database
        // already at 14 skips this block and reaches only the like-table steps below. Example:
        // upgrading 13 to 15 runs every statement, while 14 to 15 runs only the last three.
        if (oldVersion < 14) {
            // Each ALTER sits in its own try, so one failing statement, such as adding a column
            // that already exists, is logged and the remaining columns are still added.
            try {
                db.execSQL("ALTER TABLE " + TABLE_PROFILE
                        + " ADD " + COLUMN_PROFILE_TYPE + " INTEGER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                db.execSQL("ALTER TABLE " + TABLE_PROFILE
                        + " ADD " + COLUMN_IS_ACTIVE + " INTEGER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("ALTER TABLE " + TABLE_PROFILE
                        + " ADD " + COLUMN_IS_SYNC + " INTEGER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("ALTER TABLE " + TABLE_PROFILE
                        + " ADD " + COLUMN_SERVER_ID + " TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("ALTER TABLE " + TABLE_PROFILE
                        + " ADD " + COLUMN_IS_DEFAULT + " INTEGER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("ALTER TABLE " + TABLE_PROFILE
                        + " ADD " + " " + profilePhotoColumn + " TEXT");
            } catch (Exception e) {

                e.printStackTrace();
            }
            try {
                // IF NOT EXISTS makes this create the table only where it is absent.
                db.execSQL(createPosterDetailsSql);
            } catch (Exception e) {

                e.printStackTrace();
            }
            try {
                // This throws when tbl_font already exists, because the statement has no IF NOT
                // EXISTS; the catch turns that into a logged stack trace.
                db.execSQL(createFontTableSql);
            } catch (Exception e) {

                e.printStackTrace();
            }
            try {
                db.execSQL(createSavedPosterSql);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // These three steps run on every upgrade, whatever oldVersion is. SQLite rejects the ALTER
        // when the column is already present or tbl_like has not been created yet, and the catch
        // logs it. ensureLikeTable later creates a missing tbl_like with all its columns.
        try {

            db.execSQL("ALTER TABLE " + TABLE_LIKE
                    + " ADD " + COLUMN_POSTER_DATA_SET_FLAG + " TEXT");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            db.execSQL("ALTER TABLE " + TABLE_LIKE
                    + " ADD " + COLUMN_BG_OPTION_SIZE + " TEXT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.execSQL("ALTER TABLE " + TABLE_LIKE
                    + " ADD " + COLUMN_BG_OPTION_RATIO + " TEXT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites every profile field on the row whose id equals getBus_id. The id is quoted as
     * text, and the INTEGER affinity of the id column converts '5' to 5, so the match still works.
     * Returns true when a row was updated; an unknown id writes nothing and returns false.
     */
    public boolean updateProfile(BusinessProfile2 businessProfile) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, businessProfile.getName());
        values.put(COLUMN_PERSON_NAME, businessProfile.getPerson_name());
        values.put(COLUMN_F_MOBILE, businessProfile.getfMobile());
        values.put(COLUMN_S_MOBILE, businessProfile.getsMobile());
        values.put(COLUMN_WEBSITE, businessProfile.getWebsite());
        values.put(COLUMN_EMAIL, businessProfile.getEmail());
        values.put(COLUMN_ADDRESS, businessProfile.getAddress());
        values.put(COLUMN_FILEPATH, businessProfile.getFilepath());
        values.put(COLUMN_BUSINESS_NAME, businessProfile.getBusinessName());
        values.put(COLUMN_BUSINESS_ID, businessProfile.getBusinessId());
        values.put(COLUMN_SOCIAL_ACCOUNT, businessProfile.getSocialeAccount());
        values.put(COLUMN_SOCIAL_ACCOUNT_FB, businessProfile.getSocialeAccountFB());
        values.put(COLUMN_SOCIAL_ACCOUNT_TWITTER, businessProfile.getSocialeAccountTwitter());
        values.put(COLUMN_PROFILE_TYPE, businessProfile.getProfile_type());
        values.put(COLUMN_IS_SYNC, businessProfile.getIssync());
        values.put(COLUMN_IS_ACTIVE, businessProfile.getIsActive());
        values.put(COLUMN_IS_DEFAULT, businessProfile.getIsdefault());
        values.put(COLUMN_SERVER_ID, businessProfile.getServerId());
        values.put(profilePhotoColumn, businessProfile.getProfilePhoto());
        long rowsaffected = db.update(TABLE_PROFILE, values, "" + COLUMN_ID + "='" + businessProfile.getBus_id() + "'", null);
        return rowsaffected > 0;
    }

    /**
     * Deletes by row id, and a missing id deletes nothing. The connection is closed afterwards,
     * and the next getWritableDatabase call reopens it.
     */
    public void deleteProfile(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROFILE, COLUMN_ID + "=" + id, null);
        db.close();
    }

    /**
     * Returns -1 without inserting when a profile with the same server_id already exists.
     * db.insert also returns -1 on failure, so callers cannot tell the two cases apart. A null
     * server id skips the duplicate check, since the bound query throws on null arguments.
     */
    public long insertProfile(BusinessProfile2 businessProfile) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = businessProfile.getServerId() == null ? null : db.rawQuery("SELECT * FROM " + TABLE_PROFILE + " WHERE server_id = ?", new String[]{businessProfile.getServerId()});
        if (cursor != null && cursor.getCount() > 0) {
            return -1;
        }
        // Uses the same field-to-column mapping as updateProfile, without the id, which SQLite
        // assigns through AUTOINCREMENT and which insert returns as rowId.
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, businessProfile.getName());
        values.put(COLUMN_PERSON_NAME, businessProfile.getPerson_name());
        values.put(COLUMN_F_MOBILE, businessProfile.getfMobile());
        values.put(COLUMN_S_MOBILE, businessProfile.getsMobile());
        values.put(COLUMN_WEBSITE, businessProfile.getWebsite());
        values.put(COLUMN_EMAIL, businessProfile.getEmail());
        values.put(COLUMN_ADDRESS, businessProfile.getAddress());
        values.put(COLUMN_FILEPATH, businessProfile.getFilepath());
        values.put(COLUMN_BUSINESS_NAME, businessProfile.getBusinessName());
        values.put(COLUMN_BUSINESS_ID, businessProfile.getBusinessId());
        values.put(COLUMN_SOCIAL_ACCOUNT, businessProfile.getSocialeAccount());
        values.put(COLUMN_SOCIAL_ACCOUNT_FB, businessProfile.getSocialeAccountFB());
        values.put(COLUMN_SOCIAL_ACCOUNT_TWITTER, businessProfile.getSocialeAccountTwitter());
        values.put(COLUMN_PROFILE_TYPE, businessProfile.getProfile_type());
        values.put(COLUMN_IS_SYNC, businessProfile.getIssync());
        values.put(COLUMN_IS_ACTIVE, businessProfile.getIsActive());
        values.put(COLUMN_IS_DEFAULT, businessProfile.getIsdefault());
        values.put(COLUMN_SERVER_ID, businessProfile.getServerId());
        values.put(profilePhotoColumn, businessProfile.getProfilePhoto());
        // Inserting Row
        long rowId = db.insert(TABLE_PROFILE, null, values);
        return rowId;
    }

    /**
     * Returns true as soon as one row has a profile_type other than 2 and 3, and false for an
     * empty table. A NULL profile_type, as on rows written before that column was added, is read
     * by getInt as 0 on Android cursors and so counts as another profile. Example: types 2, 3, 1
     * give true at the third row; types 2 and 3 alone give false.
     */
    public boolean hasOtherProfile() {

        String selectQuery = "SELECT * FROM " + TABLE_PROFILE;
        boolean hasOtherProfile = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)) != 2 && cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)) != 3) {
                    hasOtherProfile = true;
                    break;
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return hasOtherProfile;
    }

    /**
     * Returns true when at least one profile of type 4 exists. The quoted literal matches the
     * INTEGER column through SQLite type affinity; the type 3 and type 2 checks below run the same
     * query with a different literal.
     */
    public boolean hasProfileOfType4() {
        String selectQuery = "SELECT * FROM " + TABLE_PROFILE + " where " + COLUMN_PROFILE_TYPE + "='4'";
        boolean hasProfile = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            hasProfile = true;
            cursor.close();
        }
        return hasProfile;
    }

    public boolean hasProfileOfType3() {
        String selectQuery = "SELECT * FROM " + TABLE_PROFILE + " where " + COLUMN_PROFILE_TYPE + "='3'";
        boolean hasProfile = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            hasProfile = true;
            cursor.close();
        }
        return hasProfile;
    }

    public boolean hasProfileOfType2() {
        String selectQuery = "SELECT * FROM " + TABLE_PROFILE + " where " + COLUMN_PROFILE_TYPE + "='2'";
        boolean hasProfile = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            hasProfile = true;
            cursor.close();
        }
        return hasProfile;
    }

    /**
     * Serialises the five layer parts with Gson before storing them; a null part becomes the JSON
     * text null, which the readers parse back to null. keyType and the profile id are stored as
     * text, so a null profile id is written as the string "null". Rows are not checked for
     * duplicates, so inserting the same template twice makes two rows.
     */
    public void insertPoster(PosterTemplate2 templateInfo, int keyType) {
        Gson jsonParser = new Gson();
        String imageStickerJson = jsonParser.toJson(templateInfo.getImageStickerJson());
        String stickerJson = jsonParser.toJson(templateInfo.getStickerJson());
        String textJson = jsonParser.toJson(templateInfo.getTextJson());
        String frameJson = jsonParser.toJson(templateInfo.getFrameJson());
        String backgoundJson = jsonParser.toJson(templateInfo.getBackgroundJson());
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_POSTER_ID, templateInfo.getId());
        values.put(COLUMN_KEY_SAMPLE, templateInfo.getSampleImage());
        values.put(COLUMN_FRAME_JSON, frameJson);
        values.put(COLUMN_WIDTH, templateInfo.getWidth());
        values.put(COLUMN_HEIGHT, templateInfo.getHeight());
        values.put(COLUMN_BACKGROUND_JSON, backgoundJson);
        values.put(COLUMN_IMAGE_STICKER_JSON, imageStickerJson);
        values.put(COLUMN_STICKER_JSON, stickerJson);
        values.put(COLUMN_TEXT_JSON, textJson);
        values.put(COLUMN_KEY_TYPE, keyType + "");
        values.put(COLUMN_KEY_EXTRAS, templateInfo.getParty_frame_id());
        values.put(COLUMN_KEY_EXTRA, templateInfo.getProfileId() + "");

        // Inserting Row
        database.insert(TABLE_POSTER, null, values);

    }

    /**
     * Writes only the non-empty arguments to the row with the given id. Example: ("7", "") writes
     * key_extra only, (null, "f2") writes key_extras only, and ("", null) returns before the
     * database is opened.
     */
    public void updatePosterExtras(int id, String keyExtra, String keyExtras) {
        if ((keyExtra == null || keyExtra.equalsIgnoreCase("")) && (keyExtras == null || keyExtras.equalsIgnoreCase(""))) {
            return;
        }
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (keyExtra != null && !keyExtra.equalsIgnoreCase("")) {
            values.put(COLUMN_KEY_EXTRA, keyExtra + "");
        }
        if (keyExtras != null && !keyExtras.equalsIgnoreCase("")) {
            values.put(COLUMN_KEY_EXTRAS, keyExtras);
        }

        database.update(TABLE_POSTER, values, "" + COLUMN_ID + "='" + id + "'", null);
    }

    /**
     * Reads every profile but returns only those with profile_type 1, dropping the rest after
     * mapping them. An empty table gives an empty list, not null.
     */
    public ArrayList<BusinessProfile2> getAllProfiles() {
        ArrayList<BusinessProfile2> contacts = new ArrayList<BusinessProfile2>();
        String selectQuery = "SELECT * FROM " + TABLE_PROFILE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    BusinessProfile2 businessProfile = new BusinessProfile2();
                    businessProfile.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                    businessProfile.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_NAME)));
                    businessProfile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS)));
                    businessProfile.setfMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_F_MOBILE)));
                    businessProfile.setWebsite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEBSITE)));
                    businessProfile.setBus_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    businessProfile.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMAIL)));
                    businessProfile.setsMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_S_MOBILE)));
                    businessProfile.setFilepath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILEPATH)));
                    businessProfile.setBusinessId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_ID)));
                    businessProfile.setBusinessName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_NAME)));
                    businessProfile.setSocialeAccount(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT)));
                    businessProfile.setSocialeAccountFB(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_FB)));
                    businessProfile.setSocialeAccountTwitter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_TWITTER)));
                    businessProfile.setProfile_type(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)));
                    businessProfile.setIssync(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_SYNC)));
                    businessProfile.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)));
                    businessProfile.setIsdefault(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_DEFAULT)));
                    businessProfile.setServerId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERVER_ID)));
                    businessProfile.setProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow(profilePhotoColumn)));

                    if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)) == 1) {
                        contacts.add(businessProfile);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }

        return contacts;
    }

    /**
     * Returns profiles of every type. The query has no ORDER BY, so the list follows whatever
     * order SQLite returns.
     */
    public ArrayList<BusinessProfile2> getAllProfilesList() {
        ArrayList<BusinessProfile2> contacts = new ArrayList<BusinessProfile2>();
        String selectQuery = "SELECT * FROM " + TABLE_PROFILE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    BusinessProfile2 businessProfile = new BusinessProfile2();

                    businessProfile.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                    businessProfile.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_NAME)));
                    businessProfile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS)));
                    businessProfile.setfMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_F_MOBILE)));
                    businessProfile.setWebsite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEBSITE)));
                    businessProfile.setBus_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    businessProfile.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMAIL)));
                    businessProfile.setsMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_S_MOBILE)));
                    businessProfile.setFilepath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILEPATH)));
                    businessProfile.setBusinessId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_ID)));
                    businessProfile.setBusinessName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_NAME)));
                    businessProfile.setSocialeAccount(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT)));
                    businessProfile.setSocialeAccountFB(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_FB)));
                    businessProfile.setSocialeAccountTwitter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_TWITTER)));
                    businessProfile.setProfile_type(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)));
                    businessProfile.setIssync(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_SYNC)));
                    businessProfile.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)));
                    businessProfile.setIsdefault(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_DEFAULT)));
                    businessProfile.setServerId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERVER_ID)));
                    businessProfile.setProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow(profilePhotoColumn)));


                    contacts.add(businessProfile);
                } while (cursor.moveToNext());
                cursor.close();
            }


        return contacts;
    }

    /**
     * Filters by type in SQL and sorts by is_Default descending. SQLite ranks NULL below any
     * number, so profiles without that flag come last.
     */
    public ArrayList<BusinessProfile2> getProfilesByType(int profileType) {
        ArrayList<BusinessProfile2> contacts = new ArrayList<BusinessProfile2>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PROFILE + " where " + COLUMN_PROFILE_TYPE + "='" + profileType + "'" + " ORDER BY " + COLUMN_IS_DEFAULT + " DESC", null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    BusinessProfile2 businessProfile = new BusinessProfile2();

                    businessProfile.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                    businessProfile.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_NAME)));
                    businessProfile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS)));
                    businessProfile.setfMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_F_MOBILE)));
                    businessProfile.setWebsite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEBSITE)));
                    businessProfile.setBus_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    businessProfile.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMAIL)));
                    businessProfile.setsMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_S_MOBILE)));
                    businessProfile.setFilepath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILEPATH)));
                    businessProfile.setBusinessId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_ID)));
                    businessProfile.setBusinessName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_NAME)));
                    businessProfile.setSocialeAccount(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT)));
                    businessProfile.setSocialeAccountFB(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_FB)));
                    businessProfile.setSocialeAccountTwitter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_TWITTER)));
                    businessProfile.setProfile_type(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)));
                    businessProfile.setIssync(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_SYNC)));
                    businessProfile.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)));
                    businessProfile.setIsdefault(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_DEFAULT)));
                    businessProfile.setServerId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERVER_ID)));
                    businessProfile.setProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow(profilePhotoColumn)));
                    contacts.add(businessProfile);

                } while (cursor.moveToNext());
                cursor.close();
            }


        return contacts;
    }

    /**
     * Runs the same query and row mapping as getProfilesByType, so both return equal lists for the
     * same type.
     */
    public ArrayList<BusinessProfile2> getProfilesByTypeSorted(int profileType) {
        ArrayList<BusinessProfile2> contacts = new ArrayList<BusinessProfile2>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PROFILE + " where " + COLUMN_PROFILE_TYPE + "='" + profileType + "'" + " ORDER BY " + COLUMN_IS_DEFAULT + " DESC", null);


        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    BusinessProfile2 businessProfile = new BusinessProfile2();
                    businessProfile.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                    businessProfile.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_NAME)));
                    businessProfile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS)));
                    businessProfile.setfMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_F_MOBILE)));
                    businessProfile.setWebsite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEBSITE)));
                    businessProfile.setBus_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    businessProfile.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMAIL)));
                    businessProfile.setsMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_S_MOBILE)));
                    businessProfile.setFilepath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILEPATH)));
                    businessProfile.setBusinessId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_ID)));
                    businessProfile.setBusinessName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_NAME)));
                    businessProfile.setSocialeAccount(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT)));
                    businessProfile.setSocialeAccountFB(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_FB)));
                    businessProfile.setSocialeAccountTwitter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_TWITTER)));
                    businessProfile.setProfile_type(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)));
                    businessProfile.setIssync(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_SYNC)));
                    businessProfile.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)));
                    businessProfile.setIsdefault(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_DEFAULT)));
                    businessProfile.setServerId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERVER_ID)));
                    businessProfile.setProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow(profilePhotoColumn)));
                    contacts.add(businessProfile);
                } while (cursor.moveToNext());
                cursor.close();
            }


        return contacts;
    }

    /**
     * Returns null when no row has that id. Because id is the primary key, at most one row
     * matches, so the loop fills a single object.
     */
    public BusinessProfile2 getProfileById(int pid) {
        BusinessProfile2 businessProfile = null;
        String selectQuery = "SELECT * FROM " + TABLE_PROFILE + " where " + COLUMN_ID + "=" + pid;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    businessProfile = new BusinessProfile2();
                    businessProfile.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                    businessProfile.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_NAME)));

                    businessProfile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS)));
                    businessProfile.setfMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_F_MOBILE)));
                    businessProfile.setWebsite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEBSITE)));
                    businessProfile.setBus_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    businessProfile.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMAIL)));
                    businessProfile.setsMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_S_MOBILE)));
                    businessProfile.setFilepath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILEPATH)));
                    businessProfile.setBusinessId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_ID)));
                    businessProfile.setBusinessName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_NAME)));
                    businessProfile.setSocialeAccount(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT)));
                    businessProfile.setSocialeAccountFB(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_FB)));
                    businessProfile.setSocialeAccountTwitter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_TWITTER)));
                    businessProfile.setProfile_type(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)));
                    businessProfile.setIssync(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_SYNC)));
                    businessProfile.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)));
                    businessProfile.setIsdefault(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_DEFAULT)));
                    businessProfile.setServerId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERVER_ID)));
                    businessProfile.setProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow(profilePhotoColumn)));
                } while (cursor.moveToNext());
                cursor.close();
            }

        return businessProfile;
    }

    /**
     * String.valueOf turns a null id into the text "null", so the bound query still runs and can
     * only match a row that stores that text. If several rows share one server id, the loop keeps
     * the last one read.
     */
    public BusinessProfile2 getProfileByServerId(String id) {
        BusinessProfile2 businessProfile = null;
        String selectQuery = "SELECT * FROM " + TABLE_PROFILE + " where " + COLUMN_SERVER_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    businessProfile = new BusinessProfile2();
                    businessProfile.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                    businessProfile.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_NAME)));
                    businessProfile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS)));
                    businessProfile.setfMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_F_MOBILE)));
                    businessProfile.setWebsite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEBSITE)));
                    businessProfile.setBus_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    businessProfile.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMAIL)));
                    businessProfile.setsMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_S_MOBILE)));
                    businessProfile.setFilepath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILEPATH)));
                    businessProfile.setBusinessId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_ID)));
                    businessProfile.setBusinessName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUSINESS_NAME)));
                    businessProfile.setSocialeAccount(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT)));
                    businessProfile.setSocialeAccountFB(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_FB)));
                    businessProfile.setSocialeAccountTwitter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SOCIAL_ACCOUNT_TWITTER)));
                    businessProfile.setProfile_type(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROFILE_TYPE)));
                    businessProfile.setIssync(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_SYNC)));
                    businessProfile.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)));
                    businessProfile.setIsdefault(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_DEFAULT)));
                    businessProfile.setServerId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERVER_ID)));
                    businessProfile.setProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow(profilePhotoColumn)));
                } while (cursor.moveToNext());
                cursor.close();
            }

        return businessProfile;
    }


    /**
     * Rebuilds full PosterTemplate2 objects by parsing each JSON column back with the TypeToken or
     * class that matches what insertPoster serialised; stored null text parses to null. The type
     * is matched as text, the same way insertPoster wrote it. Unlike the TemplateInfo readers,
     * this method does not touch AppHelper.fontFileNames.
     */
    public ArrayList<PosterTemplate2> getPostersWithJsonByType(int keyType) {
        ArrayList<PosterTemplate2> posterTemplate2s = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_POSTER + " where " + COLUMN_KEY_TYPE + "='" + keyType + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Gson jsonParser = new Gson();
        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    PosterTemplate2 posterTemplate = new PosterTemplate2();
                    posterTemplate.setSaved_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    posterTemplate.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_ID)));
                    posterTemplate.setSample_image(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_SAMPLE)));
                    posterTemplate.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WIDTH)));
                    posterTemplate.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HEIGHT)));
                    String textJson = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TEXT_JSON));
                    // The anonymous TypeToken subclass captures the generic List<LayerSettings>
                    // type, which Gson needs in order to build typed elements instead of generic
                    // maps.
                    List<LayerSettings> textList = jsonParser.fromJson(textJson, new TypeToken<List<LayerSettings>>() {
                    }.getType());
                    posterTemplate.setTextJson(textList);
                    String stickerJson = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STICKER_JSON));
                    List<StickerItem> stickerlist = jsonParser.fromJson(stickerJson, new TypeToken<List<StickerItem>>() {
                    }.getType());
                    posterTemplate.setStickerJson(stickerlist);
                    String imageStickerJson = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IMAGE_STICKER_JSON));
                    List<StickerData> stickerDataList = jsonParser.fromJson(imageStickerJson, new TypeToken<List<StickerData>>() {
                    }.getType());
                    posterTemplate.setImageStickerJson(stickerDataList);
                    posterTemplate.setBackgroundJson(jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BACKGROUND_JSON)), BackgroundStyle.class));
                    posterTemplate.setFrameJson(jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FRAME_JSON)), FrameData.class));
                    // Every poster reader sets this flag on the objects it builds from tbl_poster.
                    posterTemplate.setComeDb(true);
                    posterTemplate2s.add(posterTemplate);
                } while (cursor.moveToNext());
                cursor.close();
            }
        // Reversal is skipped for an empty list. Example: rows A, B, C returned in that order come
        // back as C, B, A.
        if (posterTemplate2s != null && posterTemplate2s.size() > 0) {
            Collections.reverse(posterTemplate2s);
        }

        return posterTemplate2s;
    }

    /**
     * Records each poster id in the shared AppHelper.fontFileNames list, which is never
     * cleared here. Every row produces a fully filled list entry, including rows whose id is
     * already in that list from an earlier call or from loadPosterIds.
     */
    public ArrayList<TemplateInfo> getAllPosters() {
        ArrayList<TemplateInfo> contacts = new ArrayList<TemplateInfo>();
        String selectQuery = "SELECT * FROM " + TABLE_POSTER;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    TemplateInfo templateInfo = new TemplateInfo();

                    // The value read here is the poster_id column. It becomes both the cache entry
                    // and the template id.
                    String sample_image = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_ID));
                    if (!AppHelper.fontFileNames.contains(sample_image)) {
                        AppHelper.fontFileNames.add(sample_image);
                    }
                    templateInfo.setSaved_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    templateInfo.setId(sample_image);
                    // Only this reader copies key_extra into the profile id; the other readers
                    // that return TemplateInfo leave it unset.
                    templateInfo.setProfileId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_EXTRA)));
                    templateInfo.setSampleImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_SAMPLE)));
                    templateInfo.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WIDTH)));
                    templateInfo.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HEIGHT)));
                    templateInfo.setComeDb(true);
                    String partyFrameId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_EXTRAS));
                    templateInfo.setPartyFrameId(partyFrameId);
                    // The flag stays set once any poster with a party frame is found
                    if (!AppHelper.isSyncPending) {
                        AppHelper.isSyncPending = (partyFrameId != null && !partyFrameId.equalsIgnoreCase(""));
                    }
                    contacts.add(templateInfo);
                } while (cursor.moveToNext());
                cursor.close();
            }
        // Reverses the order SQLite returned, as the other poster readers do.
        if (contacts != null && contacts.size() > 0) {
            Collections.reverse(contacts);
        }

        return contacts;
    }

    /**
     * Every row is filled, and its poster id is recorded in AppHelper.fontFileNames if not yet
     * there. That list is shared and holds every id already seen. Each row is added at most once,
     * when its frame matches the requested one or when it has no party frame.
     */
    public ArrayList<TemplateInfo> getPostersByKeyTypeAndFrame(int keyType, String party_frame_id) {
        ArrayList<TemplateInfo> contacts = new ArrayList<TemplateInfo>();
        String selectQuery = "SELECT * FROM " + TABLE_POSTER + " where " + COLUMN_KEY_TYPE + "='" + keyType + "'";
        String sample_image;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    sample_image = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_ID));
                    TemplateInfo templateInfo = new TemplateInfo();
                    if (!AppHelper.fontFileNames.contains(sample_image)) {
                        AppHelper.fontFileNames.add(sample_image);
                    }
                    templateInfo.setSaved_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    templateInfo.setId(sample_image);

                    templateInfo.setSampleImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_SAMPLE)));
                    templateInfo.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WIDTH)));
                    templateInfo.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HEIGHT)));
                    templateInfo.setPartyFrameId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_EXTRAS)));
                    templateInfo.setComeDb(true);
                    // equalsIgnoreCase makes the frame match case-insensitive. A null
                    // party_frame_id argument matches no framed row, leaving only rows without a
                    // frame. Example with request "a": rows framed "A", "" and null are kept, and
                    // a row framed "B" is dropped.
                    if (templateInfo.getPartyFrameId() != null && templateInfo.getPartyFrameId().equalsIgnoreCase(party_frame_id)) {
                        contacts.add(templateInfo);
                    } else if (templateInfo.getPartyFrameId() == null || templateInfo.getPartyFrameId().isEmpty()) {
                        contacts.add(templateInfo);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }

        // Collections.reverse leaves an empty list unchanged, so this call needs no size check.
        Collections.reverse(contacts);
        return contacts;
    }

    /**
     * Returns a row only when its poster id is not yet in AppHelper.fontFileNames, and adds that
     * id to the list at the same moment. Within one call only the first row for each id is kept.
     * Because the list is static and filled by loadPosterIds and the other readers, ids seen by
     * any earlier call are left out. Example: right after loadPosterIds caches every id, this
     * returns an empty list.
     */
    public ArrayList<TemplateInfo> getPostersByKeyTypeUnique(int keyType) {
        ArrayList<TemplateInfo> contacts = new ArrayList<TemplateInfo>();
        String selectQuery = "SELECT * FROM " + TABLE_POSTER + " where " + COLUMN_KEY_TYPE + "='" + keyType + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    String sample_image = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_ID));
                    // A TemplateInfo is created for every row, but only rows with unseen ids are
                    // filled and added.
                    TemplateInfo templateInfo = new TemplateInfo();
                    if (!AppHelper.fontFileNames.contains(sample_image)) {
                        AppHelper.fontFileNames.add(sample_image);

                        templateInfo.setSaved_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                        templateInfo.setId(sample_image);
                        templateInfo.setSampleImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_SAMPLE)));
                        templateInfo.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WIDTH)));
                        templateInfo.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HEIGHT)));
                        templateInfo.setComeDb(true);
                        templateInfo.setPartyFrameId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_EXTRAS)));
                        contacts.add(templateInfo);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }

        if (contacts != null && contacts.size() > 0) {
            Collections.reverse(contacts);
        }

        return contacts;
    }


    /**
     * Inserts only when no row has this font name; an existing name keeps its stored JSON and
     * order. String.valueOf turns a null name into the text "null". The new key_order value comes
     * from AppHelper.nextFontOrder, and getAllFonts lists fonts by that value in descending order.
     */
    public void insertFontIfAbsent(String fontList, String fontname) {
        String selectQuery = "SELECT * FROM " + TABLE_FONT + " where " + fontNameColumn + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fontname)});

        if (cursor == null || cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            // Inserting Row
            values.put(fontListColumn, fontList);
            values.put(fontNameColumn, fontname);
            values.put(COLUMN_KEY_ORDER, AppHelper.nextFontOrder(context));
            db.insert(TABLE_FONT, null, values);
        }
    }

    /**
     * Deletes every row with this font name, then always inserts a new row with a fresh key_order
     * from AppHelper.nextFontOrder. The stored JSON is replaced and the font takes a new place in
     * the getAllFonts order. For a name not yet stored, this acts as a plain insert.
     */
    public void replaceFont(String fontList, String fontname) {
        String selectQuery = "SELECT * FROM " + TABLE_FONT + " where " + fontNameColumn + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fontname)});

        if (cursor != null && cursor.getCount() > 0) {
            db.delete(TABLE_FONT, fontNameColumn + " = ?", new String[]{String.valueOf(fontname)});
        }

        // SQLiteOpenHelper hands back the same database object while it remains open, so fetching
        // the handle again here reuses the one above.
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Inserting Row
        values.put(fontListColumn, fontList);
        values.put(fontNameColumn, fontname);
        values.put(COLUMN_KEY_ORDER, AppHelper.nextFontOrder(context));
        db.insert(TABLE_FONT, null, values);
    }



    /**
     * Each row's fontlist column holds a whole FontItem as JSON and is the only column read;
     * fontname serves only the lookups in the insert methods. Rows with higher key_order come
     * first. A NULL JSON value parses to a null entry in the list.
     */
    public ArrayList<FontItem> getAllFonts() {
        ArrayList<FontItem> fontItems = new ArrayList<FontItem>();
        String selectQuery = "SELECT * FROM " + TABLE_FONT + " ORDER BY " + COLUMN_KEY_ORDER + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    Gson jsonParser = new Gson();
                    String s = cursor.getString(cursor.getColumnIndexOrThrow(fontListColumn));
                    fontItems.add(jsonParser.fromJson(s, FontItem.class));
                } while (cursor.moveToNext());
            }
        cursor.close();
        return fontItems;
    }

    /**
     * Empties tbl_poster and tbl_posterdetails only; profiles, likes, fonts and saved images
     * remain. AppHelper.fontFileNames still lists the removed poster ids until loadPosterIds runs
     * again. Errors are logged and not rethrown.
     */
    public void clearPosters() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("delete from " + TABLE_POSTER);
            db.execSQL("delete from " + TABLE_POSTER_DETAILS);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Deletes every profile row. AUTOINCREMENT keeps its counter in sqlite_sequence, which a
     * DELETE does not reset, so later profiles do not reuse old ids.
     */
    public void clearProfiles() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("delete from " + TABLE_PROFILE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Deletes one poster row by the row id that the readers store as the saved id. Its
     * tbl_posterdetails rows stay in place, and errors are logged.
     */
    public void deletePoster(int id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(TABLE_POSTER, COLUMN_ID + "=" + id, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends a details row keyed by the poster id without replacing earlier rows for that id,
     * then closes the connection.
     */
    public void insertPosterDetails(String data, String poster_id) {
        ensureLikeTable();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_POSTER_DETAILS, data);
        values.put(COLUMN_POSTER_ID_UPPER, poster_id);
        db.insert(TABLE_POSTER_DETAILS, null, values);
        db.close();
    }

    /**
     * Removes every details row for that poster id; String.valueOf turns a null id into the text
     * "null". Errors are logged and not rethrown.
     */
    public void deletePosterDetails(String poster_id) {
        try {
            ensureLikeTable();
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(TABLE_POSTER_DETAILS, COLUMN_POSTER_ID_UPPER + "= ?", new String[]{String.valueOf(poster_id)});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null arguments are replaced with fixed strings before binding, because bound query arguments
     * must not be null. The query matches a details row keyed by either the id or the sample image
     * and parses the first match into a PosterTemplate2. It returns null when nothing matches and
     * keeps the cursor in the shared cursor field.
     */
    public PosterTemplate2 getPosterDetails(String id, String sampleImage) {
        if (id == null) {
            id = "1";
        }
        if (sampleImage == null) {
            sampleImage = "2";
        }
        SQLiteDatabase db = this.getWritableDatabase();
        this.cursor = db.rawQuery("SELECT * FROM " + TABLE_POSTER_DETAILS + " WHERE " + COLUMN_POSTER_ID_UPPER + " = ? OR " + COLUMN_POSTER_ID_UPPER + " =?", new String[]{id, sampleImage});
        PosterTemplate2 posterTemplate = null;

        if (this.cursor.getCount() > 0 && this.cursor.moveToFirst()) {
            String details = this.cursor.getString(this.cursor.getColumnIndexOrThrow(COLUMN_POSTER_DETAILS));
            Gson jsonParser = new Gson();
            posterTemplate = jsonParser.fromJson(details, PosterTemplate2.class);
        }
        return posterTemplate;
    }

    /**
     * Looks for a tbl_poster row whose poster_id equals posterID or altPosterID and whose
     * key_extra equals extra, and uses only the first matching row. insertPoster wrote profileId +
     * "", and String.valueOf(null) is also "null", so a null extra matches rows stored with a null
     * profile id. Returns null when nothing matches.
     */
    public PosterTemplate2 getPosterByIdAndExtra(String posterID, String extra, String altPosterID) {
        PosterTemplate2 posterTemplate = null;
        String selectQuery = "SELECT * FROM " + TABLE_POSTER + " where (" + COLUMN_POSTER_ID + "=? AND " + COLUMN_KEY_EXTRA + "=?) or(" + COLUMN_POSTER_ID + "=? AND " + COLUMN_KEY_EXTRA + "=?)";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(posterID), String.valueOf(extra), String.valueOf(altPosterID), String.valueOf(extra)});
        Gson jsonParser = new Gson();
        if (cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                posterTemplate = new PosterTemplate2();
                posterTemplate.setSaved_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                posterTemplate.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_ID)));
                posterTemplate.setSample_image(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_SAMPLE)));
                posterTemplate.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WIDTH)));
                posterTemplate.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HEIGHT)));
                posterTemplate.setProfileId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_EXTRA)));
                String textJson = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TEXT_JSON));
                List<LayerSettings> textList = jsonParser.fromJson(textJson, new TypeToken<List<LayerSettings>>() {
                }.getType());
                posterTemplate.setTextJson(textList);
                String stickerJson = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STICKER_JSON));
                List<StickerItem> stickerData = jsonParser.fromJson(stickerJson, new TypeToken<List<StickerItem>>() {
                }.getType());
                posterTemplate.setStickerJson(stickerData);

                String imageStickerJson = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IMAGE_STICKER_JSON));
                List<StickerData> stickerDataList = jsonParser.fromJson(imageStickerJson, new TypeToken<List<StickerData>>() {
                }.getType());
                posterTemplate.setImageStickerJson(stickerDataList);
                // Unlike getPostersWithJsonByType, this reader also restores the profile id and
                // the party frame id from key_extra and key_extras.
                posterTemplate.setParty_frame_id(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY_EXTRAS)));
                posterTemplate.setBackgroundJson(jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BACKGROUND_JSON)), BackgroundStyle.class));
                posterTemplate.setFrameJson(jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FRAME_JSON)), FrameData.class));
                posterTemplate.setComeDb(true);
                cursor.close();
            }
        return posterTemplate;
    }

    /**
     * Called at the start of every like method and both poster-details methods. Once the table
     * exists the statement does nothing, and any error is logged instead of thrown.
     */
    public void ensureLikeTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL(createLikeTableSql);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Appends one like row holding the template's display fields and the given liked value. There
     * is no uniqueness check, so liking twice adds two rows, and isPosterLiked reads whichever
     * comes first. The connection is closed after the insert.
     */
    public void insertLike(TemplateInfo templateInfo, int isLiked, String poster_data_set_flag) {
        ensureLikeTable();

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COLUMN_SAMPLE_IMAGE, templateInfo.getSampleImage());
        values.put(COLUMN_POSTER_ID_UPPER, templateInfo.getId());
        values.put(COLUMN_IS_LIKE, isLiked);
        values.put(COLUMN_PREMIUM, templateInfo.getIs_premium());
        values.put(COLUMN_WIDTH, templateInfo.getWidth());
        values.put(COLUMN_HEIGHT, templateInfo.getHeight());
        values.put(COLUMN_COLOR_OPTION, templateInfo.getColor_option());
        values.put(COLUMN_BG_OPTION_COLOR, templateInfo.getBg_option_color());
        values.put(COLUMN_BG_OPTION_SAMPLE, templateInfo.getBg_option_sample());
        values.put(COLUMN_BG_OPTION_SIZE, templateInfo.getBgOptionSize());
        values.put(COLUMN_BG_OPTION_RATIO, templateInfo.getBgOptionRatio());
        values.put(COLUMN_POSTER_DATA_SET_FLAG, poster_data_set_flag);

        // The poster id is added to the tempUrls cache together with the row, which
        // loadLikedPosterIds otherwise rebuilds from the table.
        AppHelper.tempUrls.add(templateInfo.getId());
        // Inserting Row
        db.insert(TABLE_LIKE, null, values);
        db.close();
    }

    /**
     * Both deletes match against POSTER_ID, first with the id and then with the sample image, so a
     * like stored under either value is removed. Only the id is taken out of AppHelper.tempUrls.
     * Example: ("p9", "s9") clears rows keyed p9 and rows keyed s9.
     */
    public void removeLike(String id, String sample_image) {
        ensureLikeTable();
        SQLiteDatabase db = this.getWritableDatabase();
        AppHelper.tempUrls.remove(id);

        if (id != null) {
            db.delete(TABLE_LIKE, COLUMN_POSTER_ID_UPPER + "= ?", new String[]{id});
        }
        if (sample_image != null) {
            db.delete(TABLE_LIKE, COLUMN_POSTER_ID_UPPER + "= ?", new String[]{sample_image});
        }
    }

    /**
     * Returns every like row in SQLite order, without reversing. The background option columns are
     * parsed with Gson into JsonObject, and NULL columns, such as those on rows from before
     * onUpgrade added them, become null. The connection is closed after reading.
     */
    public ArrayList<TemplateInfo> getAllLikes() {
        ensureLikeTable();

        ArrayList<TemplateInfo> contacts = new ArrayList<TemplateInfo>();
        String selectQuery = "SELECT  * FROM " + TABLE_LIKE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    TemplateInfo templateInfo = new TemplateInfo();
                    templateInfo.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_ID_UPPER)));
                    templateInfo.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WIDTH)));
                    templateInfo.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HEIGHT)));
                    templateInfo.setSampleImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SAMPLE_IMAGE)));
                    templateInfo.setIs_premium(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PREMIUM)));
                    Gson jsonParser = new Gson();
                    JsonObject out = jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BG_OPTION_COLOR)), JsonObject.class);
                    templateInfo.setBg_option_color(out);
                    templateInfo.setColor_option(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COLOR_OPTION)));
                    templateInfo.setBg_option_sample(jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BG_OPTION_SAMPLE)), JsonObject.class));
                    templateInfo.setBg_option_size(jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BG_OPTION_SIZE)), JsonObject.class));
                    templateInfo.setIs_like(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_LIKE)));
                    templateInfo.setPoster_data_set_flag(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_DATA_SET_FLAG)));
                    templateInfo.setBg_option_ratio(jsonParser.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BG_OPTION_RATIO)), JsonObject.class));
                    contacts.add(templateInfo);
                } while (cursor.moveToNext());
                cursor.close();
            }

        db.close();
        return contacts;
    }

    // Rebuilds the cached list of stored poster ids
    public void loadPosterIds() {
        // Clearing first makes the list mirror tbl_poster, with one entry for each distinct poster
        // id, and getPostersByKeyTypeUnique then treats those ids as already seen.
        AppHelper.fontFileNames.clear();
        lastQuery = "SELECT * FROM " + DatabaseHelper.TABLE_POSTER;
        database = this.getWritableDatabase();
        cursor = database.rawQuery(lastQuery, null);
        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_POSTER_ID));
                    if (!AppHelper.fontFileNames.contains(id)) {
                        AppHelper.fontFileNames.add(id);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }

        database.close();

    }


    // Rebuilds the cached list of liked poster ids
    public void loadLikedPosterIds() {
        // There is no contains check here, so a poster with two like rows appears twice in
        // AppHelper.tempUrls.
        AppHelper.tempUrls.clear();
        lastQuery = "SELECT * FROM " + DatabaseHelper.TABLE_LIKE;
        database = this.getWritableDatabase();
        cursor = database.rawQuery(lastQuery, null);
        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    AppHelper.tempUrls.add(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_POSTER_ID_UPPER)));
                } while (cursor.moveToNext());
                cursor.close();
            }
        database.close();
    }

    /**
     * Returns the new row id narrowed to int, or -1 when the insert fails, because
     * SQLiteDatabase.insert reports failure that way.
     */
    public int insertSavedPoster(ImageLayer imageLayer) {

        database = this.getWritableDatabase();
        contentValues = new ContentValues();

        contentValues.put(COLUMN_KEY_ORDER, imageLayer.getOrder());
        contentValues.put(COLUMN_POSTER_DETAILS, imageLayer.getData());
        contentValues.put(COLUMN_MAIN_PATH, imageLayer.getMainPath());
        contentValues.put(COLUMN_IMAGE_PATH, imageLayer.getImagePath());
        long id = database.insert(TABLE_SAVED_POSTER, null, contentValues);
        database.close();
        return (int) (id);
    }

    /**
     * Deletes by row id, which getAllSavedPosters stores as the dbid of each ImageLayer. A missing
     * id deletes nothing, and errors are logged.
     */
    public void deleteSavedPoster(int id) {

        try {
            database = this.getWritableDatabase();
            database.delete(TABLE_SAVED_POSTER, COLUMN_ID + "= '" + id + "'", null);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local lastQuery, database and cursor hide the fields of the same names, so this method
     * leaves the shared fields unchanged. Rows are returned in SQLite order.
     */
    public ArrayList<ImageLayer> getAllSavedPosters() {
        ArrayList<ImageLayer> contacts = new ArrayList<ImageLayer>();
        String lastQuery = "SELECT * FROM " + TABLE_SAVED_POSTER;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(lastQuery, null);

        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst()) {
                do {
                    ImageLayer imageLayer = new ImageLayer();
                    imageLayer.setDbid(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    imageLayer.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IMAGE_PATH)));
                    imageLayer.setMainPath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MAIN_PATH)));
                    imageLayer.setData(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTER_DETAILS)));
                    imageLayer.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_KEY_ORDER)));
                    contacts.add(imageLayer);
                } while (cursor.moveToNext());
                cursor.close();
            }

        database.close();
        return contacts;
    }

    /**
     * Null arguments are replaced with fixed strings before binding. Returns true when the first
     * row matching id or samplePath has is_like 1 or 2; a value of 0, any other value, or no match
     * gives false. Example: a row stored with is_like 2 returns true.
     */
    public boolean isPosterLiked(String id, String samplePath) {
        ensureLikeTable();

        int isLiked = 0;
        if (id == null) {
            id = "1";
        }
        if (samplePath == null) {
            samplePath = "2";
        }
        SQLiteDatabase database = this.getWritableDatabase();

        Cursor cursor = database.rawQuery(
                "SELECT * FROM " + TABLE_LIKE + " WHERE " + COLUMN_POSTER_ID_UPPER + " = ? OR " + COLUMN_POSTER_ID_UPPER + " =?", new String[]{id, samplePath});

        // moveToFirst returns false on an empty cursor, so no getCount check is needed before
        // reading.
        if (cursor.moveToFirst()) {
            isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_LIKE));
        }
        cursor.close();
        database.close();
        return isLiked == 1 || isLiked == 2;
    }


}
