/*
 * Holds a user's name and profile picture string, readable through getters with no setters.
 */
package com.jallezo.brandpost.model;

public class UserProfile {

    String name;

    public String getName() {
        return name;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    String profile_picture;
}
