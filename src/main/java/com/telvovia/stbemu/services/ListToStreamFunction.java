/*
 * Shared stateless annimon Function that turns any List into a Stream over its elements in list
 * order; an argument that is not a List throws ClassCastException.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.List;

final class ListToStreamFunction implements Function {
  private static final ListToStreamFunction INSTANCE = new ListToStreamFunction();

  private ListToStreamFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object value) {
    return Stream.of((List) value);
  }
}
