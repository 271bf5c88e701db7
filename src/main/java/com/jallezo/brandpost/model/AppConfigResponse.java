/*
 * Gson model for an app-config reply that gathers poster categories, background categories, banner
 * links, trending backgrounds, user data and several status values into one object read through
 * getters. Only v1 and categories have setters; the other fields have none in this class and take
 * their values when the JSON is parsed.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppConfigResponse  {


    @Expose
    @SerializedName("app_config")
    private String app_config;


    /**
     * Backed by the package-private field poster_category_featured, which other classes in this
     * package can also reach directly.
     */
    public List<CustomFeaturedPoster> getPoster_category_featured() {
        return this.poster_category_featured;
    }

    public String getApp_config() {
        return this.app_config;
    }

    public ArrayList<BackgroundCategory> getBgCategory() {
        return this.bgCategory;
    }

    public ArrayList<PosterTemplate> getCategories() {
        return this.categories;
    }

    /**
     * Returns 0 when the reply lacks content_update_flag, because an absent int key leaves Java's
     * default value.
     */
    public int getContent_update_flag() {
        return this.content_update_flag;
    }

    public List<BannerLink> getPersonalads() {
        return this.personalads;
    }

    public ArrayList<BackgroundCategory2> getTrending_bg() {
        return this.trending_bg;
    }

    /**
     * The field is named userData1 but maps to the user_data key.
     */
    public LoginResponse2.LoginData getUserData() {
        return this.userData1;
    }

    public ArrayList<BackgroundItem> getUsers_select_category_bg() {
        return this.users_select_category_bg;
    }

    public void setCategories(ArrayList<PosterTemplate> arrayList) {
        this.categories = arrayList;
    }

    public String getV1() {
        return v1;
    }

    public String getV2() {
        return v2;
    }

    public String getV3() {
        return v3;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    @Expose
    @SerializedName("v1")
    private  String v1;
    @Expose
    @SerializedName("v2")
    private  String v2;

    @Expose
    @SerializedName("v3")
    private String v3;

    @Expose
    @SerializedName("content_update_flag")
    private int content_update_flag;

    /**
     * appStatus holds the app_status key; like the other int fields here it reads 0 when the key
     * is missing.
     */
    @Expose
    @SerializedName("app_status")
    private int appStatus;
    @Expose
    @SerializedName("poster_category_featured")
    List<CustomFeaturedPoster> poster_category_featured;

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * List fields start as null and stay null when their key is absent, so callers must check them
     * before iterating.
     */
    @Expose
    @SerializedName("bg_category")
    private ArrayList<BackgroundCategory> bgCategory = null;

    @Expose
    @SerializedName("poster_category")
    private ArrayList<PosterTemplate> categories = null;


    @Expose
    @SerializedName("personalads")
    private List<BannerLink> personalads = null;

    @Expose
    @SerializedName("trending_bg")
    private ArrayList<BackgroundCategory2> trending_bg = null;

    @Expose
    @SerializedName("users_select_category_bg")
    private ArrayList<BackgroundItem> users_select_category_bg = null;

    @Expose
    @SerializedName("custom_featured_poster")
    private ArrayList<TemplateInfo> custom_featured_poster = null;

    /**
     * The LoginData type is shared with LoginResponse, which maps the same user_data key.
     */
    @Expose
    @SerializedName("user_data")
    private LoginResponse2.LoginData userData1;
}
