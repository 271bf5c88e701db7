/*
 * Describes one subscription plan parsed from JSON: an id, a name, a banner, a duration name and
 * day count, a discount amount, a profile type, a custom frame flag, and a nested PlanFeatures
 * object with ad-free, multiple-profile and watermark flags. Every numeric field is an int, so a
 * flag whose key is missing reads as 0. is_repeat is the only field without Gson annotations and
 * is meant to be set through its setter.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPlan {

    @Expose
    @SerializedName("banner_image")
    private String bannerImage;

    @Expose
    @SerializedName("custom_frame")
    private int customFrame;

    @Expose
    @SerializedName("days")
    private int days;

    /**
     * discountAmount is an int, so a fractional discount in the JSON makes Gson throw instead of
     * rounding.
     */
    @Expose
    @SerializedName("discount_amount")
    private int discountAmount;

    @Expose
    @SerializedName("duration_name")
    private String durationName;

    /**
     * featuredList has no setter and stays null when featured_list is absent, so check
     * getFeaturedList() before reading its flags.
     */
    @Expose
    @SerializedName("featured_list")
    private PlanFeatures featuredList;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("profile_type")
    private int profile_type;


   int is_repeat;

    public int getIs_repeat() {
        return is_repeat;
    }

    public void setIs_repeat(int is_repeat) {
        this.is_repeat = is_repeat;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public int getCustomFrame() {
        return customFrame;
    }

    public void setCustomFrame(int customFrame) {
        this.customFrame = customFrame;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDurationName() {
        return durationName;
    }

    public void setDurationName(String durationName) {
        this.durationName = durationName;
    }

    public PlanFeatures getFeaturedList() {
        return featuredList;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProfile_type() {
        return profile_type;
    }

    public void setProfile_type(int profile_type) {
        this.profile_type = profile_type;
    }

    /**
     * A non-static inner class, so creating one in Java code needs an enclosing plan instance.
     */
    public class PlanFeatures{

        @Expose
        @SerializedName("ads_free")
        private int ads_free;

        @Expose
        @SerializedName("multiple_profile")
        private int multipleProfile;

        @Expose
        @SerializedName("watermark")
        private int watermark;

        public int getAds_free() {
            return ads_free;
        }

        public void setAds_free(int ads_free) {
            this.ads_free = ads_free;
        }

        /**
         * multipleProfile has a getter but no setter, so it is set only by parsing.
         */
        public int getMultipleProfile() {
            return multipleProfile;
        }



        public int getWatermark() {
            return watermark;
        }

        public void setWatermark(int watermark) {
            this.watermark = watermark;
        }
    }



}
