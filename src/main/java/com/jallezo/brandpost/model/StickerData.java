/*
 * Models one sticker as Gson reads it from JSON: its image, id, status, position, size, angle,
 * opacity, a float array of values and a background option. Every field bound to a JSON key
 * carries @SerializedName and @Expose, while scale, the flip flags, type and hue carry no
 * annotations. Width and x position are boxed Floats, while y position and height are primitives,
 * and this decides what a missing key leaves behind. The class is final, so it cannot be
 * subclassed.
 */
package com.jallezo.brandpost.model;

import com.google.gson.JsonObject;

public final class StickerData {


    /**
     * Kept as a JsonObject; getBgOption turns it into JSON text, or returns null when it is unset.
     */
    @com.google.gson.annotations.SerializedName("bg_option")
    @com.google.gson.annotations.Expose
    private JsonObject bgOption;


    @com.google.gson.annotations.SerializedName("color_option")
    @com.google.gson.annotations.Expose
    int color_option;

    @com.google.gson.annotations.SerializedName("dropShadowDistance")
    @com.google.gson.annotations.Expose
    private int dropShadowDistance;

    @com.google.gson.annotations.SerializedName("angle")
    @com.google.gson.annotations.Expose
    private float angle;

    @com.google.gson.annotations.SerializedName("status")
    @com.google.gson.annotations.Expose
    private int status;

    @com.google.gson.annotations.SerializedName("stickerImage")
    @com.google.gson.annotations.Expose
    private String stickerImage;

    @com.google.gson.annotations.SerializedName("area_height")
    @com.google.gson.annotations.Expose
    private int area_height;

    @com.google.gson.annotations.SerializedName("area_width")
    @com.google.gson.annotations.Expose
    private int area_width;

    @com.google.gson.annotations.SerializedName("yPos")
    @com.google.gson.annotations.Expose
    private float yPos;

    @com.google.gson.annotations.SerializedName("height")
    @com.google.gson.annotations.Expose
    private float height;

    @com.google.gson.annotations.SerializedName("matrixData")
    @com.google.gson.annotations.Expose
    private String matrixData;

    /**
     * Boxed, so a missing "width" key leaves null. getWidth returns a primitive float, so it then
     * throws NullPointerException on unboxing.
     */
    @com.google.gson.annotations.SerializedName("width")
    @com.google.gson.annotations.Expose
    private Float width;

    @com.google.gson.annotations.SerializedName("id")
    @com.google.gson.annotations.Expose
    private int id;

    /**
     * Also boxed. getXPos unboxes and throws on null, while getxPos returns the Float and can
     * return null.
     */
    @com.google.gson.annotations.SerializedName("xPos")
    @com.google.gson.annotations.Expose
    private Float xPos;

    /**
     * Defaults to 100 when the key is absent. The class has only the implicit no-argument
     * constructor, which Gson uses to build the object, so this initializer runs before any fields
     * are filled.
     */
    @com.google.gson.annotations.SerializedName("opacity")
    @com.google.gson.annotations.Expose
    private int opacity = 100;

    /**
     * Starts as nine zeros. A "values" array in the JSON replaces it whole at whatever length it
     * has, so after parsing, code that indexes 0 to 8 cannot rely on there being nine entries.
     */
    @com.google.gson.annotations.SerializedName("values")
    @com.google.gson.annotations.Expose
    private float[] values = new float[9];

    /**
     * These fields have no annotations, so Gson handles them by field name only when it is not set
     * to exclude unexposed fields. Otherwise only setters or code in this package give them
     * values.
     */
    float scale;
    boolean xFlip;
    boolean yFlip;
    int type;
    int hue;

    public String getBgOption() {
        if (bgOption != null) {
            return bgOption.toString();
        } else {
            return null;
        }
    }

    public int getColor_option() {
        return color_option;
    }

    public float getAngle() {
        return this.angle;
    }

    public int getArea_height() {
        return this.area_height;
    }

    public int getArea_width() {
        return this.area_width;
    }

    public int getDropShadowDistance() {
        return dropShadowDistance;
    }

    public float getHeight() {
        return this.height;
    }

    public int getHue() {
        return hue;
    }

    public int getId() {
        return this.id;
    }

    public String getMatrixData() {
        return this.matrixData;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public float getScale() {
        return this.scale;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStickerImage() {
        return this.stickerImage;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public float[] getValues() {
        return this.values;
    }

    public float getWidth() {
        return this.width;
    }

    public float getXPos() {
        return this.xPos;
    }

    public float getYPos() {
        return this.yPos;
    }

    public Float getxPos() {
        return this.xPos;
    }

    public float getyPos() {
        return this.yPos;
    }

    public boolean isxFlip() {
        return this.xFlip;
    }

    public boolean isyFlip() {
        return this.yFlip;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setArea_height(int area_height) {
        this.area_height = area_height;
    }

    public void setArea_width(int area_width) {
        this.area_width = area_width;
    }

    public void setBgOption(JsonObject bgOption) {
        this.bgOption = bgOption;
    }

    public void setColor_option(int color_option) {
        this.color_option = color_option;
    }

    public void setDropShadowDistance(int dropShadowDistance) {
        this.dropShadowDistance = dropShadowDistance;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatrixData(String matrixData) {
        this.matrixData = matrixData;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    /**
     * Overloaded with setWidth(Float) further down. A primitive argument picks this version and is
     * boxed on assignment, while null can only match the Float version.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    public void setxFlip(boolean xFlip) {
        this.xFlip = xFlip;
    }

    public void setxPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setyFlip(boolean yFlip) {
        this.yFlip = yFlip;
    }

    public void setyPos(float yPos) {
        this.yPos = yPos;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

}
