package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stands in for Firebase Dynamic Links' ShortDynamicLink (never produced: the service is gone). */
public interface ShortDynamicLink {
    Uri getShortLink();
}
