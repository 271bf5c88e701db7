package com.jallezo.brandpost.signature;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A signature based on an arbitrary object: its string form goes into the digest, while equality
 * and hash code come from the object itself.
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    // Null is rejected here, so the other methods can dereference object without checks.
    this.object = Preconditions.checkNotNull(object);
  }


  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest uses toString while equals uses the object itself, so equal objects must also
    // give equal strings. CHARSET is inherited from Key.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{"
        + "object=" + object
        + '}';
  }
}
