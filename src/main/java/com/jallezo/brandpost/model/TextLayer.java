/*
 * Gson model for one text or sticker layer that holds position, size, rotation angle, int style
 * flags, a lock flag and a sticker image string, plus text, colour and alignment. Three fields,
 * alignment, text and color, carry no Gson annotations, so Gson matches them by field name, and a
 * Gson set to exclude unexposed fields skips them, leaving them to their setters.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextLayer  {
    /**
     * angle is a float, and setAngle has both a float and an int overload; the int one widens its
     * argument, so setAngle(90) stores 90.0f, while ints above 16777216 can lose precision, for
     * example 16777217 becomes 16777216.0f.
     */
    @Expose
    @SerializedName("angle")
    private float angle;
    int alignment;
    @Expose
    @SerializedName("height")
    private int height;
    /**
     * isBold, isItalic and isUnderLine are int flags rather than booleans, and each reads 0 when
     * its key is absent.
     */
    @Expose
    @SerializedName("isBold")
    private int isBold;
    @Expose
    @SerializedName("isItalic")
    private int isItalic;
    @Expose
    @SerializedName("isUnderLine")
    private int isUnderLine;
    /**
     * JSON key islock, all in lower case, maps to isLock.
     */
    @Expose
    @SerializedName("islock")
    private int isLock;
    @Expose
    @SerializedName("size")
    private int size;
    @Expose
    @SerializedName("stickerImage")
    private String stickerImage;
    String text;
    @Expose
    @SerializedName("width")
    private int width;
    /**
     * xPos and yPos map to keys of the same names; their accessors are spelled getxPos, setxPos,
     * getyPos and setyPos.
     */
    @Expose
    @SerializedName("xPos")
    private int xPos;
    @Expose
    @SerializedName("yPos")
    private int yPos;
    String color;

    public int getAlignment() {
        return this.alignment;
    }

    public float getAngle() {
        return this.angle;
    }

    public String getColor() {
        return this.color;
    }

    public int getHeight() {
        return this.height;
    }

    public int getIsBold() {
        return this.isBold;
    }

    public int getIsItalic() {
        return this.isItalic;
    }

    public int getIsLock() {
        return this.isLock;
    }

    public int getIsUnderLine() {
        return this.isUnderLine;
    }

    public int getSize() {
        return this.size;
    }

    public String getStickerImage() {
        return this.stickerImage;
    }

    public String getText() {
        return this.text;
    }

    public int getWidth() {
        return this.width;
    }

    public int getxPos() {
        return this.xPos;
    }

    public int getyPos() {
        return this.yPos;
    }

    public void setAlignment(int i) {
        this.alignment = i;
    }

    public void setAngle(float f) {
        this.angle = f;
    }

    public void setColor(String str) {
        this.color = str;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setIsBold(int i) {
        this.isBold = i;
    }

    public void setIsItalic(int i) {
        this.isItalic = i;
    }

    public void setIsLock(int i) {
        this.isLock = i;
    }

    public void setIsUnderLine(int i) {
        this.isUnderLine = i;
    }

    public void setSize(int i) {
        this.size = i;
    }

    public void setStickerImage(String str) {
        this.stickerImage = str;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setxPos(int i) {
        this.xPos = i;
    }

    public void setyPos(int i) {
        this.yPos = i;
    }

    /**
     * An int argument selects this overload, which stores the same value as setAngle(float) after
     * int-to-float widening.
     */
    public void setAngle(int i) {
        this.angle = i;
    }
}
