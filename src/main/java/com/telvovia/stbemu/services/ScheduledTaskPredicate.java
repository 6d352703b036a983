/*
 * Shared stream predicate that keeps only the tasks TaskSchedulerService.isValidTask accepts.
 * Inputs that are not a ScheduledTask throw ClassCastException.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Predicate;

final class ScheduledTaskPredicate implements Predicate {
  private static final ScheduledTaskPredicate INSTANCE = new ScheduledTaskPredicate();

  private ScheduledTaskPredicate() {}

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean test(Object value) {
    return TaskSchedulerService.isValidTask((ScheduledTask) value);
  }
}
