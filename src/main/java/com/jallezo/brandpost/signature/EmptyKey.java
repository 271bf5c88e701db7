package com.jallezo.brandpost.signature;

import com.jallezo.brandpost.key.DigestKey;

import java.security.MessageDigest;

/**
 * A key that adds nothing to the digest.
 */
public final class EmptyKey implements DigestKey {
  /**
   * A single shared instance is enough because updateDigest writes no bytes at all.
   */
  public static final EmptyKey INSTANCE = new EmptyKey();

  public static EmptyKey getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
