/*
 * Sets a RemoteControlManager's eventManager from its Provider on each injectMembers call. The
 * Injector supplies App, so the manager reaches the app's serialized event bus.
 */
package com.telvovia.stbemu.services;

import com.telvovia.stbemu.core.api.EventManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoteControlManagerInjector implements MembersInjector {
  private final Provider<EventManager> eventManagerProvider;

  @Override
  public final void injectMembers(Object instance) {
    // A null manager reaches the check and throws NullPointerException; an argument of another
    // type fails in the cast.
    RemoteControlManager manager = (RemoteControlManager) instance;
    if (manager == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    manager.eventManager = eventManagerProvider.get();
  }

  private RemoteControlManagerInjector(Provider<EventManager> eventManagerProvider) {
    assert eventManagerProvider != null;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static MembersInjector<RemoteControlManager> create(Provider<EventManager> eventManagerProvider) {
    return new RemoteControlManagerInjector(eventManagerProvider);
  }
}
