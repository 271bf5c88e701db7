/*
 * Gson model for a profile reply that holds an int status, a message and the BusinessProfile found
 * under profile_details, each with a getter and a setter.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * This field is null when profile_details is absent, so callers must check it before reading
     * any profile fields.
     */
    @Expose
    @SerializedName("profile_details")
    private BusinessProfile profileDetails;

    public String getMsg() {
        return this.msg;
    }

    public BusinessProfile getProfileDetails() {
        return this.profileDetails;
    }

    public int getStatus() {
        return this.status;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public void setProfileDetails(BusinessProfile businessProfile) {
        this.profileDetails = businessProfile;
    }

    public void setStatus(int i) {
        this.status = i;
    }
}
