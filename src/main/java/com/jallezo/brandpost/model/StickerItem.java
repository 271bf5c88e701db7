/*
 * Holds the state of one sticker on a canvas: position, size, angle, scale, flips, a transform
 * matrix, color and stroke settings, lock and SVG flags, an image path and a raw background
 * option. Only bgOption, colorOption, dropShadowDistance, isSVG and islock carry Gson annotations.
 * Position has two accessor pairs, getXPos/setXPos and getxPos/setxPos, plus the same for Y, and
 * both pairs read and write the same fields. The background option is set as a JsonObject but read
 * back only as text.
 */
package com.jallezo.brandpost.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StickerItem {

    /**
     * angle, width and height are floats while xPos and yPos are ints, so position is in whole
     * units but size and rotation can be fractional.
     */
    private float angle;
    /**
     * Kept as the raw JsonObject object; getBgOption returns only its text form.
     */
    @Expose
    @SerializedName("bg_option")
    private JsonObject bgOption;
    int color;
    @Expose
    @SerializedName("color_option")
    private int colorOption;
    int colorType;
    int cornerRadius;
    @Expose
    @SerializedName("dropShadowDistance")
    private int dropShadowDistance;
    /**
     * xPos and yPos carry no annotations; under Gson's default naming they map to the keys xPos
     * and yPos.
     */
    private int xPos;
    private int yPos;
    private float height;
    int hue;
    int indexOf;
    /**
     * isSVG and islock are ints, not booleans, and their JSON keys keep this exact casing.
     */
    @Expose
    @SerializedName("isSVG")
    private int isSVG;
    @Expose
    @SerializedName("islock")
    private int islock;
    /**
     * matrix and matrixData are separate fields; setting one does not update the other, so callers
     * must keep them in step.
     */
    float[] matrix;
    String matrixData;
    private int opacity;
    private String order;
    float scale;
    private String stickerImage;
    int strokeSize;
    int type;
    private float width;
    /**
     * xFlip and yFlip default to false, and their accessors are isxFlip and isyFlip.
     */
    boolean xFlip;

    boolean yFlip;

    /**
     * stickertype starts at 0 and is distinct from type; each has its own getter and setter.
     */
    int stickertype = 0;


    /**
     * getXPos and getxPos return the same field, as do the matching setters, so mixing the two
     * pairs is consistent.
     */
    public int getXPos() {
        return xPos;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public int getYPos() {
        return yPos;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }


    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMatrixData() {
        return matrixData;
    }

    public void setMatrixData(String matrixData) {
        this.matrixData = matrixData;
    }

    public int getStrokeSize() {
        return strokeSize;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getIndexOf() {
        return indexOf;
    }

    public void setIndexOf(int indexOf) {
        this.indexOf = indexOf;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }


    public int getColor() {
        return color;
    }

    // Returns the background option serialized as JSON text, or null when unset.
    public String getBgOption() {
        // The null check avoids calling toString on an unset option; an empty JsonObject still
        // yields text, not null.
        if (bgOption != null) {
            return bgOption.toString();
        }
        return null;
    }

    /**
     * The setter takes a JsonObject while the getter returns a String, so a round trip needs the
     * text parsed back into an object.
     */
    public void setBgOption(JsonObject str) {
        bgOption = str;
    }

    public void setColor(int mcolor) {
        color = mcolor;
    }

    public String getOrder() {
        return order;
    }

    /**
     * order is kept as a String, so numeric ordering requires parsing it first.
     */
    public void setOrder(String str) {
        order = str;
    }

    public int getIslock() {
        return islock;
    }

    public void setIslock(int mislock) {
        islock = mislock;
    }

    public int getIsSVG() {
        return this.isSVG;
    }

    public void setIsSVG(int svg) {
        this.isSVG = svg;
    }

    public String getStickerImage() {
        return this.stickerImage;
    }

    public void setStickerImage(String Istcikerimage) {
        this.stickerImage = Istcikerimage;
    }

    public int getColorOption() {
        return colorOption;
    }

    public void setColorOption(int colorOption) {
        this.colorOption = colorOption;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getDropShadowDistance() {
        return this.dropShadowDistance;
    }

    public void setDropShadowDistance(int dropShadowDistance) {
        this.dropShadowDistance = dropShadowDistance;
    }

    /**
     * A second accessor pair for yPos; it reads the same field as getYPos.
     */
    public int getyPos() {
        return this.yPos;
    }

    public void setyPos(int ypos) {
        this.yPos = ypos;
    }

    public int getxPos() {
        return this.xPos;
    }

    public void setxPos(int xPos) {
        this.xPos = xPos;
    }

    public int getStickertype() {
        return stickertype;
    }

    public void setStickertype(int stickertype) {
        this.stickertype = stickertype;
    }

    public boolean isxFlip() {
        return xFlip;
    }

    public void setxFlip(boolean xFlip) {
        this.xFlip = xFlip;
    }

    public boolean isyFlip() {
        return yFlip;
    }

    public void setyFlip(boolean yFlip) {
        this.yFlip = yFlip;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
