package com.telvovia.stbemu.services;

final class UnsubscribeLogger implements b.b.d.a_2 {
  private static final UnsubscribeLogger INSTANCE = new UnsubscribeLogger();

  @Override
  public final void a() {
    g.a.a_2.a("Unsubscribed from remote control service", new Object[0]);
  }

  private UnsubscribeLogger() {}

  public static b.b.d.a_2 getInstance() {
    return INSTANCE;
  }
}
