/*
 * Describes a template as listed by category, with size, premium and active flags, a sample image
 * and background option trees returned as JSON text. Fields without annotations (custom and like
 * flags, ratio, saved id, profile values, bg_option) are set in code through setters, and
 * bg_option starts as bg_option_1. Getters differ on absent keys: color and sample give an empty
 * string, while ratio, size and updatedAt give null.
 */
package com.jallezo.brandpost.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplateInfo {
    @Expose
    @SerializedName("bg_option_color")
    private JsonObject bg_option_color;
    /**
     * Typed JsonObject here, while PosterTemplate2 uses JsonElement for the same bg_option_ratio
     * key.
     */
    @Expose
    @SerializedName("bg_option_ratio")
    private JsonObject bg_option_ratio;
    @Expose
    @SerializedName("bg_option_sample")
    private JsonObject bg_option_sample;
    @Expose
    @SerializedName("bg_option_size")
    private JsonObject bg_option_size;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("color_option")
    private int color_option;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * isActive and is_premium stay 0 when their keys are missing.
     */
    @Expose
    @SerializedName("is_active")
    private int isActive;
    boolean isCustom;
    boolean isLike;
    @Expose
    @SerializedName("is_premium")
    private int is_premium;
    @Expose
    @SerializedName("mongo_id")
    String mongo_id;
    @Expose
    @SerializedName("party_frame_id")
    private String partyFrameId;
    String poster_data_set_flag;
    String profileId;
    /**
     * A float with no tie to bg_option_ratio. Nothing in this class computes it, so it is 0 until
     * setRatio runs.
     */
    float ratio;
    @Expose
    @SerializedName("sample_image")
    private String sampleImage;
    int saved_id;
    @Expose
    @SerializedName("updatedAt")
    private JsonObject updatedAt;

    /**
     * An int kept apart from the boolean isLike. getIs_like and setIs_like use this field, while
     * isLike and setLike use the boolean, and setting one leaves the other unchanged.
     */
    int like;
    /**
     * The JSON key updated_at lands in the field named updated, which getUpdated_at and
     * setUpdated_at reach.
     */
    @Expose
    @SerializedName("updated_at")
    String updated;

    @Expose
    @SerializedName("width")
    private int width;
    boolean isComeDb = false;
    /**
     * Starts as bg_option_1, so a template whose option was never set still reports that value.
     */
    String bg_option = "bg_option_1";

    public String getBgOptionRatio() {
        JsonElement bg_option_ratio = this.bg_option_ratio;
        if (bg_option_ratio != null) {
            return bg_option_ratio.toString();
        }
        return null;
    }

    public String getBgOptionSize() {
        JsonElement bg_option_size = this.bg_option_size;
        if (bg_option_size != null) {
            return bg_option_size.toString();
        }
        return null;
    }

    public String getBg_option() {
        return this.bg_option;
    }

    public String getBg_option_color() {
        // Returns an empty string rather than null when the key was absent.
        JsonElement bg_option_color = this.bg_option_color;
        if (bg_option_color != null) {
            return bg_option_color.toString();
        }
        return "";
    }

    public String getBg_option_sample() {
        // Returns an empty string when the key was absent, the same as getBg_option_color.
        JsonElement bg_option_sample = this.bg_option_sample;
        if (bg_option_sample != null) {
            return bg_option_sample.toString();
        }
        return "";
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public int getColor_option() {
        return this.color_option;
    }

    public int getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public int getIs_like() {
        return like;
    }

    public int getIs_premium() {
        return this.is_premium;
    }

    public String getMongo_id() {
        return this.mongo_id;
    }

    public String getPartyFrameId() {
        return this.partyFrameId;
    }

    public String getPoster_data_set_flag() {
        return this.poster_data_set_flag;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getSampleImage() {
        return this.sampleImage;
    }

    public int getSaved_id() {
        return this.saved_id;
    }

    public String getUpdatedAt() {
        JsonElement updatedAt = this.updatedAt;
        // Same null-or-JSON-text rule as the ratio and size getters, written as one expression.
        return updatedAt == null ? null : updatedAt.toString();
    }

    public String getUpdated_at() {
        return this.updated;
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

    /**
     * Reads the boolean flag, not the int that getIs_like returns.
     */
    public boolean isLike() {
        return this.isLike;
    }

    public void setBg_option(String bg_option) {
        this.bg_option = bg_option;
    }

    public void setBg_option_color(JsonObject bg_option_color) {
        this.bg_option_color = bg_option_color;
    }

    public void setBg_option_ratio(JsonObject bg_option_ratio) {
        this.bg_option_ratio = bg_option_ratio;
    }

    public void setBg_option_sample(JsonObject bg_option_sample) {
        this.bg_option_sample = bg_option_sample;
    }

    public void setBg_option_size(JsonObject bg_option_size) {
        this.bg_option_size = bg_option_size;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIs_like(int  like) {
        this.like = like;
    }

    public void setIs_premium(int is_premium) {
        this.is_premium = is_premium;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setMongo_id(String mongo_id) {
        this.mongo_id = mongo_id;
    }

    public void setPartyFrameId(String partyFrameId) {
        this.partyFrameId = partyFrameId;
    }

    public void setPoster_data_set_flag(String poster_data_set_flag) {
        this.poster_data_set_flag = poster_data_set_flag;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public void setSaved_id(int saved_id) {
        this.saved_id = saved_id;
    }

    public void setUpdatedAt(JsonObject updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdated_at(String updated) {
        this.updated = updated;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
