/*
 * Gson model for a business profile that holds contact numbers, an address, names, social ids,
 * logo and photo strings, and int flags, each with a getter and a setter. ProfileResponse carries
 * one of these under profile_details. JSON keys are snake_case while most field names are
 * camelCase, so renaming a field keeps the mapping, but changing a @SerializedName value changes
 * which key is read.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessProfile{

    /**
     * mobile1 and mobile2 are plain strings, and no format check is done on them here.
     */
    @Expose
    @SerializedName("mobile1")
    private String mobile1;
    @Expose
    @SerializedName("mobile2")
    private String mobile2;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * JSON key business_name maps to businessName.
     */
    @Expose
    @SerializedName("business_name")
    private String businessName;
    /**
     * business_category holds a string that is kept separate from categoryId.
     */
    @Expose
    @SerializedName("business_category")
    private String businessCategory;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("designation")
    private String designation;
    /**
     * business_logo and profile_photo are kept as strings only; nothing is loaded from them here.
     */
    @Expose
    @SerializedName("business_logo")
    private String businessLogo;
    /**
     * category_id is kept as a string, not a number.
     */
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("fb_id")
    private String fbId;
    @Expose
    @SerializedName("insta_id")
    private String instaId;
    @Expose
    @SerializedName("profile_photo")
    private String profilePhoto;
    /**
     * profileType, isActive and isDefault are ints that read 0 when their keys are absent, so 0
     * and a missing key look the same.
     */
    @Expose
    @SerializedName("profile_type")
    private int profileType;
    /**
     * website and the social ids fb_id, insta_id and twitter_id are stored exactly as given in the
     * JSON.
     */
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("twitter_id")
    private String twitterId;
    @Expose
    @SerializedName("is_active")
    private int isActive;
    @Expose
    @SerializedName("is_default")
    private int isDefault;
    /**
     * This class holds three separate id strings, user_id, id and mongo_id; each has its own key
     * and none is derived from another.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Unlike the other fields, mongo_id has no private modifier, so classes in this package can
     * read and write it directly as well as through its getter and setter.
     */
    @Expose
    @SerializedName("mongo_id")
    String mongo_id;

    public String getAddress() {
        return this.address;
    }

    public String getBusinessCategory() {
        return this.businessCategory;
    }

    public String getBusinessLogo() {
        return this.businessLogo;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getDesignation() {
        return this.designation;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFbId() {
        return this.fbId;
    }

    public String getId() {
        return this.id;
    }

    public String getInstaId() {
        return this.instaId;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public int getIsDefault() {
        return this.isDefault;
    }

    public String getMobile1() {
        return this.mobile1;
    }

    public String getMobile2() {
        return this.mobile2;
    }

    public String getMongo_id() {
        return this.mongo_id;
    }

    public String getName() {
        return this.name;
    }

    public String getProfilePhoto() {
        return this.profilePhoto;
    }

    public int getProfileType() {
        return this.profileType;
    }

    public String getTwitterId() {
        return this.twitterId;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setBusinessCategory(String str) {
        this.businessCategory = str;
    }

    public void setBusinessLogo(String str) {
        this.businessLogo = str;
    }

    public void setBusinessName(String str) {
        this.businessName = str;
    }

    public void setCategoryId(String str) {
        this.categoryId = str;
    }

    public void setDesignation(String str) {
        this.designation = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setFbId(String str) {
        this.fbId = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setInstaId(String str) {
        this.instaId = str;
    }

    public void setIsActive(int i) {
        this.isActive = i;
    }

    public void setIsDefault(int i) {
        this.isDefault = i;
    }

    public void setMobile1(String str) {
        this.mobile1 = str;
    }

    public void setMobile2(String str) {
        this.mobile2 = str;
    }

    public void setMongo_id(String str) {
        this.mongo_id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setProfilePhoto(String str) {
        this.profilePhoto = str;
    }

    public void setProfileType(int i) {
        this.profileType = i;
    }

    public void setTwitterId(String str) {
        this.twitterId = str;
    }

    public void setWebsite(String str) {
        this.website = str;
    }
}
