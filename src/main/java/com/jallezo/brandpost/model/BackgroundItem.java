/*
 * Gson model for one background image entry; most fields are public and also have getters, while
 * is_premium is private and can be changed only through setIs_premium.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.SerializedName;

public class BackgroundItem {


    @com.google.gson.annotations.Expose
    @SerializedName("image_url")
    public String image_url;

    @com.google.gson.annotations.Expose
    @SerializedName("bg_view_type")
    public int bg_view_type;

    /**
     * An int flag read from is_premium; it is 0 when the key is absent.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("is_premium")
    private int is_premium;

    /**
     * theme_font_color is kept as the raw string from the JSON, with no colour parsing.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("theme_font_color")
    public String theme_font_color;

    @com.google.gson.annotations.Expose
    @SerializedName("thumb_url")
    public String thumb_url;

    public int getBg_view_type() {
        return this.bg_view_type;
    }

    public String getImage_url() {
        return this.image_url;
    }

    public int getIs_premium() {
        return this.is_premium;
    }

    public String getTheme_font_color() {
        return this.theme_font_color;
    }

    public String getThumb_url() {
        return this.thumb_url;
    }

    public void setIs_premium(int i) {
        this.is_premium = i;
    }



}
