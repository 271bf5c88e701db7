/*
 * Wraps an ads reply: a status code, a message and the list of AdItem entries under ads_data, each
 * mapped by Gson from the key in its @SerializedName.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AdsResponse {
    /**
     * Starts as null and stays null when the reply has no ads_data key, so callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("ads_data")
    private List<AdItem> adsData = null;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;

    public List<AdItem> getAdsData() {
        return this.adsData;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
