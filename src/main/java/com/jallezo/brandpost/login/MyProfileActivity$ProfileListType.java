/*
 * Gson TypeToken subclass that captures ArrayList<BusinessProfile> as a runtime Type, so the sync
 * reply's "data" array can be parsed into profiles.
 */
package com.jallezo.brandpost.login;

import com.jallezo.brandpost.model.BusinessProfile;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MyProfileActivity$ProfileListType extends TypeToken<ArrayList<BusinessProfile>> {
    public final MyProfileActivity activity;

    public MyProfileActivity$ProfileListType(MyProfileActivity activity) {
        this.activity = activity;
    }
}
