package com.jallezo.brandpost.widget;

/**
 * A popup contract with four steps: initialize, show, dismiss and cancel.
 */
public interface PopupView {
    void initialize();
    void show();
    void dismiss();
    void cancel();
}
