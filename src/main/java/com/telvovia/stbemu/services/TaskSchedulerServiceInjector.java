package com.telvovia.stbemu.services;

import com.telvovia.stbemu.dao.ProfileDao;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TaskSchedulerServiceInjector implements MembersInjector {
  private final Provider<ProfileDao> appComponentProvider;

  @Override
  public final void injectMembers(Object instance) {
    TaskSchedulerService service = (TaskSchedulerService) instance;
    if (service == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    service.profileDao = appComponentProvider.get();
  }

  private TaskSchedulerServiceInjector(Provider<ProfileDao> appComponentProvider) {
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  public static MembersInjector<TaskSchedulerService> create(Provider<ProfileDao> appComponentProvider) {
    return new TaskSchedulerServiceInjector(appComponentProvider);
  }
}
