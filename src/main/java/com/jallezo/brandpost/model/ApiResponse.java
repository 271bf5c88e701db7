package com.jallezo.brandpost.model;

/**
 * Response wrapper holding a data list, a message and a status.
 */
public class ApiResponse {
    /**
     * data stays null until it is set; it is not an empty list.
     */
    @com.jallezo.brandpost.annotations.JsonKey("data")
    @com.jallezo.brandpost.annotations.Exposed

    private java.util.List<Item> data = null;

    @com.jallezo.brandpost.annotations.JsonKey("msg")
    @com.jallezo.brandpost.annotations.Exposed
    private String msg;

    /**
     * status is an Integer, not an int, so it is null when never set. Unboxing it into an int in
     * that case throws NullPointerException.
     */
    @com.jallezo.brandpost.annotations.JsonKey("status")
    @com.jallezo.brandpost.annotations.Exposed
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
     * Item is a non-static inner class. Creating one directly needs an enclosing ApiResponse
     * instance, for example response.new Item().
     */
    public class Item {
        @com.jallezo.brandpost.annotations.JsonKey("id")
        @com.jallezo.brandpost.annotations.Exposed
        private String id;

        @com.jallezo.brandpost.annotations.JsonKey("link_id")
        @com.jallezo.brandpost.annotations.Exposed
        private String link_id;

        @com.jallezo.brandpost.annotations.JsonKey("title")
        @com.jallezo.brandpost.annotations.Exposed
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
