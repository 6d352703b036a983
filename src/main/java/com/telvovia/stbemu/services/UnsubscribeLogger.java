package com.telvovia.stbemu.services;

import io.reactivex.functions.Action;

final class UnsubscribeLogger implements Action {
  private static final UnsubscribeLogger INSTANCE = new UnsubscribeLogger();

  @Override
  public final void run() {
    g.a.a_2.a("Unsubscribed from remote control service", new Object[0]);
  }

  private UnsubscribeLogger() {}

  public static Action getInstance() {
    return INSTANCE;
  }
}
