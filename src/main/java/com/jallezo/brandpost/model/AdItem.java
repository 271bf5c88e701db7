package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

/**
 * One ad entry in an ads list; there is no setter for icon or redirectUrl, so only deserialization
 * fills them.
 */
public class AdItem {
    @a
    @c("icon")
    private String icon;
    @a
    @c("name")
    private String name;
    @a
    @c("redirect_url")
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
