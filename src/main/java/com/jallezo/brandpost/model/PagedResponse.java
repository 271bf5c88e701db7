/*
 * Wraps one page of a JSON response: a status and message, category tags, two TemplateInfo lists
 * under data and encdata_str, and paging markers. f_next_page is filled from JSON and has only a
 * getter. next_page and is_finished carry no annotations and are meant to change through their
 * setters.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResponse {

    @Expose
    @SerializedName("category_tags")
    private List<String> categoryTags;

    /**
     * data and encdata_str start null and stay null when their keys are missing, so callers must
     * check both before use.
     */
    @Expose
    @SerializedName("data")
    private List<TemplateInfo> data = null;

    @Expose
    @SerializedName("encdata_str")
    private List<TemplateInfo> encdata_str = null;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * status is an Integer, not an int, so a missing status reads as null; unboxing it into an int
     * without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("f_next_page")
    String f_next_page;
    int is_finished;
    String next_page;

    /**
     * There is no setter for categoryTags, so the list arrives only through parsing.
     */
    public List<String> getCategoryTags() {
        return categoryTags;
    }

    public List<TemplateInfo> getData() {
        return data;
    }

    public void setData(List<TemplateInfo> data) {
        this.data = data;
    }

    public List<TemplateInfo> getEncdata_str() {
        return encdata_str;
    }

    public void setEncdata_str(List<TemplateInfo> encdata_str) {
        this.encdata_str = encdata_str;
    }

    public String getF_next_page() {
        return f_next_page;
    }

    public int getIs_finished() {
        return is_finished;
    }

    public void setIs_finished(int is_finished) {
        this.is_finished = is_finished;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
