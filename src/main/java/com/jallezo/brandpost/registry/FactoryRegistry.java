/*
 * Keeps DataFetcher entries in an ordered list and returns the first whose class accepts the
 * requested data class, or null when none does; prepend lets a fetcher take precedence over every
 * earlier one.
 */
package com.jallezo.brandpost.registry;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.ArrayList;
import java.util.List;

public class FactoryRegistry {
  public final List<Entry<?>> entries = new ArrayList<>();

  public synchronized <T> void append(Class<T> dataClass,
      DataFetcher<T> fetcher) {
    entries.add(new Entry<>(dataClass, fetcher));
  }

  public synchronized <T> void prepend(Class<T> dataClass,
      DataFetcher<T> fetcher) {
    entries.add(0, new Entry<>(dataClass, fetcher));
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> DataFetcher<T> getFetcher(Class<T> dataClass) {
    for (Entry<?> entry : entries) {
      if (entry.handles(dataClass)) {
        return (DataFetcher<T>) entry.dataFetcher;
      }
    }
    return null;
  }

  public static final class Entry<T> {
    public final Class<T> dataClass;
    public final DataFetcher<T> dataFetcher;

    public Entry(Class<T> dataClass, DataFetcher<T> dataFetcher) {
      this.dataClass = dataClass;
      this.dataFetcher = dataFetcher;
    }

    public boolean handles(Class<?> dataClass) {
      // True when the requested class is this entry's class or a subtype, so an entry for Object
      // matches every request.
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
