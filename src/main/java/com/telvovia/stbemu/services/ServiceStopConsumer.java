package com.telvovia.stbemu.services;

import io.reactivex.disposables.Disposable;

final class ServiceStopConsumer implements com.b.a.a.b_2 {
  private static final ServiceStopConsumer INSTANCE = new ServiceStopConsumer();

  private ServiceStopConsumer() {}

  public static com.b.a.a.b_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final void a(Object value) {
    ((Disposable) value).dispose();
    g.a.a_2.a("Service stopped", new Object[0]);
  }
}
