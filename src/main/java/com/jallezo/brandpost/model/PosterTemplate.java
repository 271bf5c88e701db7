/*
 * Describes one poster template entry: an id, a name, a banner image, search text, a sequence
 * number, category tags and an int frame flag. Every field except is_frame_show is bound to a JSON
 * key through Gson annotations.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PosterTemplate {

    @Expose
    @SerializedName("banner_image")
    private String banner_image;

    @Expose
    @SerializedName("category_tags")
    private List<String> categoryTags = null;

    @Expose
    @SerializedName("id")
    private String id;


    int is_frame_show;

    public int getIs_frame_show() {
        return is_frame_show;
    }

    public void setIs_frame_show(int is_frame_show) {
        this.is_frame_show = is_frame_show;
    }

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("search_text")
    private String search_text;

    /**
     * The Java field sequence is filled from the key sequence_no, while its getter and setter use
     * the Java name.
     */
    @Expose
    @SerializedName("sequence_no")
    private int sequence;

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    /**
     * categoryTags starts null and has no setter, so it is set only by parsing and stays null when
     * the key is missing.
     */
    public List<String> getCategoryTags() {
        return categoryTags;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearch_text() {
        return search_text;
    }

    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
