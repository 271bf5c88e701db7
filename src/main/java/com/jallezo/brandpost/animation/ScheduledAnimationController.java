/*
 * Drives an animation by running frameTask on a single-thread scheduled executor about every 33 ms
 * and passing interpolated progress to an AnimationListener. start records the duration and start
 * time, shuts down any earlier executor and schedules the task. Each tick divides elapsed time by
 * duration and runs the result through the interpolator until elapsed time passes duration, when
 * the task clears running, reports the end and shuts its executor down. The running flag,
 * startTime, duration and listener are read by the executor thread, so frame and end callbacks
 * from frameTask arrive on that thread.
 */
package com.jallezo.brandpost.animation;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledAnimationController implements AnimationController {

    public static final int TARGET_FPS = 30;
    /**
     * 1000 / 30f = 33.33, rounded to 33 ms between frames.
     */
    public static final int FRAME_INTERVAL = Math.round(1000 / (float) TARGET_FPS);
    public static final int DEFAULT_DURATION = 150; // milliseconds

    public ScheduledExecutorService executor;
    public boolean running = false;
    public AnimationListener listener = new AnimationListener() {
        @Override
        public void onAnimationStart() {
            // No-op
        }

        @Override
        public void onAnimationUpdate(float interpolatedValue) {
            // No-op
        }

        @Override
        public void onAnimationEnd() {
            // No-op
        }
    };

    public Interpolator interpolator;
    public long startTime;
    public long duration;

    public final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            long elapsedTime = currentTime - startTime;

            if (elapsedTime > duration) {
                running = false;
                listener.onAnimationEnd();
                // Shutting down from inside the task stops the fixed-rate schedule, so no further
                // ticks run after the end is reported.
                executor.shutdown();
            } else {
                float t = (float) elapsedTime / duration;
                // Only the upper end is clamped: an interpolator value above 1 is capped at 1, and
                // values below 0 pass through.
                float interpolatedT = Math.min(interpolator.getInterpolation(t), 1f);
                listener.onAnimationUpdate(interpolatedT);
            }
        }
    };

    /**
     * @param interpolator Used to interpolate values during the animation.
     */
    public ScheduledAnimationController(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void setListener(AnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void cancel() {
        // onAnimationEnd fires on every call, even when no animation was started.
        running = false;
        if (executor != null) {
            executor.shutdown();
        }
        listener.onAnimationEnd();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start(long duration) {
        // Negative durations fall back to 150 ms, while zero is kept.
        this.duration = (duration >= 0 ? duration : DEFAULT_DURATION);
        running = true;
        listener.onAnimationStart();
        startTime = SystemClock.uptimeMillis();
        // Shutting down the old executor first keeps a restart from leaving two frame tasks
        // ticking against the same fields.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(frameTask, 0, FRAME_INTERVAL, TimeUnit.MILLISECONDS);
    }
}
