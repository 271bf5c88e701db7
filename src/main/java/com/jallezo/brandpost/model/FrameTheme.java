/*
 * Holds a frame color and an icon, both as strings mapped from the keys framecolor and icon; the
 * color text is not parsed here.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrameTheme {

    @Expose
    @SerializedName("framecolor")
    private String framecolor;

    @Expose
    @SerializedName("icon")
    private String icon;

    public String getFramecolor() {
        return framecolor;
    }

    public void setFramecolor(String framecolor) {
        this.framecolor = framecolor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
