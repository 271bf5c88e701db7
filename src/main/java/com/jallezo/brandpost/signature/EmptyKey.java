package com.jallezo.brandpost.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A key that adds nothing to the digest.
 */
public final class EmptyKey implements Key {
  /**
   * A single shared instance is enough because updateDiskCacheKey writes no bytes at all.
   */
  public static final EmptyKey INSTANCE = new EmptyKey();

  public static EmptyKey getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
