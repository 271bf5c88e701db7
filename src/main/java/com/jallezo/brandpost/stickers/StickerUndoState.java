/*
 * One undo or redo entry, filled through its setters when a change is recorded and read back
 * through its getters when the change is reversed. The fields used depend on the action type, and
 * the others keep their defaults. The four id and index lists start empty and are replaced by
 * copies when set.
 */
package com.jallezo.brandpost.stickers;

import android.graphics.drawable.Drawable;

import com.jallezo.brandpost.sticker.StickerView;

import java.util.ArrayList;

/**
 * One undo/redo entry. Action 1 is a background-image change (drawable, seek progress, colour
 * flag, file), 2 a text sticker, 3 an image sticker, 4 a group (ids and indexes of every member).
 */
public class StickerUndoState {
    public int actionType;
    /**
     * The saved sticker state as a JSON string.
     */
    public String stateJson;
    /**
     * For a background change, the background's previous drawable, slider progress, colour flag
     * and file are kept so the earlier background can be put back.
     */
    public Drawable oldDrawable;
    public int oldProgress;
    public boolean oldColor;
    public String oldFile;
    public int bgColor;
    /**
     * Read back through isAddedState.
     */
    public boolean addFlag;
    public boolean transformFlag;
    /**
     * The sticker view the entry belongs to.
     */
    public StickerView view;
    public int layerIndex;
    /**
     * The lists start empty, so an entry that is not a group returns empty lists rather than null.
     */
    public ArrayList<String> textStickerIds = new ArrayList<>();
    public ArrayList<String> imageStickerIds = new ArrayList<>();
    public ArrayList<String> textIndexes = new ArrayList<>();
    public ArrayList<String> imageIndexList = new ArrayList<>();

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getStateJson() {
        return stateJson;
    }

    public void setStateJson(String stateJson) {
        this.stateJson = stateJson;
    }

    public Drawable getOldDrawable() {
        return oldDrawable;
    }

    public void setOldDrawable(Drawable oldDrawable) {
        this.oldDrawable = oldDrawable;
    }

    /**
     * Returns the stored oldProgress under a shorter name; the same holds for isColorOn and
     * getFileName.
     */
    public int getProgress() {
        return oldProgress;
    }

    public void setOldProgress(int oldProgress) {
        this.oldProgress = oldProgress;
    }

    public boolean isColorOn() {
        return oldColor;
    }

    public void setOldColor(boolean oldColor) {
        this.oldColor = oldColor;
    }

    public String getFileName() {
        return oldFile;
    }

    public void setOldFile(String oldFile) {
        this.oldFile = oldFile;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isAddedState() {
        return addFlag;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public void setTransformFlag(boolean transformFlag) {
        this.transformFlag = transformFlag;
    }

    public StickerView getView() {
        return view;
    }

    public void setView(StickerView view) {
        this.view = view;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public ArrayList<String> getTextStickerIds() {
        // Returns the entry's own list, so changing the result changes this entry.
        return textStickerIds;
    }

    /** The lists are copied: the view reuses its own lists for the next entry. */
    public void setTextStickerIds(ArrayList<String> ids) {
        // Copying here means later changes to the list passed in leave this entry as it was.
        textStickerIds = new ArrayList<>(ids);
    }

    public ArrayList<String> getImageStickerIds() {
        return imageStickerIds;
    }

    public void setImageStickerIds(ArrayList<String> ids) {
        imageStickerIds = new ArrayList<>(ids);
    }

    public ArrayList<String> getTextIndexes() {
        return textIndexes;
    }

    public void setTextIndexes(ArrayList<String> indexes) {
        textIndexes = new ArrayList<>(indexes);
    }

    /**
     * Stores into imageIndexList, whose name differs from its setter's.
     */
    public void setImageIndexes(ArrayList<String> indexes) {
        imageIndexList = new ArrayList<>(indexes);
    }
}
