/*
 * Glide key that combines the app-version signature with the night-mode bits of the current
 * configuration. As a result, the same image loaded in night and day mode gets different keys. The
 * digest writes the signature's bytes and then uiMode as four big-endian bytes. Equality and hash
 * use both parts.
 */
package com.jallezo.brandpost.signature;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements Key {
  public final int uiMode;
  public final Key signature;

  public UiModeKey(int uiMode, Key signature) {
    this.uiMode = uiMode;
    this.signature = signature;
  }

  public static Key create(Context context) {
    Key signature = AppVersionSignature.getSignature(context);
    // Masking keeps only the night-mode bits of uiMode, so the other bits of the configuration's
    // uiMode do not change the key.
    int appVersionCode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeKey(appVersionCode, signature);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    signature.updateDiskCacheKey(messageDigest);
    messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeKey) {
      UiModeKey other = (UiModeKey) o;
      // Both the mode and the wrapped signature must match.
      return uiMode == other.uiMode && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(signature, uiMode);
  }
}
