package com.telvovia.stbemu.gui.masters;

import com.telvovia.stbemu.services.AppPortalsService;

public final class ProviderListFragmentInjector implements a.a_2 {
  private final javax.a.a_2<AppPortalsService> portalsServiceProvider;

  @Override
  public final void a(Object instance) {
    ProviderListFragment fragment = (ProviderListFragment) instance;
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.portalsService = portalsServiceProvider.a();
  }

  private ProviderListFragmentInjector(javax.a.a_2<AppPortalsService> portalsServiceProvider) {
    assert portalsServiceProvider != null;
    this.portalsServiceProvider = portalsServiceProvider;
  }

  public static a.a_2<ProviderListFragment> create(javax.a.a_2<AppPortalsService> portalsServiceProvider) {
    return new ProviderListFragmentInjector(portalsServiceProvider);
  }
}
