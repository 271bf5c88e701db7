/*
 * Callback receiving a JSON object together with an integer response code.
 */
package com.jallezo.brandpost.editor;

import org.json.JSONObject;

public interface ApiCallback {
    void onResponse(JSONObject jsonObject, int responseCode);
}
