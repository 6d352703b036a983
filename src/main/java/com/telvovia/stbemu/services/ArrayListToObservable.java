package com.telvovia.stbemu.services;

import java.util.ArrayList;

final class ArrayListToObservable implements com.b.a.a.c_2 {
  private static final ArrayListToObservable INSTANCE = new ArrayListToObservable();

  private ArrayListToObservable() {}

  public static com.b.a.a.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object a(Object value) {
    return com.b.a.e_2.a((Iterable) (ArrayList) value);
  }
}
