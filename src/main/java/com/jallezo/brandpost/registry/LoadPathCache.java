/*
 * Caches LoadPath objects per data, resource and transcode class triple, storing a missing path as
 * NO_PATHS_SIGNAL. get returns null for a triple never stored, and isEmptyLoadPath tells a stored
 * absence apart from a real path.
 */
package com.jallezo.brandpost.registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
  /**
   * A placeholder path over Object classes with one decode path and no decoders, which put stores
   * in place of a null path.
   */
  public static final LoadPath<?, ?, ?> NO_PATHS_SIGNAL = new LoadPath<>(
      Object.class,
      Object.class,
      Object.class,
      Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
          Collections.emptyList(), new UnitTranscoder<>(), null)),
      null
  );

  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();

  public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass,
      Class<Transcode> transcodeClass) {
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    LoadPath<?, ?, ?> result;
    synchronized (cache) {
      result = cache.get(key);
    }
    keyRef.set(key);
    return (LoadPath<Data, TResource, Transcode>) result;
  }

  public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
    return NO_PATHS_SIGNAL.equals(path);
  }

  public final MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass) {
    // The single reusable key is taken out with getAndSet(null) so no other thread rewrites it
    // during the lookup; get hands it back through keyRef once the map read is done.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public void put(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass, LoadPath<?, ?, ?> path) {
    synchronized (cache) {
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
          path != null ? path : NO_PATHS_SIGNAL);
    }
  }
}
