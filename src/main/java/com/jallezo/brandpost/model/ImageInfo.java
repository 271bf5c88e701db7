/*
 * Plain public holder of a name, a URL, a status code and a list of image strings.
 */
package com.jallezo.brandpost.model;

import java.util.ArrayList;

public class ImageInfo {
    public ArrayList<String> images;
    public String name;
    public int status;
    public String url;
}
