package com.jallezo.brandpost.data;

import com.google.gson.annotations.SerializedName;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.List;

/**
 * The shapes reply (shapecrop=1): its decrypted shape_crop_data list.
 */
public class ShapeData {
    /**
     * Gson fills this from shape_crop_data; it stays null when the key is absent.
     */
    @SerializedName("shape_crop_data")
    private List<BackgroundItem> shapes;

    public List<BackgroundItem> getShapes() {
        return shapes;
    }
}
