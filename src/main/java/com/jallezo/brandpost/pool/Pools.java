/*
 * Builds object pools on top of the androidx Pool types. FactoryPool wraps a pool: acquire takes a
 * pooled instance or creates one through the factory when the pool is empty, and release runs a
 * resetter before handing the object back. Both directions flip the StateVerifier of Poolable
 * objects, so a released object can be detected later. The static helpers pick a SimplePool or a
 * SynchronizedPool of a given size, and the list pools clear each list on release.
 */
package com.jallezo.brandpost.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public final class Pools {
    public static final String TAG = "FactoryPools";

    public static final int DEFAULT_POOL_SIZE = 20;

    /**
     * One shared resetter serves every type because reset never touches its argument, which is
     * what lets noOpResetter cast it to any T.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        public void reset(Object object) {
        }
    };

    /**
     * Poolable objects expose a StateVerifier so the pool can mark them held or released.
     */
    public interface Poolable {
        StateVerifier getVerifier();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public interface Factory<T> {
        T create();
    }

    // Wraps a pool so that empty acquires are filled by the factory and released objects are reset first.
    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The wrapped pool returns null when empty, which is the only case that creates a new
            // instance.
            T instance = this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is
                // enabled for the "FactoryPools" tag.
                if (Log.isLoggable(Pools.TAG, 2)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Created new ");
                    sb.append(instance.getClass());
                    Log.v(Pools.TAG, sb.toString());
                }
            }
            // The verifier is cleared on every acquire, both for reused and new objects, so
            // throwIfReleased passes while a caller holds the object.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(false);
            }
            return instance;
        }

        @Override
        public boolean release(T t) {
            // The object is marked released and reset before being offered to the pool. The result
            // is the wrapped pool's answer: false when the pool is full. The androidx pools throw
            // IllegalStateException if the same object is already pooled. Either way the reset has
            // already run.
            if (t instanceof Poolable) {
                ((Poolable) t).getVerifier().setReleased(true);
            }
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    public static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        // The Poolable bound lets the no-op resetter be used while the verifier still tracks
        // release state.
        return createPool(pool, factory, noOpResetter());
    }

    public static <T> Pool<T> createPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * i goes straight to the SimplePool constructor.
     */
    public static <T extends Poolable> Pool<T> createBoundedPoolable(int i, Factory<T> factory) {
        // SimplePool has no locking, so the pool must stay on one thread. A size of zero or less
        // makes the SimplePool constructor throw IllegalArgumentException.
        return createPool(new SimplePool<>(i), factory);
    }

    public static <T extends Poolable> Pool<T> createSynchronizedPoolable(int i, Factory<T> factory) {
        // SynchronizedPool locks around acquire and release, so one pool can be shared between
        // threads.
        return createPool(new SynchronizedPool<>(i), factory);
    }

    public static <T> Pool<List<T>> createListPool() {
        // The literal 20 equals DEFAULT_POOL_SIZE.
        return createBoundedListPool(20);
    }

    public static <T> Pool<List<T>> createBoundedListPool(int i) {
        return createPool(new SynchronizedPool<>(i)
                , new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList();
                    }
                }, new Resetter<List<T>>() {

                    @Override
                    public void reset(List<T> list) {
                        // Clearing on release means a reused list always starts empty, while an
                        // ArrayList keeps its grown capacity.
                        list.clear();
                    }
                });
    }
}
