/*
 * Holds the settings of one layer as a mutable bean, read and written through getters and setters:
 * position, size, angle, text and font, colour, opacity, stroke, shadow, background and lock
 * state. Only some fields carry @SerializedName and @Expose. Gson maps the rest under their field
 * names, but only when unexposed fields are not excluded. Several values have two accessor pairs
 * that share one field, while strokeSize and strokesize are two separate fields. The background
 * option is stored as a Gson JsonObject but handed out as JSON text.
 */
package com.jallezo.brandpost.model;

import com.google.gson.JsonObject;

public class LayerSettings {
    /**
     * These annotated fields read their JSON keys by exact name. A key missing from the input
     * leaves the int at 0 or the float at 0.0.
     */
    @com.google.gson.annotations.SerializedName("innerShadowAngle")
    @com.google.gson.annotations.Expose
    private int innerShadowAngle;
    @com.google.gson.annotations.SerializedName("innerShadowOpacity")
    @com.google.gson.annotations.Expose
    private int innerShadowOpacity;


    @com.google.gson.annotations.SerializedName("innerShadowDistance")
    @com.google.gson.annotations.Expose
    private int innerShadowDistance;


    @com.google.gson.annotations.SerializedName("dropShadowDistance")
    @com.google.gson.annotations.Expose
    private int dropShadowDistance;


    /**
     * Kept as an int, as are the other is-prefixed flags, so a JSON true or false here fails to
     * parse as a number.
     */
    @com.google.gson.annotations.SerializedName("isArcFlipped")
    @com.google.gson.annotations.Expose
    private int isArcFlipped;

    @com.google.gson.annotations.SerializedName("arcRadius")
    @com.google.gson.annotations.Expose
    private int arcRadius;
    @com.google.gson.annotations.SerializedName("isLock")
    @com.google.gson.annotations.Expose
    private int isLock;

    /**
     * Package-private, like most of the unannotated fields below, so classes in this package can
     * set it directly without going through either setter pair.
     */
    @com.google.gson.annotations.SerializedName("isStrikeThrough")
    @com.google.gson.annotations.Expose
    int isStrikeThrough;
    @com.google.gson.annotations.SerializedName("letterSpacing")
    @com.google.gson.annotations.Expose
    private float letterSpacing;

    @com.google.gson.annotations.SerializedName("lineSpacing")
    @com.google.gson.annotations.Expose
    private float lineSpacing;
    /**
     * Distinct from the strokesize field further down. getStrokeSize and setStrokeSize touch this
     * field, while getStrokesize and setStrokesize touch the other, so a value set through one
     * pair is not seen through the other.
     */
    @com.google.gson.annotations.SerializedName("strokeSize")
    @com.google.gson.annotations.Expose
    private int strokeSize;

    private float angle;
    int bgHeight;
    int bgOpacity;

    /**
     * Stored as a parsed JSON object rather than text, so any nested structure under "bg_option"
     * is kept whole.
     */
    @com.google.gson.annotations.SerializedName("bg_option")
    @com.google.gson.annotations.Expose
    private JsonObject bgOption;

    int bgWidth;
    private String color;

    @com.google.gson.annotations.SerializedName("color_option")
    @com.google.gson.annotations.Expose
    private int colorOption;

    private String fontName;
    private String fontPath;
    private float height;


    int isBold;
    int isItalic;
    private int isUnderLine;
    private float size;
    /**
     * Integer positions, so a fractional JSON number such as 12.5 makes Gson's int parsing fail.
     * StickerData holds its positions as floats instead.
     */
    private int xPos;
    private int yPos;
    int bgColor = 0;
    private float width;
    private int opacity;
    private String text;
    private int alignment;
    String bgFile;
    /**
     * The field name is capitalised, so when Gson maps by field name the JSON key is ShaderFile,
     * not shaderFile.
     */
    String ShaderFile;
    /**
     * matrixData and matrix are independent fields; neither setter fills in the other.
     */
    String matrixData;
    float[] matrix;
    float shadow;
    int shadowBlur;
    int shadowColor;
    int shadowEnable;
    int shadowOpacity;
    int shadowXPos;
    int shadowYPos;
    int stickerId;
    int strokeEnable;
    int strokeOpacity;
    int strokeType;
    int strokecolor;
    int strokesize;

