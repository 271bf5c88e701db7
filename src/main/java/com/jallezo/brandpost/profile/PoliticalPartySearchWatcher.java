/*
 * Passes every change of the search field's text to the activity's filterCategories, so the party
 * list follows the query as it is typed; the before and after callbacks do nothing.
 */
package com.jallezo.brandpost.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the party list of the search dialog as the query is typed.
 */
public class PoliticalPartySearchWatcher implements TextWatcher {
    private final AddPoliticalProfileActivity activity;

    public PoliticalPartySearchWatcher(AddPoliticalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also runs for deletions, so clearing the field passes an empty query.
        activity.filterCategories(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
