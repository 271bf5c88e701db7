/*
 * Carries one poster template's layout as read from JSON: size and canvas settings, background and
 * frame objects, and lists of sticker, text-layer and image-sticker items. The background and
 * frame option fields stay as Gson JsonObject or JsonElement trees. Their getters hand them back
 * as JSON text, or null when the key was absent, so callers parse that text themselves. Fields
 * with no Gson annotations (dbid, draft, order, overlay and profile values, saved flags) are
 * skipped by a Gson built to require @Expose, and get their values from the setters.
 */
package com.jallezo.brandpost.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PosterTemplate2 {
    @Expose
    @SerializedName("background_json")
    private BackgroundStyle backgroundJson;
    /**
     * Unlike the bg_option_* keys below, bg_option has no annotation and holds a plain string
     * rather than a JSON tree.
     */
    String bg_option;
    @Expose
    @SerializedName("bg_option_color")
    private JsonObject bg_option_color;
    @Expose
    @SerializedName("bg_option_img")
    private JsonObject bg_option_image;
    /**
     * Declared as JsonElement rather than JsonObject, so this key may hold a number, a string or
     * an object. getBgOptionRatio returns its JSON text: a number 1.5 comes back as 1.5, and a
     * string 4:5 comes back with its surrounding quotes.
     */
    @Expose
    @SerializedName("bg_option_ratio")
    private JsonElement bg_option_ratio;
    @Expose
    @SerializedName("bg_option_sample")
    private JsonObject bg_option_sample;
    @Expose
    @SerializedName("bg_option_size")
    private JsonObject bg_option_size;
    /**
     * canvasView and color_option stay 0 when their keys are missing, because Gson leaves a
     * primitive field untouched when its key is absent.
     */
    @Expose
    @SerializedName("canvasView")
    private int canvasView;
    @Expose
    @SerializedName("color_option")
    private int color_option;
    /**
     * dbid and draft have no JSON key attached and change only through their setters.
     */
    int dbid;
    int draft;
    @Expose
    @SerializedName("frame_json")
    private FrameData frameJson;
    @Expose
    @SerializedName("frame_option_img")
    private JsonObject frame_option_img;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Defaults to false and changes only through setComeDb.
     */
    boolean isComeDb = false;
    boolean isCustom;
    int isOverlay;
    @Expose
    @SerializedName("mongo_id")
    String mongo_id;

    /**
     * The three lists start as null and stay null when their keys are absent, so each needs a null
     * check before iterating.
     */
    @Expose
    @SerializedName("sticker_json")
    private List<StickerItem> stickerJson = null;
    @Expose
    @SerializedName("text_json")
    private List<LayerSettings> textJson = null;
    @Expose
    @SerializedName("image_sticker_json")
    private List<StickerData> imageStickerJson = null;
    /**
     * Starts at 0 and changes only through setIs_saved.
     */
    int is_saved = 0;

    int order;
    int overlayOpcity;
    String overlayname;
    @Expose
    @SerializedName("party_frame_id")
    String party_frame_id;
    String poster_data_set_flag;
    String profileId;
    int profile_type;
    private int saved_id;
    @Expose
    @SerializedName("sample_image")
    private String sample_image;
    /**
     * Two update keys coexist. updatedAt arrives as a JSON object and getUpdatedAt returns it as
     * JSON text, while updated_at is a plain string that getUpdated_at returns as is.
     */
    @Expose
    @SerializedName("updatedAt")
    private JsonObject updatedAt;
    @Expose
    @SerializedName("updated_at")
    String updated_at;
    @Expose
    @SerializedName("width")
    private int width;

    public BackgroundStyle getBackgroundJson() {
        return this.backgroundJson;
    }

    public String getBgOptionRatio() {
        // Returns null, not an empty string, when the key was absent.
        JsonElement bg_option_ratio = this.bg_option_ratio;
        if (bg_option_ratio != null) {
            return bg_option_ratio.toString();
        }
        return null;
    }

    public String getBgOptionSize() {
        // The JsonObject field is widened to JsonElement locally. toString gives compact JSON, so
        // an object with key w set to 1080 comes back as {"w":1080}.
        JsonElement bg_option_size = this.bg_option_size;
        if (bg_option_size != null) {
            return bg_option_size.toString();
        }
        return null;
    }

    public String getBg_option() {
        return this.bg_option;
    }

    public String getBg_optionImage() {
        // Same pattern for the image option: JSON text of the object, or null when absent.
        JsonElement bg_option_image = this.bg_option_image;
        if (bg_option_image != null) {
            return bg_option_image.toString();
        }
        return null;
    }

    /**
     * Like the ratio, size and image getters, this returns null when the key was absent.
     */
    public String getBg_option_color() {
        if (bg_option_color == null) {
            return null;
        }
        return bg_option_color.toString();
    }

    /**
     * Like getBg_option_color, this returns null when the key was absent.
     */
    public String getBg_option_sample() {
        if (bg_option_sample == null) {
            return null;
        }
        return bg_option_sample.toString();
    }

    public int getCanvasView() {
        return this.canvasView;
    }

    public int getColor_option() {
        return this.color_option;
    }

    public int getDbid() {
        return this.dbid;
    }

    public int getDraft() {
        return this.draft;
    }

    public FrameData getFrameJson() {
        return this.frameJson;
    }

    public String getFrame_option_img() {
        // Same pattern for the frame image option: JSON text, or null when absent.
        JsonElement frame_option_img = this.frame_option_img;
        if (frame_option_img != null) {
            return frame_option_img.toString();
        }
        return null;
    }

    public int getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public List<StickerData> getImageStickerJson() {
        return this.imageStickerJson;
    }

    public int getIsOverlay() {
        return this.isOverlay;
    }

    public int getIs_saved() {
        return this.is_saved;
    }

    public String getMongo_id() {
        return this.mongo_id;
    }

    public int getOrder() {
        return this.order;
    }

    public int getOverlayOpcity() {
        return this.overlayOpcity;
    }

    public String getOverlayname() {
        return this.overlayname;
    }

    public String getParty_frame_id() {
        return this.party_frame_id;
    }

    public String getPoster_data_set_flag() {
        return this.poster_data_set_flag;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public int getProfile_type() {
        return this.profile_type;
    }

    /**
     * Reads the sample_image field, which setSample_image writes; the getter and setter names
     * differ.
     */
    public String getSampleImage() {
        return this.sample_image;
    }

    public int getSaved_id() {
        return this.saved_id;
    }

    public List<StickerItem> getStickerJson() {
        return this.stickerJson;
    }

    public List<LayerSettings> getTextJson() {
        return this.textJson;
    }

    public String getUpdatedAt() {
        JsonElement updatedAt = this.updatedAt;
        if (updatedAt != null) {
            return updatedAt.toString();
        }
        return null;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isComeDb() {
        return this.isComeDb;
    }

    public boolean isCustom() {
        return this.isCustom;
    }

    public void setBackgroundJson(BackgroundStyle backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public void setBg_option(String bg_option) {
        this.bg_option = bg_option;
    }

    /**
     * Takes a JsonObject, so code that sets a color option builds the tree itself;
     * getBg_option_color then returns it as JSON text.
     */
    public void setBg_option_color(JsonObject bg_option_color) {
        this.bg_option_color = bg_option_color;
    }

    public void setBg_option_sample(JsonObject bg_option_sample) {
        this.bg_option_sample = bg_option_sample;
    }

    public void setCanvasView(int canvasView) {
        this.canvasView = canvasView;
    }

    public void setColor_option(int color_option) {
        this.color_option = color_option;
    }

    public void setComeDb(boolean isComeDb) {
        this.isComeDb = isComeDb;
    }

    public void setCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public void setDraft(int draft) {
        this.draft = draft;
    }

    public void setFrameJson(FrameData frameJson) {
        this.frameJson = frameJson;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the whole list reference; whatever list is passed in is the one getImageStickerJson
     * later returns.
     */
    public void setImageStickerJson(List<StickerData> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public void setIsOverlay(int isOverlay) {
        this.isOverlay = isOverlay;
    }

    public void setIs_saved(int is_saved) {
        this.is_saved = is_saved;
    }

    public void setMongo_id(String mongo_id) {
        this.mongo_id = mongo_id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOverlayOpcity(int overlayOpcity) {
        this.overlayOpcity = overlayOpcity;
    }

    public void setOverlayname(String overlayname) {
        this.overlayname = overlayname;
    }

    public void setParty_frame_id(String party_frame_id) {
        this.party_frame_id = party_frame_id;
    }

    public void setPoster_data_set_flag(String poster_data_set_flag) {
        this.poster_data_set_flag = poster_data_set_flag;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProfile_type(int profile_type) {
        this.profile_type = profile_type;
    }

    public void setSample_image(String sample_image) {
        this.sample_image = sample_image;
    }

    public void setSaved_id(int saved_id) {
        this.saved_id = saved_id;
    }

    public void setStickerJson(List<StickerItem> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public void setTextJson(List<LayerSettings> textJson) {
        this.textJson = textJson;
    }

    /**
     * Takes a JsonObject, matching the field; getUpdatedAt turns it back into JSON text.
     */
    public void setUpdatedAt(JsonObject updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
