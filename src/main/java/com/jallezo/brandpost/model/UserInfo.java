/*
 * Holds a user's account data as Gson parses it from JSON: identity and contact fields, token and
 * session strings, premium status and expiry, a nested SubscriptionPlan, lists of BusinessProfile
 * and TemplateInfo entries, and referral and point counters. The annotated fields are bound to
 * snake_case keys. The counters and several flags have no annotations, so Gson handles them by
 * field name, or skips them when it excludes unexposed fields. Accessors read and write the fields
 * directly, and one pair is named differently from the field it uses.
 */
package com.jallezo.brandpost.model;

import java.util.List;

public class UserInfo {
    @com.google.gson.annotations.SerializedName("profile_picture")
    @com.google.gson.annotations.Expose
    private String profilePicture;

    @com.google.gson.annotations.SerializedName("gl_token")
    @com.google.gson.annotations.Expose
    private String glToken;

    @com.google.gson.annotations.SerializedName("session_id")
    @com.google.gson.annotations.Expose
    private String sessionId;

    /**
     * Filled from a nested "plan_details" object through SubscriptionPlan's own field mapping;
     * stays null when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("plan_details")
    @com.google.gson.annotations.Expose
    private SubscriptionPlan planDetails;

    @com.google.gson.annotations.SerializedName("expiry_date")
    @com.google.gson.annotations.Expose
    private String expiryDate;

    /**
     * A primitive int, so a missing "is_premium" key reads as 0.
     */
    @com.google.gson.annotations.SerializedName("is_premium")
    @com.google.gson.annotations.Expose
    private int isPremium;

    /**
     * Null when "user_profiles" is absent. getUserProfiles returns this same list, so edits made
     * through it change this object.
     */
    @com.google.gson.annotations.SerializedName("user_profiles")
    @com.google.gson.annotations.Expose
    private List<BusinessProfile> userProfiles;

    @com.google.gson.annotations.SerializedName("mobile")
    @com.google.gson.annotations.Expose
    private String mobile;

    /**
     * Null until it is set or parsed; an empty JSON array gives an empty list instead.
     */
    @com.google.gson.annotations.SerializedName("user_frame")
    @com.google.gson.annotations.Expose
    private List<TemplateInfo> user_frame = null;

    @com.google.gson.annotations.SerializedName("id")
    @com.google.gson.annotations.Expose
    private String id;

    @com.google.gson.annotations.SerializedName("name")
    @com.google.gson.annotations.Expose
    private String name;

    @com.google.gson.annotations.SerializedName("email")
    @com.google.gson.annotations.Expose
    private String email;

    /**
     * From here on the fields carry no annotations. When Gson maps by field name, their JSON keys
     * are the field names, such as remaining_point or is_screen_recording.
     */
    String ustate;
    int is_screen_recording;
    int remaining_point;
    String user_code;
    String referral_link;

    int total_refer;
    int total_point;
    int total_amount;

    /**
     * Read by getIs_free_plan and written by setIs_free_plan. Gson goes by the field rather than
     * the accessors, so the JSON key is is_free_trial, not is_free_plan.
     */
    int is_free_trial;

    public int getIs_free_plan() {
        return is_free_trial;
    }

    public String getEmail() {
        return this.email;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public String getGlToken() {
        return this.glToken;
    }

    public String getId() {
        return this.id;
    }

    public int getIsPremium() {
        return this.isPremium;
    }

    public int getIs_screen_recording() {
        return this.is_screen_recording;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public SubscriptionPlan getPlanDetails() {
        return this.planDetails;
    }

    public String getProfilePicture() {
        return this.profilePicture;
    }

    public String getReferral_link() {
        return this.referral_link;
    }

    public int getRemaining_point() {
        return this.remaining_point;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public int getTotal_amount() {
        return this.total_amount;
    }

    public int getTotal_point() {
        return this.total_point;
    }

    public int getTotal_refer() {
        return this.total_refer;
    }

    public List<BusinessProfile> getUserProfiles() {
        return this.userProfiles;
    }

    public String getUser_code() {
        return this.user_code;
    }

    public List<TemplateInfo> getUser_frame() {
        return this.user_frame;
    }

    public String getUstate() {
        return this.ustate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGlToken(String glToken) {
        this.glToken = glToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    /**
     * Writes is_free_trial, the same field that getIs_free_plan reads.
     */
    public void setIs_free_plan(int is_free_trial) {
        this.is_free_trial = is_free_trial;
    }

    public void setIs_screen_recording(int is_screen_recording) {
        this.is_screen_recording = is_screen_recording;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanDetails(SubscriptionPlan subscriptionPlan) {
        this.planDetails = subscriptionPlan;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setReferral_link(String referral_link) {
        this.referral_link = referral_link;
    }

    public void setRemaining_point(int remaining_point) {
        this.remaining_point = remaining_point;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_point(int total_point) {
        this.total_point = total_point;
    }

    public void setTotal_refer(int total_refer) {
        this.total_refer = total_refer;
    }

    public void setUserProfiles(List<BusinessProfile> userProfiles) {
        this.userProfiles = userProfiles;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public void setUser_frame(List<TemplateInfo> user_frame) {
        this.user_frame = user_frame;
    }

    public void setUstate(String ustate) {
        this.ustate = ustate;
    }
}
