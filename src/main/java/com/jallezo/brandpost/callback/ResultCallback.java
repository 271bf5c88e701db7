/*
 * Declares string-keyed callbacks for a start notice, a cache query and result delivery.
 */
package com.jallezo.brandpost.callback;

import com.jallezo.brandpost.data.ResponseData;

public interface ResultCallback {
  void onResult(String key, ResponseData data);
  void notifyStart(String key);
  boolean isCached(String key);
}
