package com.telvovia.stbemu.services;

import java.util.HashSet;

final class HashSetToObservable implements com.b.a.a.c_2 {
  private static final HashSetToObservable INSTANCE = new HashSetToObservable();

  private HashSetToObservable() {}

  public static com.b.a.a.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object a(Object value) {
    return com.b.a.e_2.a((Iterable) (HashSet) value);
  }
}