    private int order;

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }


    public int getAlignment() {
        return this.alignment;
    }

    public float getAngle() {
        return this.angle;
    }

    public int getArcRadius() {
        return this.arcRadius;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getBgFile() {
        return this.bgFile;
    }

    public int getBgHeight() {
        return this.bgHeight;
    }

    public int getBgOpacity() {
        return this.bgOpacity;
    }

    /**
     * Builds the JSON text from the stored object on each call, and returns null when nothing is
     * set. setBgOption takes a JsonObject, so copying this value to another layer means parsing
     * the text back into a JsonObject first.
     */
    public String getBgOption() {
        if (this.bgOption == null) {
            return null;
        }
        return this.bgOption.toString();
    }

    public int getBgWidth() {
        return this.bgWidth;
    }

    public String getColor() {
        return this.color;
    }

    public int getColorOption() {
        return this.colorOption;
    }

    public int getDropShadowDistance() {
        return this.dropShadowDistance;
    }

    public String getFontName() {
        return this.fontName;
    }

    public String getFontPath() {
        return this.fontPath;
    }

    public float getHeight() {
        return this.height;
    }

    public int getInnerShadowAngle() {
        return this.innerShadowAngle;
    }

    public int getInnerShadowDistance() {
        return this.innerShadowDistance;
    }

    public int getInnerShadowOpacity() {
        return this.innerShadowOpacity;
    }

    public int getIsArcFlipped() {
        return this.isArcFlipped;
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

    public int getIsStrikeThrough() {
        return this.isStrikeThrough;
    }

    public int getIsUnderLine() {
        return this.isUnderLine;
    }

    public float getLetterSpacing() {
        return this.letterSpacing;
    }

    public float getLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * Returns the stored array itself, so writing into the returned array changes this layer's
     * matrix.
     */
    public float[] getMatrix() {
        return this.matrix;
    }

    public String getMatrixData() {
        return this.matrixData;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public String getShaderFile() {
        return this.ShaderFile;
    }

    public float getShadow() {
        return this.shadow;
    }

    public int getShadowBlur() {
        return this.shadowBlur;
    }

    public int getShadowColor() {
        return this.shadowColor;
    }

    public int getShadowEnable() {
        return this.shadowEnable;
    }

    public int getShadowOpacity() {
        return this.shadowOpacity;
    }

    public int getShadowXPos() {
        return this.shadowXPos;
    }

    public int getShadowYPos() {
        return this.shadowYPos;
    }

    public float getSize() {
        return this.size;
    }

    public int getStickerId() {
        return this.stickerId;
    }

    /**
     * Reads the same isStrikeThrough field as getIsStrikeThrough, so both names give one value.
     */
    public int getStrikeThrough() {
        return this.isStrikeThrough;
    }

    public int getStrokeEnable() {
        return this.strokeEnable;
    }

    public int getStrokeOpacity() {
        return this.strokeOpacity;
    }

    public int getStrokeSize() {
        return this.strokeSize;
    }

    public int getStrokeType() {
        return this.strokeType;
    }

    public int getStrokecolor() {
        return this.strokecolor;
    }

    public int getStrokesize() {
        return this.strokesize;
    }

    public String getText() {
        return this.text;
    }

    public float getWidth() {
        return this.width;
    }

    public int getXPos() {
        return this.xPos;
    }

    public int getYPos() {
        return this.yPos;
    }

    /**
     * A lower-case alias of getXPos that returns the same xPos field. getyPos pairs with getYPos
     * in the same way.
     */
    public int getxPos() {
        return this.xPos;
    }

    public int getyPos() {
        return this.yPos;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setArcRadius(int arcRadius) {
        this.arcRadius = arcRadius;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgFile(String bgFile) {
        this.bgFile = bgFile;
    }

    public void setBgHeight(int bgHeight) {
        this.bgHeight = bgHeight;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    /**
     * Keeps the caller's JsonObject reference, so later changes to that object show up in
     * getBgOption.
     */
    public void setBgOption(JsonObject backgroundOption) {
        this.bgOption = backgroundOption;
    }

    public void setBgWidth(int bgWidth) {
        this.bgWidth = bgWidth;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorOption(int colorOption) {
        this.colorOption = colorOption;
    }

    public void setDropShadowDistance(int dropShadowDistance) {
        this.dropShadowDistance = dropShadowDistance;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setInnerShadowAngle(int innerShadowAngle) {
        this.innerShadowAngle = innerShadowAngle;
    }

    public void setInnerShadowDistance(int innerShadowDistance) {
        this.innerShadowDistance = innerShadowDistance;
    }

    public void setInnerShadowOpacity(int innerShadowOpacity) {
        this.innerShadowOpacity = innerShadowOpacity;
    }

    public void setIsArcFlipped(int isArcFlipped) {
        this.isArcFlipped = isArcFlipped;
    }

    public void setIsBold(int isBold) {
        this.isBold = isBold;
    }

    public void setIsItalic(int isItalic) {
        this.isItalic = isItalic;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setIsStrikeThrough(int isStrikeThrough) {
        this.isStrikeThrough = isStrikeThrough;
    }

    public void setIsUnderLine(int isUnderLine) {
        this.isUnderLine = isUnderLine;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Stores the array reference without copying, so later edits to the caller's array alter this
     * layer's matrix.
     */
    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setMatrixData(String matrixData) {
        this.matrixData = matrixData;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setShaderFile(String shaderFile) {
        this.ShaderFile = shaderFile;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public void setShadowBlur(int shadowBlur) {
        this.shadowBlur = shadowBlur;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowEnable(int shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public void setShadowOpacity(int shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public void setShadowXPos(int shadowXPos) {
        this.shadowXPos = shadowXPos;
    }

    public void setShadowYPos(int shadowYPos) {
        this.shadowYPos = shadowYPos;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * Writes the same field as setIsStrikeThrough.
     */
    public void setStrikeThrough(int isStrikeThrough) {
        this.isStrikeThrough = isStrikeThrough;
    }

    public void setStrokeEnable(int strokeEnable) {
        this.strokeEnable = strokeEnable;
    }

    public void setStrokeOpacity(int strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public void setStrokeType(int strokeType) {
        this.strokeType = strokeType;
    }

    public void setStrokecolor(int strokecolor) {
        this.strokecolor = strokecolor;
    }

    public void setStrokesize(int strokesize) {
        this.strokesize = strokesize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }

    /**
     * An alias of setXPos. setyPos likewise writes the yPos field that setYPos sets.
     */
    public void setxPos(int xPos) {
        this.xPos = xPos;
    }

    public void setyPos(int yPos) {
        this.yPos = yPos;
    }
}
