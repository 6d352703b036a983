/*
 * Dagger members injector that sets UpdateRecommendationsService.profileDao from its provider,
 * fetching a value on every injectMembers call. A null service throws NullPointerException before
 * any field is touched.
 */
package com.telvovia.stbemu.services;

import com.telvovia.stbemu.dao.ProfileDao;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateRecommendationsServiceInjector
    implements MembersInjector {
  private final Provider<ProfileDao> profileDaoProvider;

  @Override
  public final void injectMembers(Object instance) {
    UpdateRecommendationsService service = (UpdateRecommendationsService) instance;
    if (service == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    service.profileDao = profileDaoProvider.get();
  }

  private UpdateRecommendationsServiceInjector(Provider<ProfileDao> profileDaoProvider) {
    // This is checked only when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first injection.
    assert profileDaoProvider != null;
    this.profileDaoProvider = profileDaoProvider;
  }

  public static MembersInjector<UpdateRecommendationsService> create(Provider<ProfileDao> profileDaoProvider) {
    return new UpdateRecommendationsServiceInjector(profileDaoProvider);
  }
}
