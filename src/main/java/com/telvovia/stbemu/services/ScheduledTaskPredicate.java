package com.telvovia.stbemu.services;

final class ScheduledTaskPredicate implements com.b.a.a.e_2 {
  private static final ScheduledTaskPredicate INSTANCE = new ScheduledTaskPredicate();

  private ScheduledTaskPredicate() {}

  public static com.b.a.a.e_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean a(Object value) {
    return TaskSchedulerService.isValidTask((ScheduledTask) value);
  }
}
