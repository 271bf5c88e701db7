/*
 * Collects ImageHeaderParser objects in the order added; getParsers returns the live list, so
 * later adds show up in it.
 */
package com.jallezo.brandpost.registry;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class HeaderParserRegistry {
  public final List<ImageHeaderParser> parsers = new ArrayList<>();

  public synchronized void add(ImageHeaderParser parser) {
    parsers.add(parser);
  }

  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }
}
