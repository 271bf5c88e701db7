/*
 * Gson model for one banner entry that holds a banner image, a name, a link type, a package name
 * and two category ids, with public fields plus a getter and a setter for each of the six.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.SerializedName;

public class BannerLink  {

    /**
     * category_id and bg_category_id are separate keys, and both are kept as strings rather than
     * numbers.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("category_id")
    public String category_id;

    @com.google.gson.annotations.Expose
    @SerializedName("pkg_name")
    public String pkg_name;

    @com.google.gson.annotations.Expose
    @SerializedName("name")
    public String name;

    @com.google.gson.annotations.Expose
    @SerializedName("banner_image")
    public String banner_image;

    /**
     * link_type reads 0 when the key is absent, so a 0 here cannot be told apart from a missing
     * value.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("link_type")
    public int link_type;

    @com.google.gson.annotations.Expose
    @SerializedName("bg_category_id")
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
