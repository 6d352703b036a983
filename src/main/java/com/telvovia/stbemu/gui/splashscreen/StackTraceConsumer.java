/*
 * Shared error handler that prints a stack trace; any argument that is not a Throwable makes the
 * cast throw.
 */
package com.telvovia.stbemu.gui.splashscreen;

import io.reactivex.functions.Consumer;

final class StackTraceConsumer implements Consumer {

  private static final StackTraceConsumer INSTANCE = new StackTraceConsumer();

  public static Consumer getInstance () {
    return INSTANCE;
  }

  private StackTraceConsumer () {}

  @Override
  public final void accept (Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
