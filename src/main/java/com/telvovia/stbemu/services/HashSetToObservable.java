package com.telvovia.stbemu.services;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.HashSet;

final class HashSetToObservable implements Function {
  private static final HashSetToObservable INSTANCE = new HashSetToObservable();

  private HashSetToObservable() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object value) {
    return Stream.of((Iterable) (HashSet) value);
  }
}
