/*
 * Gson model for one downloadable font as the font list endpoint returns it: name, banner image,
 * font file, premium flag and a list of family entries. The getters and setters only read and
 * write the public fields.
 */
package com.jallezo.brandpost.fontpicker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FontItem {

    /**
     * Integer flag, not a boolean; the font tabs request 0 for free fonts and 1 for paid fonts.
     */
    @SerializedName("is_premium")
    @Expose
    public int premium;
    @SerializedName("banner_image")
    @Expose
    public String bannerImage;

    @SerializedName("family_list")
    @Expose
    public List<FontFamily> familyList;

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Has no serialized-name annotation; it starts at 0 and changes only through setPosition or a
     * JSON key with the same name.
     */
    public int position = 0;
    @SerializedName("font_file")
    @Expose
    public String fontFile;

    public String getBannerImage() {
        return bannerImage;
    }

    public int getPosition() {
        return position;
    }

    public List<FontFamily> getFamilyList() {
        return familyList;
    }

    public String getFontFile() {
        return fontFile;
    }

    public String getName() {
        return name;
    }

    public int getPremium() {
        return premium;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFamilyList(List<FontFamily> familyList) {
        this.familyList = familyList;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }


}
