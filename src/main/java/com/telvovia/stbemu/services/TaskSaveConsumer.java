/*
 * Shared consumer that passes each Profile to TaskSchedulerService.saveTasks. Any other value type
 * throws ClassCastException.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Consumer;

import com.telvovia.stbemu.database.Profile;

final class TaskSaveConsumer implements Consumer {
  private static final TaskSaveConsumer INSTANCE = new TaskSaveConsumer();

  private TaskSaveConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public final void accept(Object value) {
    TaskSchedulerService.saveTasks((Profile) value);
  }
}
