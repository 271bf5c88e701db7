/*
 * Callback that receives a Context once one becomes available.
 */
package com.jallezo.brandpost.context;

import android.content.Context;

public interface ContextListener {
    void onContextAvailable(Context context);
}
