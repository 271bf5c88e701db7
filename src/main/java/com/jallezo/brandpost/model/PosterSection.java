/*
 * Holds one named poster section with a sequence number and its TemplateInfo posters, filled from
 * JSON and editable through setters.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PosterSection {


    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("sequence_no")
    private int sequence_no;

    /**
     * JSON key poster_list maps to the public field data, so the list can be reached directly as
     * well as through getData and setData.
     */
    @Expose
    @SerializedName("poster_list")
    public List<TemplateInfo> data = null;


    public List<TemplateInfo> getData() {
        return this.data;
    }

    public String getName() {
        return this.name;
    }

    public int getSequence_no() {
        return this.sequence_no;
    }

    public void setData(List<TemplateInfo> list) {
        this.data = list;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSequence_no(int i) {
        this.sequence_no = i;
    }
}
