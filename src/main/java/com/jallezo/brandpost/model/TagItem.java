package com.jallezo.brandpost.model;

/**
 * A tag chip from the category_type.json asset ({"name", "count"}); Gson fills it by field name.
 */
public class TagItem {
    /**
     * Gson matches the JSON keys "name" and "count" to these field names, so renaming a field
     * stops it being filled.
     */
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
