/*
 * Holds one business profile's contact details, social account handles, photo and file paths, and
 * several int flags, all read and written through plain getters and setters with no checks or
 * derived values. Only mongo_id carries Gson annotations. Under a Gson instance set to honor
 * @Expose, it is the only field that is serialized or parsed. Under default settings, every
 * non-transient field maps to a key named after the field. The flags IsActive, Isdefault and
 * Issync are ints, not booleans, so callers decide which values count as set.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessProfile2 {
    String address;
    /**
     * bus_id starts at 0, so a profile built without calling setBus_id reports 0.
     */
    int bus_id = 0;
    String businessId;
    String businessName;
    String email;
    String filepath;
    /**
     * With Gson's default naming, these capitalized fields map to keys with the same leading
     * capital, such as IsActive, so renaming a field changes its key.
     */
    int IsActive;
    int Isdefault;
    int Issync;
    /**
     * The explicit name fixes the JSON key as mongo_id, so the Java field can be renamed without
     * changing the key.
     */
    @Expose
    @SerializedName("mongo_id")
    String mongo_id;
    String name;
    String person_name;
    String profilePhoto;
    /**
     * profile_type also starts at 0 rather than being left for a caller to fill in.
     */
    int profile_type = 0;
    String serverId;
    String socialeAccount;
    String socialeAccountFB;
    String socialeAccountTwitter;
    String website;
    /**
     * fMobile and sMobile have no initializer, so their getters return null until set.
     */
    String fMobile;
    String sMobile;

    public String getfMobile() {
        return fMobile;
    }

    public void setfMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBus_id() {
        return bus_id;
    }

    public void setBus_id(int bus_id) {
        this.bus_id = bus_id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getIsActive() {
        return IsActive;
    }

    /**
     * The parameter differs from the field only by case, which is why the assignment needs no
     * this. prefix; matching the case exactly would shadow the field.
     */
    public void setIsActive(int isActive) {
        IsActive = isActive;
    }
    public int getIsdefault() {
        return Isdefault;
    }

    public int getIssync() {
        return Issync;
    }

    public void setIssync(int issync) {
        Issync = issync;
    }

    public void setIsdefault(int isdefault) {
        Isdefault = isdefault;
    }
    public String getMongo_id() {
        return mongo_id;
    }

    public void setMongo_id(String mongo_id) {
        this.mongo_id = mongo_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public int getProfile_type() {
        return profile_type;
    }

    public void setProfile_type(int profile_type) {
        this.profile_type = profile_type;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSocialeAccount() {
        return socialeAccount;
    }

    public void setSocialeAccount(String socialeAccount) {
        this.socialeAccount = socialeAccount;
    }

    public String getSocialeAccountFB() {
        return socialeAccountFB;
    }

    public void setSocialeAccountFB(String socialeAccountFB) {
        this.socialeAccountFB = socialeAccountFB;
    }

    public String getSocialeAccountTwitter() {
        return socialeAccountTwitter;
    }

    public void setSocialeAccountTwitter(String socialeAccountTwitter) {
        this.socialeAccountTwitter = socialeAccountTwitter;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
