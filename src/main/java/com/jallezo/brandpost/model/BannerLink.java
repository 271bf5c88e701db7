package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.c;

/**
 * Mapped from JSON, and only fields marked with both annotations are mapped.
 */
public class BannerLink  {

    @com.jallezo.brandpost.he.a
    @c("category_id")
    public String category_id;

    @com.jallezo.brandpost.he.a
    @c("pkg_name")
    public String pkg_name;

    @com.jallezo.brandpost.he.a
    @c("name")
    public String name;

    @com.jallezo.brandpost.he.a
    @c("banner_image")
    public String banner_image;

    /**
     * A primitive int, so a missing key leaves it at 0 rather than null.
     */
    @com.jallezo.brandpost.he.a
    @c("link_type")
    public int link_type;

    @com.jallezo.brandpost.he.a
    @c("bg_category_id")
    public String bg_category_id;

    public String getBanner_image() {
        return this.banner_image;
    }

    public String getBg_category_id() {
        return this.bg_category_id;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public int getLink_type() {
        return this.link_type;
    }

    public String getName() {
        return this.name;
    }

    public String getPkg_name() {
        return this.pkg_name;
    }

    public void setBanner_image(String str) {
        this.banner_image = str;
    }

    public void setBg_category_id(String str) {
        this.bg_category_id = str;
    }

    public void setCategory_id(String str) {
        this.category_id = str;
    }

    public void setLink_type(int i) {
        this.link_type = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPkg_name(String str) {
        this.pkg_name = str;
    }
}
