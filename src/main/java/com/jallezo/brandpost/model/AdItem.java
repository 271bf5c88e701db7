/*
 * Holds one advertisement entry read from JSON. Gson fills icon, name and redirect_url through
 * @SerializedName, and @Expose keeps each field when Gson honors only exposed fields. Only the
 * name can be changed after parsing.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdItem {
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
