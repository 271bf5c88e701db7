/*
 * Callback receiving a single boolean result named reward.
 */
package com.jallezo.brandpost.editor;

public interface RewardCallback {
    void onResult(boolean reward);
}
