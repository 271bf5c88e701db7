package com.jallezo.brandpost.animation;

/**
 * Contract shared by the value-animator and scheduled-executor implementations so callers can
 * drive either the same way.
 */
public interface AnimationController {
    /**
     * Defines which listener receives update events from this animator.
     */
    void setListener(AnimationListener listener);

    /**
     * Immediately stops any ongoing animation.
     */
    void cancel();

    /**
     * Answers whether this animator is currently in progress.
     */
    boolean isRunning();

    /**
     * Starts the animator.
     */
    void start(long duration);
}
