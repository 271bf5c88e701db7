/*
 * Describes a banner category parsed from JSON, with a banner image, a name and two identifiers.
 * All four are strings with getters and setters, so the object can also be built or changed in
 * code.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerCategory {
    @Expose
    @SerializedName("banner_image")
    private String bannerImage;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Kept apart from id: the JSON carries both an id key and a mongo_category_id key, and each
     * lands in its own field.
     */
    @Expose
    @SerializedName("mongo_category_id")
    private String mongo_category_id;
    @Expose
    @SerializedName("name")
    private String name;

    public String getBannerImage() {
        return this.bannerImage;
    }

    public String getId() {
        return this.id;
    }

    public String getMongo_category_id() {
        return this.mongo_category_id;
    }

    public String getName() {
        return this.name;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMongo_category_id(String mongo_category_id) {
        this.mongo_category_id = mongo_category_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
