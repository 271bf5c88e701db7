package com.jallezo.brandpost.editor;

import org.json.JSONObject;

public interface ApiCallback {
    void onJsonResult(JSONObject jsonObject, int responseCode);
}
