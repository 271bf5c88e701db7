package com.jallezo.brandpost.profile;

import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.model.BannerCategory;

import java.util.List;

/**
 * Type token used to parse the party list JSON into a List of BannerCategory.
 */
public class PoliticalPartyListType extends TypeToken<List<BannerCategory>> {
    /**
     * Subclassing keeps the List<BannerCategory> type at run time for Gson.
     */
    public PoliticalPartyListType(AddPoliticalProfileActivity activity) {
    }
}
