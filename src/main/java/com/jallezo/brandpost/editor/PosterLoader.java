/*
 * Loads a poster template into the editor through static shared state. One of three entry flows
 * sets the activity, listener, URL prefix, font folder and a newly opened DatabaseHelper, then
 * gets a PosterListResponse from a cached preference or a server request. showPoster then either
 * hands off at once when a poster of the current type is already stored, or picks the first listed
 * template. fetchPosterIfChanged reuses that template's stored details or requests fresh ones, and
 * prepareDownloads queues its background, frame, font and sticker files, after which the listener
 * receives onIndexSelected(1). The fields are overwritten by each new load, so a second load
 * started before the first ends replaces its state.
 */
package com.jallezo.brandpost.editor;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.PosterListResponse;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PosterLoader {
    /**
     * Prefix to which each relative file name is appended to form a download URL; each of the
     * three load flows sets it before anything is queued.
     */
    public static String basePath;
    /**
     * Folder that downloaded fonts are saved to, paired with each font URL queued by
     * queueFontDownload.
     */
    public static String fontPath;
    /**
     * Activity of the latest load; used for preferences, toasts, the dialog and UI-thread posts.
     */
    public static Activity activity;
    /**
     * Receives onIndexSelected(1) once the poster is ready to open.
     */
    public static ItemClickListener2 listener;
    /**
     * Parallel lists: the file at downloadUrls index i is saved to the folder at
     * downloadDestinations index i, so entries are always added in pairs; prepareDownloads clears
     * both first.
     */
    public static ArrayList<String> downloadUrls = new ArrayList<>();
    public static ArrayList<String> downloadDestinations = new ArrayList<>();
    /**
     * Opened anew by each load flow; the finishing paths and some failure paths close it and set
     * it to null.
     */
    public static DatabaseHelper dbHelper;
    /**
     * Business id of the political party frame; for type 6, showPoster only counts stored posters
     * with this frame.
     */
    public static String partyFrameId;
    /**
     * Poster list for the current type, parsed from the cached preference or a server response;
     * showPoster picks its first template.
     */
    public static PosterListResponse posterDetails;
    /**
     * Details of the chosen template, from the database or the poster request; prepareDownloads
     * builds its file list from it.
     */
    public static PosterTemplate2 posterData;
    public static BusinessProfile2 frameInfo;
    /**
     * Value of the "is_type" preference; selects the cached-list preference key (1 frame, 2 story,
     * 5 personal, 6 political, 7 ngo) and the stored-poster query.
     */
    public static int frameType = 0;
    public static boolean hasCachedPoster;

    /**
     * Handles the template request sent by fetchPosterIfChanged: the "data" string is parsed into
     * posterData, stored under the poster id, and its files are then queued. A null response shows
     * a retry toast; an exception, such as a missing "data" key, dismisses the dialog and closes
     * the helper without calling the listener.
     */
    public static void handlePosterResponse(TemplateInfo posterInfo, JSONObject object, int responseCode) {
        try {
            if (object != null) {
                // getString returns the "data" value as text, which Gson then parses as JSON into
                // the template.
                posterData = new com.google.gson.Gson().fromJson(object.getString("data"), PosterTemplate2.class);
                dbHelper.insertPosterDetails(new com.google.gson.Gson().toJson(posterData), posterInfo.getId());
            } else {
                Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
                if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
                return;
            }
            prepareDownloads();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
            if (dbHelper != null) {
                dbHelper.close();
                dbHelper = null;
            }
        }
    }

    /**
     * FileDownloader callback; finishing is moved to the UI thread because finishLoading dismisses
     * the dialog and calls the listener.
     */
    public static void onImagesDownloaded(String folderPath) {
        activity.runOnUiThread(PosterLoader::finishLoading);
    }

    /**
     * Posted to the UI thread by prepareDownloads when nothing is queued.
     */
    public static void dismissProgress() {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
    }

    /**
     * The listener call sits outside the try, so it still runs when dismissing the dialog or
     * closing the helper throws.
     */
    public static void finishLoading() {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (dbHelper != null) {
                dbHelper.close();
                dbHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onIndexSelected(1);
    }

    /**
     * Called by every flow once posterDetails is set.
     */
    public static void proceed() {
        showPoster();
    }

    /**
     * Builds the download list from posterData and starts it, or finishes at once when nothing
     * needs fetching. An exception here, for example with posterData null, is only printed: the
     * dialog stays and the listener is not called.
     */
    public static void prepareDownloads() {
        try {
            downloadUrls.clear();
            downloadDestinations.clear();
            // Background and frame images go to the hidden ".images" folder and stickers to ".Stickers".
            String imageDir = AppHelper.getAppSubDirectory(activity, ".images");
            // The background is queued only when its name is non-empty.
            if (posterData.getBackgroundJson() != null && !TextUtils.isEmpty(posterData.getBackgroundJson().getBackgroundImage())) {
                downloadUrls.add(basePath + posterData.getBackgroundJson().getBackgroundImage());
                downloadDestinations.add(imageDir);
            }

            // The frame image is queued whenever it is not null.
            if (posterData.getFrameJson() != null) {
                if (posterData.getFrameJson().getFrameImage() != null) {
                    downloadUrls.add(basePath + posterData.getFrameJson().getFrameImage());
                    downloadDestinations.add(imageDir);
                }
            }

            if (posterData.getTextJson() != null) {
                // Fonts go through queueFontDownload, which skips known and repeated names.
                for (int i = 0; i < posterData.getTextJson().size(); i++) {
                    queueFontDownload(posterData.getTextJson().get(i).getFontPath());
                }
            }

            String stickerDir = AppHelper.getAppSubDirectory(activity, ".Stickers");
            // Every sticker is queued, repeats included, each with the sticker folder.
            if (posterData.getStickerJson() != null) {
                for (int i = 0; i < posterData.getStickerJson().size(); i++) {
                    downloadUrls.add(basePath + posterData.getStickerJson().get(i).getStickerImage());
                    downloadDestinations.add(stickerDir);
                }
            }

            // With files queued, FileDownloader calls onImagesDownloaded when done; otherwise the
            // load finishes here.
            if (downloadUrls.size() > 0) {
                FileDownloader.downloadFileList(
                        activity,
                        downloadUrls,
                        downloadDestinations,
                        PosterLoader::onImagesDownloaded
                );
            } else {
                try {
                    // Only the dismiss is posted to the UI thread; the close and the listener call
                    // run on the current thread, so off the UI thread the listener can run before
                    // the dialog is dismissed.
                    activity.runOnUiThread(PosterLoader::dismissProgress);
                    if (dbHelper != null) {
                        dbHelper.close();
                        dbHelper = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onIndexSelected(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: "Roboto.ttf" queues basePath + "roboto.ttf" into fontPath; a later text layer with
     * "ROBOTO.TTF" finds that URL already queued and adds nothing. A null name throws inside the
     * try, so that font is skipped and the trace printed.
     */
    public static void queueFontDownload(String fontName) {
        try {
            // Bundled fonts and fonts already queued are skipped
            if (!AppHelper.fontNames.contains(fontName.toLowerCase())
                    && !downloadUrls.contains(basePath + fontName.toLowerCase())) {
                downloadUrls.add(basePath + fontName.toLowerCase());
                downloadDestinations.add(fontPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the processing dialog, resets the shared state and opens a new helper, then takes the
     * poster list from the cached preference for the type when one exists and the "is_update_flag"
     * and "current_flag" preferences are equal; otherwise it requests the list and
     * handleFrameResponse continues. Example: both flags 3 with a saved political list skips the
     * request. Types other than 1, 2, 5, 6 and 7 have no cache key here, so they always request.
     */
    public static void loadPosterFlow(Activity activity, ItemClickListener2 itemClickListener) {
        PosterLoader.listener = itemClickListener;
        PosterLoader.activity = activity;
        frameType = AppHelper.getMainIntPref(activity, "is_type", 1);
        // Posted to the UI thread; the method continues without waiting for the dialog.
        activity.runOnUiThread(() -> showProcessingDialog(activity));
        basePath = AppHelper.getEncryptedDeviceKey(activity);
        fontPath = AppHelper.getGraphicsDir(activity, "fonts");
        dbHelper = new DatabaseHelper(activity);
        String prevJson = "";
        if (frameType == 1) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_frame");
        } else if (frameType == 2) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_story");
        } else if (frameType == 5) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_personal");
        } else if (frameType == 6) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_political");
        } else if (frameType == 7) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_ngo");
        }
        int is_update_flag = AppHelper.getMainIntPref(activity, "is_update_flag", -1);
        int current_flag = AppHelper.getMainIntPref(activity, "current_flag", -1);
        if (!prevJson.equalsIgnoreCase("") && is_update_flag == current_flag) {
            posterDetails = new com.google.gson.Gson().fromJson(prevJson, PosterListResponse.class);
            // A cached list carries no party id, so for type 6 it is recomputed here before
            // showPoster filters stored posters by it.
            if (frameType == 6) partyFrameId = primaryPartyFrameId();
            proceed();
        } else {
            AppHelper.getMainIntPref(activity, "is_update_flag", current_flag);
            HashMap<String, String> body = new HashMap<>();
            body.put("frame_type", frameType + "");
            // The political type (6) has to send a party frame id. Without a primary profile id,
            // the first profile of type 3 is used, and the load stops if there is none.
            if (frameType == 6) {
                // 0 means no primary political profile is set.
                int primaryId = AppHelper.getMainIntPref(PosterLoader.activity, "is_primary_politics", 0);
                if (primaryId == 0) {
                    if (dbHelper.getProfilesByTypeSorted(3).size() == 0) {
                        dbHelper.close();
                        dbHelper = null;
                        activity.runOnUiThread(() -> showRetryError(activity));
                        return;
                    }
                    frameInfo = dbHelper.getProfilesByTypeSorted(3).get(0);
                    partyFrameId = frameInfo.getBusinessId();
                    body.put("party_frame_id", frameInfo.getBusinessId());
                } else {
                    // If the lookup or getBusinessId throws, the trace is printed and the request
                    // goes out with only frame_type.
                    try {
                        frameInfo = dbHelper.getProfileById(primaryId);
                        partyFrameId = frameInfo.getBusinessId();
                        body.put("party_frame_id", frameInfo.getBusinessId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // handleFrameResponse treats a null response as failure and shows the retry toast.
            ApiClient.postRequest(activity, (object, responseCode) -> handleFrameResponse(activity, object, responseCode), AppHelper.apiKeyM, body, 1001);
        }
    }

    /**
     * Loads the posters of one given party frame: unlike the other flows it never reads a cached
     * list and always sends the request, whose response handlePartyResponse stores under a
     * preference named by frameId.
     */
    public static void loadPartyFlow(Activity activity, String frameId, ItemClickListener2 itemClickListener) {
        PosterLoader.listener = itemClickListener;
        PosterLoader.activity = activity;
        frameType = AppHelper.getMainIntPref(activity, "is_type", 1);
        activity.runOnUiThread(() -> showPartyProcessingDialog(activity));

        basePath = AppHelper.getEncryptedDeviceKey(activity);
        fontPath = AppHelper.getGraphicsDir(activity, "fonts");
        dbHelper = new DatabaseHelper(activity);

        HashMap<String, String> body = new HashMap<>();
        // Reads "is_type" again, giving the same value as frameType.
        body.put("frame_type", AppHelper.getMainIntPref(activity, "is_type", 1) + "");
        body.put("party_frame_id", frameId);
        partyFrameId = frameId;
        String url = AppHelper.apiKeyM;

        ApiClient.postRequest(
                activity,
                (object, responseCode) -> handlePartyResponse(activity, frameId, object, responseCode),
                url,
                body,
                1001111
        );
    }

    /**
     * The party frame of the primary political profile, or of the first one when none is primary,
     * as the request of loadPosterFlow and loadFrameFlow sends it; null when there is none.
     */
    private static String primaryPartyFrameId() {
        int primaryId = AppHelper.getMainIntPref(activity, "is_primary_politics", 0);
        List<BusinessProfile2> parties = dbHelper.getProfilesByTypeSorted(3);
        // A non-zero primary id is used even when the type-3 list is empty.
        BusinessProfile2 party = primaryId != 0 ? dbHelper.getProfileById(primaryId) : parties.isEmpty() ? null : parties.get(0);
        return party == null ? null : party.getBusinessId();
    }

    public static void showPartyProcessingDialog(Activity activity) {
        LoadingDialog.show(activity, "Processing...", false);
    }

    /**
     * A null response only dismisses the dialog and shows a toast on the UI thread; a parse error
     * is printed and nothing else happens.
     */
    public static void handlePartyResponse(Activity activity, String frameId, JSONObject response, int requestCode) {
        try {
            if (response != null) {
                AppHelper.saveStringPref(activity, frameId, response.toString());
                posterDetails = new com.google.gson.Gson().fromJson(response.toString(), PosterListResponse.class);
                proceed();
            } else {
                activity.runOnUiThread(() -> showPartyRetryError(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPartyRetryError(Activity activity) {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
    }

    /**
     * Same steps as loadPosterFlow, except that no processing dialog is shown here, the response
     * goes to handleFrameDetailsResponse and failures use showFrameDetailsRetryError.
     */
    public static void loadFrameFlow(Activity activity, ItemClickListener2 itemClickListener) {
        PosterLoader.listener = itemClickListener;
        PosterLoader.activity = activity;
        frameType = AppHelper.getMainIntPref(activity, "is_type", 1);
        basePath = AppHelper.getEncryptedDeviceKey(activity);
        fontPath = AppHelper.getGraphicsDir(activity, "fonts");
        dbHelper = new DatabaseHelper(activity);
        String prevJson = "";

        // Each branch reads "is_type" again; it equals frameType, so the keys match those of
        // loadPosterFlow.
        if (AppHelper.getMainIntPref(activity, "is_type", 1) == 1) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_frame");
        } else if (AppHelper.getMainIntPref(activity, "is_type", 1) == 2) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_story");
        } else if (AppHelper.getMainIntPref(activity, "is_type", 1) == 5) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_personal");
        } else if (AppHelper.getMainIntPref(activity, "is_type", 1) == 6) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_political");
        } else if (AppHelper.getMainIntPref(activity, "is_type", 1) == 7) {
            prevJson = AppHelper.getMainStringPref(activity, "poster_details_ngo");
        }

        int is_update_flag = AppHelper.getMainIntPref(activity, "is_update_flag", -1);
        int current_flag = AppHelper.getMainIntPref(activity, "current_flag", -1);
        if (!prevJson.equalsIgnoreCase("") && is_update_flag == current_flag) {
            posterDetails = new com.google.gson.Gson().fromJson(prevJson, PosterListResponse.class);
            if (frameType == 6) partyFrameId = primaryPartyFrameId();
            proceed();
        } else {
            AppHelper.getMainIntPref(activity, "is_update_flag", current_flag);
            HashMap<String, String> body = new HashMap<>();
            body.put("frame_type", frameType + "");
            if (frameType == 6) {
                int primaryId = AppHelper.getMainIntPref(PosterLoader.activity, "is_primary_politics", 0);
                if (primaryId == 0) {
                    if (dbHelper.getProfilesByTypeSorted(3).size() == 0) {
                        dbHelper.close();
                        dbHelper = null;
                        activity.runOnUiThread(() -> showFrameDetailsRetryError(activity));
                        return;
                    }
                    frameInfo = dbHelper.getProfilesByTypeSorted(3).get(0);
                    partyFrameId = frameInfo.getBusinessId();
                    body.put("party_frame_id", frameInfo.getBusinessId());
                } else {
                    try {
                        frameInfo = dbHelper.getProfileById(primaryId);
                        partyFrameId = frameInfo.getBusinessId();
                        body.put("party_frame_id", frameInfo.getBusinessId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ApiClient.postRequest(activity, (object, responseCode) -> handleFrameDetailsResponse(activity, object, responseCode), AppHelper.apiKeyM, body, 1001);
        }
    }

    public static void showFrameDetailsRetryError(Activity activity) {
        try {
            Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the raw response only for types 1, 2, 5, 6 and 7, then parses it and continues; there
     * is no try, so a parse error propagates to the caller of this callback.
     */
    public static void handleFrameDetailsResponse(Activity activity, JSONObject response, int requestCode) {
        if (response != null) {
            if (frameType == 1) {
                AppHelper.saveStringPref(activity, "poster_details_frame", response.toString());
            } else if (frameType == 2) {
                AppHelper.saveStringPref(activity, "poster_details_story", response.toString());
            } else if (frameType == 5) {
                AppHelper.saveStringPref(activity, "poster_details_personal", response.toString());
            } else if (frameType == 6) {
                AppHelper.saveStringPref(activity, "poster_details_political", response.toString());
            } else if (frameType == 7) {
                AppHelper.saveStringPref(activity, "poster_details_ngo", response.toString());
            }
            posterDetails = new com.google.gson.Gson().fromJson(response.toString(), PosterListResponse.class);
            proceed();
        } else {
            activity.runOnUiThread(() -> showFrameDetailsRetryError(activity));
        }
    }

    public static void showProcessingDialog(Activity activity1) {
        LoadingDialog.show(activity1, "Processing...", false);
    }

    public static void showRetryError(Activity activity1) {
        try {
            Toast.makeText(activity1, "Please try again", Toast.LENGTH_LONG).show();
            if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any type other than 2, 5, 6 and 7, including 1, is saved under the frame key.
     */
    public static void handleFrameResponse(Activity activity, JSONObject response, int requestCode) {
        if (response != null) {
            if (frameType == 2) {
                AppHelper.saveStringPref(activity, "poster_details_story", response.toString());
            } else if (frameType == 5) {
                AppHelper.saveStringPref(activity, "poster_details_personal", response.toString());
            } else if (frameType == 6) {
                AppHelper.saveStringPref(activity, "poster_details_political", response.toString());
            } else if (frameType == 7) {
                AppHelper.saveStringPref(activity, "poster_details_ngo", response.toString());
            } else {
                AppHelper.saveStringPref(activity, "poster_details_frame", response.toString());
            }
            posterDetails = new com.google.gson.Gson().fromJson(response.toString(), PosterListResponse.class);
            proceed();
        } else {
            activity.runOnUiThread(() -> showRetryError(activity));
        }
    }

    /**
     * Finishes at once when the database already holds a poster of this type (for type 6, of this
     * type and party frame); otherwise picks the first template, preferring the party list over
     * the first item of the first category, and checks whether its details are current.
     */
    public static void showPoster() {
        hasCachedPoster = dbHelper.getPostersByKeyTypeUnique(frameType).size() > 0;
        if (frameType == 6) {
            // For type 6 this result replaces the type-only count, so posters of other parties do
            // not count.
            hasCachedPoster = dbHelper.getPostersByKeyTypeAndFrame(frameType, partyFrameId).size() > 0;
        }
        if (hasCachedPoster) {
            try {
                if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (dbHelper != null) {
                    dbHelper.close();
                    dbHelper = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onIndexSelected(1);
        } else {
            TemplateInfo posterInfo = null;
            if (posterDetails.getPartyDataList() != null && posterDetails.getPartyDataList().size() > 0) {
                posterInfo = posterDetails.getPartyDataList().get(0);
            } else if (posterDetails.getData().size() > 0 && posterDetails.getData().get(0).getData().size() > 0) {
                posterInfo = posterDetails.getData().get(0).getData().get(0);
            }

            if (posterInfo != null) {
                fetchPosterIfChanged(posterInfo);
            } else {
                // The dialog and the helper are closed on this path, and the listener is not
                // called.
                Toast.makeText(activity, "Please try again.", Toast.LENGTH_LONG).show();
                if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
                if (dbHelper != null) {
                    dbHelper.close();
                    dbHelper = null;
                }
            }
        }
    }

    /**
     * Uses the stored details when they match the listed template, else deletes them and requests
     * fresh details for handlePosterResponse. Example: stored updatedAt "A" and listed "A" give
     * needsUpdate false, so prepareDownloads runs at once; "A" against "B" leaves it true unless
     * the updated_at pair, compared ignoring case, matches. With no stored copy, or a null in each
     * pair, it stays true.
     */
    public static void fetchPosterIfChanged(TemplateInfo poster) {
        try {
            if (poster != null) {
                posterData = dbHelper.getPosterDetails(poster.getId(), poster.getMongo_id());

                boolean needsUpdate = true;

                // Refetch only when neither timestamp field shows the cached copy as current
                if (posterData != null) {
                    if (posterData.getUpdatedAt() != null && poster.getUpdatedAt() != null) {
                        needsUpdate = !posterData.getUpdatedAt().equals(poster.getUpdatedAt());
                    }
                    if (needsUpdate && posterData.getUpdated_at() != null && poster.getUpdated_at() != null) {
                        needsUpdate = !posterData.getUpdated_at().equalsIgnoreCase(poster.getUpdated_at());
                    }
                }

                if (needsUpdate) {
                    // Deleted before the request, so if the request fails no outdated copy stays
                    // stored and the next load asks again.
                    dbHelper.deletePosterDetails(poster.getId());

                    HashMap<String, String> body = new HashMap<>();
                    body.put("poster_id", poster.getId());
                    body.put("custom_type_other", 10 + "");

                    String url = "lYUtlBhRcs7vFLR9Y1ygasNnRql70FqOXWWeJev2LPUAYpjJwBqoUS7ohXFEntn3";

                    ApiClient.postRequest(
                            activity,
                            (object, responseCode) -> handlePosterResponse(poster, object, responseCode),
                            url,
                            body,
                            1
                    );
                } else {
                    // The stored details in posterData are reused without a request.
                    prepareDownloads();
                }
            } else {
                if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
                Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
        }
    }
}
