package com.telvovia.stbemu.services;

import java.util.Map;

final class EntryValueExtractor implements com.b.a.a.c_2 {
  private static final EntryValueExtractor INSTANCE = new EntryValueExtractor();

  private EntryValueExtractor() {}

  public static com.b.a.a.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object a(Object value) {
    return ((Map.Entry) value).getValue();
  }
}
