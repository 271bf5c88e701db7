/*
 * Records whether a pooled object is currently released; FactoryPool sets the state on acquire and
 * release. throwIfReleased throws IllegalStateException while the object is released. create
 * chooses between a plain flag and a variant that also records where the release happened.
 */
package com.jallezo.brandpost.pool;

public abstract class StateVerifier {

    public static final boolean DEBUG = false;

    public abstract void setReleased(boolean z);

    public abstract void throwIfReleased();

    public static StateVerifier create() {
        // DEBUG is a compile-time false, so create always returns a DefaultStateVerifier.
        return DEBUG ? new DebugStateVerifier() : new DefaultStateVerifier();
    }

    public StateVerifier() {
    }

    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * volatile makes a release done on one thread visible to a check made on another.
         */
        public volatile boolean isReleased;

        public void setReleased(boolean z) {
            this.isReleased = z;
        }

        public void throwIfReleased() {
            if (this.isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    // Keeps the stack trace of the release so a later misuse shows where it was released.
    public static class DebugStateVerifier extends StateVerifier {
        /**
         * Null means not released. A non-null value holds the exception created at release time.
         */
        public volatile RuntimeException releasedException;

        public void setReleased(boolean z) {
            if (z) {
                // The exception is only created here, not thrown; creating it captures the stack
                // of the releasing call.
                this.releasedException = new RuntimeException("Released");
            } else {
                this.releasedException = null;
            }
        }

        public void throwIfReleased() {
            RuntimeException runtimeException = this.releasedException;
            if (runtimeException != null) {
                // The recorded exception becomes the cause, so the error trace shows both the bad
                // use and the earlier release.
                throw new IllegalStateException("Already released", runtimeException);
            }
        }
    }
}
