/*
 * Describes one background category that Gson reads from JSON: a name and id, a list of
 * BackgroundItem entries under "category_list", and an integer bg_type. Each field is bound by
 * @SerializedName and marked @Expose, and the accessors read and write these fields directly.
 */
package com.jallezo.brandpost.model;

import java.util.ArrayList;

public class BackgroundCategory2 {


    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;


    /**
     * Remains null when "category_list" is absent, so callers must handle null as well as an empty
     * list.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("category_list")
    private ArrayList<BackgroundItem> categoryList = null;


    /**
     * A primitive int, so a missing "bg_type" key leaves 0 rather than null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bg_type")
    private int bg_type;

    public int getBg_type() {
        return bg_type;
    }

    public ArrayList<BackgroundItem> getCategoryList() {
        return categoryList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setBg_type(int bg_type) {
        this.bg_type = bg_type;
    }

    public void setCategoryList(ArrayList<BackgroundItem> categoryList) {
        this.categoryList = categoryList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
