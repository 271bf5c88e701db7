package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.c;

/**
 * One background entry; is_premium is private and the other fields are public.
 */
public class BackgroundItem {


    @com.jallezo.brandpost.he.a
    @c("image_url")
    public String image_url;

    @com.jallezo.brandpost.he.a
    @c("bg_view_type")
    public int bg_view_type;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @com.jallezo.brandpost.he.a
    @c("is_premium")
    private int is_premium;

    @com.jallezo.brandpost.he.a
    @c("theme_font_color")
    public String theme_font_color;

    @com.jallezo.brandpost.he.a
    @c("thumb_url")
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
