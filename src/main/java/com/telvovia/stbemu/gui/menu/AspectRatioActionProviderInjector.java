/*
 * Sets the profile DAO, player controller and current profile on an AspectRatioActionProvider,
 * taking each from its own Provider. Every injectMembers call asks all three Providers again. With
 * the Injector's Providers, the profile is therefore read fresh from the database for each
 * injected object, while the DAO and controller stay the shared instances.
 */
package com.telvovia.stbemu.gui.menu;

import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.player.controller.PlayerController;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AspectRatioActionProviderInjector implements MembersInjector {
  private final Provider<ProfileDao> profileDaoProvider;
  private final Provider<PlayerController> playerControllerProvider;
  private final Provider<Profile> profileProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Casting null succeeds, so a null argument reaches the explicit check and fails with
    // NullPointerException.
    AspectRatioActionProvider provider = (AspectRatioActionProvider) instance;
    if (provider == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    provider.profileDao = profileDaoProvider.get();
    provider.playerController = playerControllerProvider.get();
    provider.profile = profileProvider.get();
  }

  private AspectRatioActionProviderInjector(Provider<ProfileDao> profileDaoProvider,
      Provider<PlayerController> playerControllerProvider, Provider<Profile> profileProvider) {
    // Enforced only with assertions enabled; otherwise a null Provider fails later, inside
    // injectMembers.
    assert profileDaoProvider != null && playerControllerProvider != null && profileProvider != null;
    this.profileDaoProvider = profileDaoProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<AspectRatioActionProvider> create(Provider<ProfileDao> profileDaoProvider,
      Provider<PlayerController> playerControllerProvider, Provider<Profile> profileProvider) {
    return new AspectRatioActionProviderInjector(profileDaoProvider, playerControllerProvider, profileProvider);
  }
}
