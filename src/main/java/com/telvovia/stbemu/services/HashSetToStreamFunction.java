/*
 * Shared stateless function that wraps a HashSet in an annimon Stream, whose element order follows
 * the set's iteration order; other types throw ClassCastException.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.HashSet;

final class HashSetToStreamFunction implements Function {
  private static final HashSetToStreamFunction INSTANCE = new HashSetToStreamFunction();

  private HashSetToStreamFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object value) {
    return Stream.of((HashSet) value);
  }
}
