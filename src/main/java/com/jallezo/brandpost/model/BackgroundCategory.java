/*
 * Gson model for one background category that maps JSON keys to fields read through getters; after
 * parsing, only id and name can be changed through setters.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.SerializedName;

public class BackgroundCategory{
    @com.google.gson.annotations.Expose
    @SerializedName("id")
    private String id;

    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String name;

    /**
     * JSON key bg_icon maps to bgIcon, the only field in this class whose name differs from its
     * key.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("bg_icon")
    private String bgIcon;

    /**
     * bg_type and category_type read 0 when their keys are absent, so 0 and a missing key look the
     * same.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("bg_type")
    private int bg_type;

    @com.google.gson.annotations.Expose
    @SerializedName("category_type")
    private int category_type;

    /**
     * festival_date is kept as the raw string from the JSON; no date parsing happens here.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("festival_date")
    private String festival_date;

    @com.google.gson.annotations.Expose
    @SerializedName("search_text")
    private String search_text;

    public String getBgIcon() {
        return this.bgIcon;
    }

    public int getBg_type() {
        return this.bg_type;
    }

    public int getCategory_type() {
        return this.category_type;
    }

    public String getFestival_date() {
        return this.festival_date;
    }

    public String getId() {
        return this.id;
    }



    public String getName() {
        return this.name;
    }

    public String getSearch_text() {
        return this.search_text;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }
}
