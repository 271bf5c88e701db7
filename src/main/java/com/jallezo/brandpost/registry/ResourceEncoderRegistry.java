/*
 * Keeps ResourceEncoder entries in an ordered list; get returns the first entry whose class
 * accepts the requested class, or null, so prepend gives an encoder priority over all earlier
 * ones.
 */
package com.jallezo.brandpost.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
  public final List<Entry<?>> encoders = new ArrayList<>();

  public synchronized <Z> void append(Class<Z> dataClass,
      ResourceEncoder<Z> encoder) {
    encoders.add(new Entry<>(dataClass, encoder));
  }

  public synchronized <Z> void prepend(Class<Z> dataClass,
      ResourceEncoder<Z> encoder) {
    encoders.add(0, new Entry<>(dataClass, encoder));
  }

  @SuppressWarnings("unchecked")
  public synchronized <Z> ResourceEncoder<Z> get(Class<Z> dataClass) {
    // Reading the size once holds because this method keeps the lock, and append and prepend are
    // synchronized too, so they cannot change the list mid-loop.
    int size = encoders.size();
    for (int i = 0; i < size; i++) {
      Entry<?> entry = encoders.get(i);
      if (entry.handles(dataClass)) {
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }

    return null;
  }

  public static final class Entry<T> {
    public final Class<T> dataClass;
    public final ResourceEncoder<T> encoder;

    public Entry(
        Class<T> dataClass,
        ResourceEncoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    public boolean handles(Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
