package com.jallezo.brandpost.animation;

/**
 * Receives progress callbacks; cancellation is also reported through onAnimationEnd by both
 * implementations.
 */
public interface AnimationListener {
    void onAnimationStart();

    /**
     * Notifies the listener of a change in animation.
     *
     * @param interpolatedValue the current animation progress.
     */
    void onAnimationUpdate(float interpolatedValue);

    /**
     * Called both on normal completion and on cancel, so it may run before the final update value
     * of 1.
     */
    void onAnimationEnd();
}
