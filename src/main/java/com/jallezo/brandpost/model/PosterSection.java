package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

import java.util.List;

/**
 * A named group of templates read from the "poster_list" key.
 */
public class PosterSection {


    @a
    @c("name")
    private String name;

    @a
    @c("sequence_no")
    private int sequence_no;

    /**
     * Public and also reachable through setData, so either path replaces the same list.
     */
    @a
    @c("poster_list")
    public List<TemplateInfo> data = null;


    public List<TemplateInfo> getData() {
        return this.data;
    }

    public String getName() {
        return this.name;
    }

    public int getSequence_no() {
        return this.sequence_no;
    }

    public void setData(List<TemplateInfo> list) {
        this.data = list;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSequence_no(int i) {
        this.sequence_no = i;
    }
}
