package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

import java.util.ArrayList;

public class CustomFeaturedPoster {
    @c("custom_featured_poster_id")
    @a
    public String custom_featured_poster_id;
    @c("is_frame_show")
    @a
    public int is_frame_show;
    @c("custom_featured_poster_name")
    @a
    public String custom_featured_poster_name;
    /**
     * Null when the server omits the list; check before iterating.
     */
    @c("custom_featured_poster")
    @a
    public ArrayList<TemplateInfo> custom_featured_poster = null;
}
