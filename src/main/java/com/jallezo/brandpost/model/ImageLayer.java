/*
 * Describes one image layer: stored data, a database id, a draft flag, size, two paths, draw order
 * and type. All are plain fields behind getters and setters with no checks and no Gson
 * annotations. Every int defaults to 0, so an unset order, size or type reads as 0 rather than
 * failing.
 */
package com.jallezo.brandpost.model;

public class ImageLayer {

    String data;
    int dbid;
    int draft;
    int height;
    String imagePath;
    String mainPath;
    /**
     * order is an int here, while StickerItem keeps its order as a String, so sorting layers and
     * stickers together needs a conversion.
     */
    int order;
    int type;
    int width;

    public String getData() {
        return data;
    }

    public int getDbid() {
        return dbid;
    }

    public int getDraft() {
        return draft;
    }

    public int getHeight() {
        return height;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMainPath() {
        return mainPath;
    }

    public int getOrder() {
        return order;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public void setDraft(int draft) {
        this.draft = draft;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMainPath(String mainPath) {
        this.mainPath = mainPath;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
