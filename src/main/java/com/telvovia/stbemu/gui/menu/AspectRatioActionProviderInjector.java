package com.telvovia.stbemu.gui.menu;

import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.player.controller.PlayerController;

public final class AspectRatioActionProviderInjector implements a.a_2 {
  private final javax.a.a_2<ProfileDao> settingsProvider;
  private final javax.a.a_2<PlayerController> playerControllerProvider;
  private final javax.a.a_2<Profile> profileProvider;

  @Override
  public final void a(Object instance) {
    AspectRatioActionProvider provider = (AspectRatioActionProvider) instance;
    if (provider == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    provider.settings = settingsProvider.a();
    provider.playerController = playerControllerProvider.a();
    provider.profile = profileProvider.a();
  }

  private AspectRatioActionProviderInjector(javax.a.a_2<ProfileDao> settingsProvider,
      javax.a.a_2<PlayerController> playerControllerProvider, javax.a.a_2<Profile> profileProvider) {
    assert settingsProvider != null && playerControllerProvider != null && profileProvider != null;
    this.settingsProvider = settingsProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.profileProvider = profileProvider;
  }

  public static a.a_2<AspectRatioActionProvider> create(javax.a.a_2<ProfileDao> settingsProvider,
      javax.a.a_2<PlayerController> playerControllerProvider, javax.a.a_2<Profile> profileProvider) {
    return new AspectRatioActionProviderInjector(settingsProvider, playerControllerProvider, profileProvider);
  }
}
