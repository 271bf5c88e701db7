/*
 * Pairs a display name with a URL in two public mutable fields.
 */
package com.jallezo.brandpost.model;

public class NamedLink {
    public String name;
    public String url;
}
