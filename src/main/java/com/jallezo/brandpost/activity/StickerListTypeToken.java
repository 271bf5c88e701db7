/*
 * Gson type token for List<BannerCategory>, used to parse the cached party categories. Subclassing
 * TypeToken keeps the generic list type available at run time.
 */
package com.jallezo.brandpost.activity;

import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.model.BannerCategory;

import java.util.List;

public class StickerListTypeToken extends TypeToken<List<BannerCategory>> {
    private final PoliticalStickerActivity activity;
     public StickerListTypeToken(PoliticalStickerActivity activity) {
        this.activity = activity;
     }

}
