/*
 * Gson model for one entry in a font's family list, holding the path of that entry's font file.
 */
package com.jallezo.brandpost.fontpicker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FontFamily {

    @SerializedName("font_file")
    @Expose
    public String fontFile;

    public String getFontFile() {
        return fontFile;
    }
}
