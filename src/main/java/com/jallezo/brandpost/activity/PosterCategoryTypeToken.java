/*
 * Captures the generic type ArrayList<PosterTemplate> as a Gson TypeToken subclass, so getType()
 * keeps the element type for JSON parsing.
 */
package com.jallezo.brandpost.activity;

import com.jallezo.brandpost.model.PosterTemplate;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PosterCategoryTypeToken extends TypeToken<ArrayList<PosterTemplate>> {
    private final SelectCustomPostActivity owner;
    public PosterCategoryTypeToken(SelectCustomPostActivity activity) {
        owner = activity;
    }
}
