package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.c;

/**
 * Only id and name can be set; the other fields come from JSON alone.
 */
public class BackgroundCategory{
    @com.jallezo.brandpost.he.a
    @c("id")
    private String id;

    @com.jallezo.brandpost.he.a
    @c("name")
    private String name;

    @com.jallezo.brandpost.he.a
    @c("bg_icon")
    private String bgIcon;

    /**
     * Both type fields are primitive ints, so an absent key reads as 0.
     */
    @com.jallezo.brandpost.he.a
    @c("bg_type")
    private int bg_type;

    @com.jallezo.brandpost.he.a
    @c("category_type")
    private int category_type;

    /**
     * Kept as the raw string sent in the JSON, with no date parsing.
     */
    @com.jallezo.brandpost.he.a
    @c("festival_date")
    private String festival_date;

    @com.jallezo.brandpost.he.a
    @c("search_text")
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
