package com.telvovia.stbemu.services;

import com.telvovia.stbemu.database.Profile;

final class TaskSaveConsumer implements com.b.a.a.b_2 {
  private static final TaskSaveConsumer INSTANCE = new TaskSaveConsumer();

  private TaskSaveConsumer() {}

  public static com.b.a.a.b_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final void a(Object value) {
    TaskSchedulerService.saveTasks((Profile) value);
  }
}
