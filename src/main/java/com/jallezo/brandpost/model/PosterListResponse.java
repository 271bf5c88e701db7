/*
 * Gson model for a poster list reply that holds sections under data, a flat TemplateInfo list
 * under party_data_list and the next-page marker f_next_page.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PosterListResponse {

    @com.google.gson.annotations.Expose
    @SerializedName("data")
    private List<PosterSection> data = null;

    @com.google.gson.annotations.Expose
    @SerializedName("party_data_list")
    private List<TemplateInfo> partyDataList = null;

    /**
     * fNextPage is read through getfNextPage and is null when the key is absent; among these
     * fields only data has a setter.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("f_next_page")
    private String fNextPage;


    public List<PosterSection> getData() {
        return data;
    }



    public List<TemplateInfo> getPartyDataList() {
        return partyDataList;
    }

    public String getfNextPage() {
        return fNextPage;
    }



    public void setData(List<PosterSection> data) {
        this.data = data;
    }
}
