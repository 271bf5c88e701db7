package com.jallezo.brandpost.signature;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A signature based on a key and a modified date.
 */
public class StampedKey implements Key {

  public final String key;
  public final long timestamp;
  public final int version;


  /**
   * Creates new signature with the given key, last modified time, and signature version.
   *
   * @param key          The key; null is treated as empty.
   * @param timestamp    The last modified time.
   * @param version The signature version
   */
  public StampedKey(String key, long timestamp, int version) {
    // Null is stored as "", so equals, hashCode and updateDiskCacheKey never see null. A null key
    // and an empty key compare equal.
    this.key = (key == null) ? "" : key;
    this.timestamp = timestamp;
    this.version = version;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The buffer holds 64/8 = 8 bytes of timestamp plus 32/8 = 4 bytes of version, 12 in total,
    // big-endian. The key bytes follow it.
    messageDigest.update(
        ByteBuffer.allocate(Long.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE)
                    .putLong(timestamp)
                    .putInt(version)
                    .array());
    messageDigest.update(key.getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a subclass instance is never equal to a plain StampedKey.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    StampedKey that = (StampedKey) o;

    if (timestamp != that.timestamp) {
      return false;
    }
    if (version != that.version) {
      return false;
    }
    return key.equals(that.key);
  }

  @Override
  public int hashCode() {
    int result = key.hashCode();
    // Folds the 64-bit timestamp into 32 bits, the same way Long.hashCode does.
    result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
    result = 31 * result + version;
    return result;
  }
}
