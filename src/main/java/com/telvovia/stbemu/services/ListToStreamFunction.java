package com.telvovia.stbemu.services;

import java.util.List;

final class ListToStreamFunction implements com.b.a.a.c_2 {
  private static final ListToStreamFunction INSTANCE = new ListToStreamFunction();

  private ListToStreamFunction() {}

  public static com.b.a.a.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object a(Object value) {
    return com.b.a.e_2.a((Iterable) (List) value);
  }
}
