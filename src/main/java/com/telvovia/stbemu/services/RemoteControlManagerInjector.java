package com.telvovia.stbemu.services;

import com.telvovia.stbemu.core.api.EventManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoteControlManagerInjector implements MembersInjector {
  private final Provider<EventManager> serviceHostProvider;

  @Override
  public final void injectMembers(Object instance) {
    RemoteControlManager manager = (RemoteControlManager) instance;
    if (manager == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    manager.serviceHost = serviceHostProvider.get();
  }

  private RemoteControlManagerInjector(Provider<EventManager> serviceHostProvider) {
    assert serviceHostProvider != null;
    this.serviceHostProvider = serviceHostProvider;
  }

  public static MembersInjector<RemoteControlManager> create(Provider<EventManager> serviceHostProvider) {
    return new RemoteControlManagerInjector(serviceHostProvider);
  }
}
