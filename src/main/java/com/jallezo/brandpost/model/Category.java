package com.jallezo.brandpost.model;

/**
 * A sticker or background category from the category list reply; Gson fills it by field name.
 */
public class Category {
    /**
     * Gson sets these fields directly by name. id has no setter.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
