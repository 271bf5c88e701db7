/*
 * Holds one named page of background items together with the f_next_page marker and a locally set
 * is_finished flag.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryPage {

    @com.google.gson.annotations.Expose
    @SerializedName("name")
    public String name;

    @com.google.gson.annotations.Expose
    @SerializedName("f_next_page")
    public String f_next_page;

    /**
     * JSON key data maps to category_list, which stays null when the key is absent.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("data")
    public List<BackgroundItem> category_list = null;

    int is_finished;

    public List<BackgroundItem> getCategory_list() {
        return this.category_list;
    }

    public int getIs_finished() {
        return this.is_finished;
    }

    public String getName() {
        return this.name;
    }

    public void setIs_finished(int i) {
        this.is_finished = i;
    }

    public void setName(String str) {
        this.name = str;
    }
}
