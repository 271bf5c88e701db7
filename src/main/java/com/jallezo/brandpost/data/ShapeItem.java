/*
 * Holds one shape's image path, exposed only through a getter.
 */
package com.jallezo.brandpost.data;

public class ShapeItem {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
