/*
 * Starts and stops the remote control feature. start creates RemoteControlService reflectively and
 * subscribes to its key stream through RemoteControlStartFunction. It keeps the resulting
 * Disposable, and each received button is posted as a RemoteKeyEvent on the injected event bus.
 * stop disposes that subscription, and restart runs stop and then start.
 */
package com.telvovia.stbemu.services;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.annimon.stream.Optional;

import com.telvovia.stbemu.core.api.EventManager;
import com.telvovia.stbemu.core.api.ServiceController;
import com.telvovia.stbemu.injection.Injector;
import com.telvovia.stbemu.utils.ConfigManager;
import timber.log.Timber;

public final class RemoteControlManager implements ServiceController {
  private static Optional<RemoteKeyProvider> loadRemoteControlService() {
    RemoteKeyProvider provider;
    try {
      // The class is looked up by name and built with its no-arg constructor. A missing class logs
      // only the message, and any other failure logs the whole exception. Both cases return an
      // empty Optional.
      provider = (RemoteKeyProvider) Class
          .forName("com.telvovia.stbemu.services.RemoteControlService").getDeclaredConstructor()
          .newInstance();
    } catch (ClassNotFoundException e) {
      Timber.e(e.getMessage());
      provider = null;
    } catch (Exception e) {
      Timber.e(e);
      provider = null;
    }
    return Optional.ofNullable(provider);
  }

  protected EventManager eventManager;
  private Optional<Disposable> subscription = Optional.empty();

  public RemoteControlManager() {
    // Injection sets eventManager here, and postKeyEvent relies on it being present.
    Injector.component.inject(this);
  }

  @Override public final void restart(Context context) {
    Timber.d("Restart");
    stop();
    start(context);
  }

  @Override public final void start(Context context) {
    // When remote control is disabled nothing starts, and the previous subscription value is kept.
    if (ConfigManager.getInstance().config.rc_enabled) {
      Timber.d("Starting remote control service...");
      subscription = loadRemoteControlService()
          .map(new RemoteControlStartFunction(this, context));
    }
  }

  // Forwards a button received from the remote control to the event bus
  static void postKeyEvent(RemoteControlManager manager, String key) throws Exception {
    manager.eventManager.getEventBus().onNext(new RemoteKeyEvent(key));
  }

  @Override public final void stop() {
    Timber.d("Stopping remote control service if any...");
    subscription.ifPresent(ServiceStopConsumer.getInstance());
  }

}
