/*
 * Shared completion action that logs when the remote control key stream finishes.
 * RemoteControlStartFunction passes it as the onComplete handler.
 */
package com.telvovia.stbemu.services;

import io.reactivex.functions.Action;
import timber.log.Timber;

final class UnsubscribeLogger implements Action {
  private static final UnsubscribeLogger INSTANCE = new UnsubscribeLogger();

  @Override
  public final void run() {
    Timber.d("Unsubscribed from remote control service");
  }

  private UnsubscribeLogger() {}

  public static Action getInstance() {
    return INSTANCE;
  }
}
