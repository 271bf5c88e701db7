package com.jallezo.brandpost.fontpicker;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

/**
 * Entry of a font's family list, holding the file name of one style.
 */
public class FontFamily {

    @c("font_file")
    @a
    public String fontFile;

    public String getFontFile() {
        return fontFile;
    }
}
