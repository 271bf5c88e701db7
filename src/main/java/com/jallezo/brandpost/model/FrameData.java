/*
 * Carries a frame's image and colour strings, each bound for Gson by @SerializedName and @Expose.
 */
package com.jallezo.brandpost.model;

public class FrameData {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("frameImage")
    private String frameImage;


    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("frameColor")
    private String frameColor;



    public String getFrameColor() {
        return frameColor;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    /**
     * The text includes only frameImage; frameColor does not appear in it.
     */
    @Override
    public String toString() {
        return "ClassPojo [ frameImage = " + frameImage + "]";
    }

}
