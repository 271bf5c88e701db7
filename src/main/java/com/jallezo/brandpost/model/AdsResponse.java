package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;
import java.util.List;

/**
 * Ads list response; adsData stays null when the key is absent, not empty.
 */
public class AdsResponse {
    @a
    @c("ads_data")
    private List<AdItem> adsData = null;
    @a
    @c("msg")
    private String msg;
    @a
    @c("status")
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
