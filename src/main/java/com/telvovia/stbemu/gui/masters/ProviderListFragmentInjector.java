/*
 * Fills a ProviderListFragment's portalsService from the Provider it was made with. It calls get
 * on every injection, so each fragment receives whatever the Provider returns at that moment.
 */
package com.telvovia.stbemu.gui.masters;

import com.telvovia.stbemu.services.AppPortalsService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProviderListFragmentInjector implements MembersInjector {
  private final Provider<AppPortalsService> portalsServiceProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Any argument that is not a ProviderListFragment fails here with ClassCastException, before
    // the null check.
    ProviderListFragment fragment = (ProviderListFragment) instance;
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.portalsService = portalsServiceProvider.get();
  }

  private ProviderListFragmentInjector(Provider<AppPortalsService> portalsServiceProvider) {
    // Checked only when Java assertions are enabled.
    assert portalsServiceProvider != null;
    this.portalsServiceProvider = portalsServiceProvider;
  }

  public static MembersInjector<ProviderListFragment> create(Provider<AppPortalsService> portalsServiceProvider) {
    return new ProviderListFragmentInjector(portalsServiceProvider);
  }
}
