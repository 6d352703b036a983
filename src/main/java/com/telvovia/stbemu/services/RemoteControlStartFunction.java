package com.telvovia.stbemu.services;

import android.content.Context;

final class RemoteControlStartFunction implements com.b.a.a.c_2 {
  private final RemoteControlManager controller;
  private final Context context;

  RemoteControlStartFunction(RemoteControlManager controller, Context context) {
    this.controller = controller;
    this.context = context;
  }

  @Override
  public final Object a(Object value) {
    RemoteControlManager controller = this.controller;
    Context context = this.context;
    b.b.b.b_2 disposable = ((DeviceIdProvider) value)
      .fetchDeviceId(context)
      .b(b.b.g.a_2.c())
      .a(key -> RemoteControlManager.postKeyEvent(controller, key),
          StackTracePrinter.getInstance(),
          UnsubscribeLogger.getInstance());

    return disposable;
  }
}
