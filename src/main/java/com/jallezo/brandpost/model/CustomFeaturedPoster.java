/*
 * Maps one custom featured poster group from JSON: its id, display name, an int frame flag and its
 * list of TemplateInfo entries.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomFeaturedPoster {
    @SerializedName("custom_featured_poster_id")
    @Expose
    public String custom_featured_poster_id;
    @SerializedName("is_frame_show")
    @Expose
    public int is_frame_show;
    @SerializedName("custom_featured_poster_name")
    @Expose
    public String custom_featured_poster_name;
    /**
     * Starts null and stays null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("custom_featured_poster")
    @Expose
    public ArrayList<TemplateInfo> custom_featured_poster = null;
}
