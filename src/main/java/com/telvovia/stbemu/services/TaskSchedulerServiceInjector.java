package com.telvovia.stbemu.services;

import com.telvovia.stbemu.dao.ProfileDao;

public final class TaskSchedulerServiceInjector implements a.a_2 {
  private final javax.a.a_2<ProfileDao> appComponentProvider;

  @Override
  public final void a(Object instance) {
    TaskSchedulerService service = (TaskSchedulerService) instance;
    if (service == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    service.profileDao = appComponentProvider.a();
  }

  private TaskSchedulerServiceInjector(javax.a.a_2<ProfileDao> appComponentProvider) {
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  public static a.a_2<TaskSchedulerService> create(javax.a.a_2<ProfileDao> appComponentProvider) {
    return new TaskSchedulerServiceInjector(appComponentProvider);
  }
}
