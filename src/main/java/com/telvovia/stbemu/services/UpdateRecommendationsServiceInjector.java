package com.telvovia.stbemu.services;

import com.telvovia.stbemu.dao.ProfileDao;

public final class UpdateRecommendationsServiceInjector
    implements a.a_2 {
  private final javax.a.a_2<ProfileDao> appComponentProvider;

  @Override
  public final void a(Object instance) {
    UpdateRecommendationsService service = (UpdateRecommendationsService) instance;
    if (service == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    service.profileDao = appComponentProvider.a();
  }

  private UpdateRecommendationsServiceInjector(javax.a.a_2<ProfileDao> appComponentProvider) {
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  public static a.a_2<UpdateRecommendationsService> create(javax.a.a_2<ProfileDao> appComponentProvider) {
    return new UpdateRecommendationsServiceInjector(appComponentProvider);
  }
}
