/*
 * Caches class lists per data, resource and transcode class triple under a lock on the map; get
 * returns null on a miss, and callers store results with put.
 */
package com.jallezo.brandpost.registry;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {

  public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
  public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

  @SuppressWarnings("unchecked")
  public List<Class<?>> get(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass) {
    // getAndSet(null) gives one thread sole use of the reusable lookup key; a thread finding it
    // taken builds its own, and the key is handed back after the read.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
    } else {
      key.set(dataClass, resourceClass, transcodeClass);
    }

    List<Class<?>> out;
    synchronized (cache) {
      out = (List<Class<?>>) cache.get(key);
    }
    keyRef.set(key);
    return out;
  }

  public void put(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass, List<Class<?>> decodeClasses) {
    synchronized (cache) {
      // Stored keys are always new objects, because the reusable lookup key is rewritten on every
      // get.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodeClasses);
    }
  }

  public void clear() {
    synchronized (cache) {
      cache.clear();
    }
  }
}
