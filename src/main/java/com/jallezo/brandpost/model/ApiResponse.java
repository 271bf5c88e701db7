/*
 * Holds a JSON response envelope that Gson fills in: a list of Item entries under "data", a
 * message under "msg" and a numeric code under "status". Each field is bound to its key by
 * @SerializedName and marked @Expose, so Gson maps it even when the Gson instance skips unexposed
 * fields.
 */
package com.jallezo.brandpost.model;

public class ApiResponse {
    /**
     * Stays null when the response has no "data" key, so callers must check for null before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @com.google.gson.annotations.SerializedName("data")
    @com.google.gson.annotations.Expose

    private java.util.List<Item> data = null;

    @com.google.gson.annotations.SerializedName("msg")
    @com.google.gson.annotations.Expose
    private String msg;

    /**
     * Boxed, so a missing "status" key reads as null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @com.google.gson.annotations.SerializedName("status")
    @com.google.gson.annotations.Expose
    private Integer status;

    public java.util.List<Item> getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setData(java.util.List<Item> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Item is a non-static inner class. Instance methods of ApiResponse can write new Item(), but
     * code outside must build one through an instance, as response.new Item().
     */
    public class Item {
        @com.google.gson.annotations.SerializedName("id")
        @com.google.gson.annotations.Expose
        private String id;

        @com.google.gson.annotations.SerializedName("link_id")
        @com.google.gson.annotations.Expose
        private String link_id;

        @com.google.gson.annotations.SerializedName("title")
        @com.google.gson.annotations.Expose
        private java.lang.String title;

        public Item() {}


        public String getId() {
            return this.id;
        }

        public String getLink_id() {
            return this.link_id;
        }

        public java.lang.String getTitle() {
            return this.title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public void setTitle(java.lang.String title) {
            this.title = title;
        }
    }
}
