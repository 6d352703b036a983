/*
 * Shared stream mapping function that turns a Map.Entry into its value. Any other input throws
 * ClassCastException.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Function;

import java.util.Map;

final class EntryValueExtractor implements Function {
  private static final EntryValueExtractor INSTANCE = new EntryValueExtractor();

  private EntryValueExtractor() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object value) {
    return ((Map.Entry) value).getValue();
  }
}
