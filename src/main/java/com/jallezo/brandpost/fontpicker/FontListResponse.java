/*
 * Gson model for one page of the font list response, parsed by the free and paid font tabs.
 * Besides the page's fonts, it carries the paging state those tabs check before they ask for more.
 */
package com.jallezo.brandpost.fontpicker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FontListResponse {
    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("msg")
    @Expose
    public String message;
    @SerializedName("fontlist")
    @Expose
    public List<FontItem> fonts;
    /**
     * 0 means more pages remain; the tabs ask for the next page only while this is 0.
     */
    @SerializedName("is_finished")
    @Expose
    public int finished;

    /**
     * Token that the tabs send back as the f_next_page request field to fetch the following page.
     */
    @SerializedName("f_next_page")
    @Expose
    public String nextPage;

    public String getNextPage() {
        return nextPage;
    }

    public List<FontItem> getFonts() {
        return fonts;
    }

    public int getIsFinished() {
        return finished;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setIsFinished(int finished) {
        this.finished = finished;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
