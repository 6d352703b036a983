package com.telvovia.stbemu.services;

final class StackTracePrinter implements b.b.d.e_2 {
  private static final StackTracePrinter INSTANCE = new StackTracePrinter();

  private StackTracePrinter() {}

  public static b.b.d.e_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final void a(Object value) {
    ((Throwable) value).printStackTrace();
  }
}
