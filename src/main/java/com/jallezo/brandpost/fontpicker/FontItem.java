package com.jallezo.brandpost.fontpicker;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

import java.util.List;

/**
 * One font as returned by the font list API; position is local state and is not read from JSON.
 */
public class FontItem {

    /**
     * Stored as an int flag matching the is_premium request value, 0 or 1.
     */
    @c("is_premium")
    @a
    public int premium;
    @c("banner_image")
    @a
    public String bannerImage;

    @c("family_list")
    @a
    public List<FontFamily> familyList;

    @c("name")
    @a
    public String name;
    /**
     * Not annotated, so it keeps its default of 0 after parsing unless set explicitly.
     */
    public int position = 0;
    @c("font_file")
    @a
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
