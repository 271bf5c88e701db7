/*
 * Adapts a platform ValueAnimator running from 0 to 1 to the AnimationController interface. It
 * registers itself as the animator's listener and update listener and relays each event to the
 * current AnimationListener.
 */
package com.jallezo.brandpost.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ValueAnimationController implements AnimationController,
        ValueAnimator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public static final int DEFAULT_DURATION = 150; // milliseconds

    public ValueAnimator animator;
    /**
     * Starts as a no-op so callbacks work before setListener, and setListener ignores null to keep
     * a listener always present.
     */
    public AnimationListener listener = new AnimationListener() {
        @Override
        public void onAnimationStart() {
            // No-op.
        }

        @Override
        public void onAnimationUpdate(float interpolatedValue) {
            // No-op.
        }

        @Override
        public void onAnimationEnd() {
            // No-op.
        }
    };

    public ValueAnimationController(Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        // The animator applies the interpolator itself, so the fractions passed to listeners
        // arrive already interpolated.
        animator.setInterpolator(interpolator);
    }

    @Override
    public void setListener(AnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        // isStarted stays true from start until the animation ends or is cancelled.
        return animator.isStarted();
    }

    @Override
    public void start(long duration) {
        // Negative durations fall back to 150 ms, while zero passes through unchanged.
        if (duration >= 0) {
            animator.setDuration(duration);
        } else {
            animator.setDuration(DEFAULT_DURATION);
        }
        animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStart();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancellation is reported through the same onAnimationEnd callback, so listeners cannot
        // tell it apart from completion.
        listener.onAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No-op.
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.onAnimationUpdate(animation.getAnimatedFraction());
    }
}
