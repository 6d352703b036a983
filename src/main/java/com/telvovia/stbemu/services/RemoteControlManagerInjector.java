package com.telvovia.stbemu.services;

import com.telvovia.stbemu.core.api.EventManager;

public final class RemoteControlManagerInjector implements a.a_2 {
  private final javax.a.a_2<EventManager> serviceHostProvider;

  @Override
  public final void a(Object instance) {
    RemoteControlManager manager = (RemoteControlManager) instance;
    if (manager == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    manager.serviceHost = serviceHostProvider.a();
  }

  private RemoteControlManagerInjector(javax.a.a_2<EventManager> serviceHostProvider) {
    assert serviceHostProvider != null;
    this.serviceHostProvider = serviceHostProvider;
  }

  public static a.a_2<RemoteControlManager> create(javax.a.a_2<EventManager> serviceHostProvider) {
    return new RemoteControlManagerInjector(serviceHostProvider);
  }
}
