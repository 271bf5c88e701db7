/*
 * Builds and caches, per package name, a Glide key made from the installed app's version code.
 * getSignature checks a shared concurrent map and on a miss calls createSignature, which reads
 * package info, turns it into a string and wraps it in an ObjectKey. If package info cannot be
 * read, a random UUID string is used, so that key matches no other. Stored keys stay until
 * clearCache empties the map.
 */
package com.jallezo.brandpost.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Signature based on current app version
 */
public final class AppVersionSignature {
  public static final String TAG = "AppVersionSignature";
  /**
   * Shared across threads and callers, keyed by package name.
   */
  public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

  /**
   * Clear all cached signatures.
   */
  public static void clearCache() {
    cache.clear();
  }

  /**
   * Returns null, after logging, when the package manager cannot find the app's own package.
   */
  public static PackageInfo getPackageInfo2(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
    }
    return null;
  }

  /**
   * The version code, or a randomly generated UUID if no package info is available.
   */
  public static String getVersionName(PackageInfo info) {
    return info != null ? String.valueOf(info.versionCode) :  UUID.randomUUID().toString();
  }

  public static Key getSignature(Context context) {
    String packageName = context.getPackageName();
    Key result = cache.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // When two threads miss at once, putIfAbsent keeps the first key stored, and every caller
      // gets that one.
      Key toReturn = cache.putIfAbsent(packageName, result);
      result = toReturn != null ? toReturn : result;
    }
    return result;
  }

  public static Key createSignature(Context context) {
    PackageInfo packageInfo = getPackageInfo2(context);
    String versionName = getVersionName(packageInfo);
    return new ObjectKey(versionName);
  }
}
