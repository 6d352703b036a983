/*
 * Shared consumer that RemoteControlManager.stop applies to its stored subscription. It disposes
 * the given Disposable, which ends the remote key stream, and then logs the stop.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Consumer;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

final class ServiceStopConsumer implements Consumer {
  private static final ServiceStopConsumer INSTANCE = new ServiceStopConsumer();

  private ServiceStopConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public final void accept(Object value) {
    ((Disposable) value).dispose();
    Timber.d("Service stopped");
  }
}
