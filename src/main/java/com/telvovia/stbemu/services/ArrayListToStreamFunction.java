/*
 * Shared stateless function that wraps an ArrayList in an annimon Stream; any other argument type
 * fails with ClassCastException.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.ArrayList;

final class ArrayListToStreamFunction implements Function {
  private static final ArrayListToStreamFunction INSTANCE = new ArrayListToStreamFunction();

  private ArrayListToStreamFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object value) {
    return Stream.of((ArrayList) value);
  }
}
