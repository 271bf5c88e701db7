/*
 * Keeps ResourceDecoder entries grouped into named buckets and answers which decoders, or which
 * resource classes, fit a data and resource class pair. Buckets are searched in bucketPriorityList
 * order and entries within a bucket in list order, so prepend puts a decoder before the earlier
 * ones of its bucket. Every method locks the registry instance.
 */
package com.jallezo.brandpost.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {
  public final List<String> bucketPriorityList = new ArrayList<>();
  public final Map<String, List<Entry<?, ?>>> converters = new HashMap<>();

  public synchronized <T, R> void add(String bucket, ResourceDecoder<T, R> converter,
      Class<T> dataClass, Class<R> resourceClass) {
    getOrAddEntryList(bucket).add(new Entry<>(dataClass, resourceClass, converter));
  }

  public synchronized <T, R> void prepend(String bucket,
      ResourceDecoder<T, R> converter, Class<T> dataClass,
      Class<R> resourceClass) {
    getOrAddEntryList(bucket).add(0, new Entry<>(dataClass, resourceClass, converter));
  }

  @SuppressWarnings("unchecked")
  public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(Class<T> dataClass,
      Class<R> resourceClass) {
    List<ResourceDecoder<T, R>> result = new ArrayList<>();
    for (String bucket: bucketPriorityList) {
      List<Entry<?, ?>> entries = converters.get(bucket);
      if (entries == null) {
        continue;
      }

      for (Entry<?, ?> entry: entries) {
        if (entry.handles(dataClass, resourceClass)) {
          result.add((ResourceDecoder<T, R>) entry.converter);
        }
      }
    }

    return result;
  }

  /**
   * A bucket used for the first time is appended to the priority list, so it ranks below every
   * bucket already known until setBucketPriorityList reorders them.
   */
  public final synchronized List<Entry<?, ?>> getOrAddEntryList(String bucket) {
    if (!bucketPriorityList.contains(bucket)) {
      bucketPriorityList.add(bucket);
    }

    List<Entry<?, ?>> entries = converters.get(bucket);
    if (entries == null) {
      entries = new ArrayList<>();
      converters.put(bucket, entries);
    }
    return entries;
  }

  @SuppressWarnings("unchecked")
  public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> dataClass,
      Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();
    for (String bucket: bucketPriorityList) {
      List<Entry<?, ?>> entries = converters.get(bucket);
      if (entries == null) {
        continue;
      }
      for (Entry<?, ?> entry: entries) {
        // Each resource class is reported once even when several entries produce it, in
        // first-found order.
        if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
          result.add((Class<R>) entry.resourceClass);
        }
      }
    }
    return result;
  }

  public synchronized void setBucketPriorityList(List<String> bucketPriorityList) {
    // The new order comes first, and any previously known bucket it leaves out follows in its old
    // order: previous [a, b, c] with new [c, x] gives [c, x, a, b]. A listed bucket with no
    // entries is skipped by the lookups.
    List<String> previousBucketPriorityList = new ArrayList<>(this.bucketPriorityList);
    this.bucketPriorityList.clear();
    for (String bucket: bucketPriorityList) {
      this.bucketPriorityList.add(bucket);
    }
    for (String bucket: previousBucketPriorityList) {
      if (!bucketPriorityList.contains(bucket)) {
        this.bucketPriorityList.add(bucket);
      }
    }
  }

  public static class Entry<T, R> {
    public final Class<T> dataClass;
    public final Class<R> resourceClass;
    public final ResourceDecoder<T, R> converter;

    public Entry(Class<T> dataClass, Class<R> resourceClass,
        ResourceDecoder<T, R> converter) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.converter = converter;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
      // The checks run in opposite directions: the registered data class must accept the requested
      // one, while the requested resource class must accept the registered one, so an InputStream
      // to Bitmap entry handles a FileInputStream request asking for Object.
      return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(
          this.resourceClass);
    }
  }
}
