/*
 * Shared RxJava error consumer that prints the Throwable's stack trace to standard error.
 * RemoteControlStartFunction uses it for key stream errors.
 */
package com.telvovia.stbemu.services;

import io.reactivex.functions.Consumer;

final class StackTracePrinter implements Consumer {
  private static final StackTracePrinter INSTANCE = new StackTracePrinter();

  private StackTracePrinter() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public final void accept(Object value) {
    ((Throwable) value).printStackTrace();
  }
}
