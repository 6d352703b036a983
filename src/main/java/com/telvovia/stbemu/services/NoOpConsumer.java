/*
 * Shared consumer that accepts any value, including null, and does nothing with it.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Consumer;

final class NoOpConsumer implements Consumer {
  private static final NoOpConsumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public final void accept(Object value) {}
}
