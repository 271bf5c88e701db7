/*
 * Holds a category's name and image path, read only through getters.
 */
package com.jallezo.brandpost.data;

public class CategoryItem {
    private String name;
    private String imagePath;

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
