// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served), under the
// names the app imports.
package com.jallezo.brandpost.priority;

public enum LoadPriority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
