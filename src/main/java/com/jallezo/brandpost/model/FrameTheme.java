package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

/**
 * Frame color and icon as sent by the server, both plain strings.
 */
public class FrameTheme {

    @a
    @c("framecolor")
    private String framecolor;

    @a
    @c("icon")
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
