package com.telvovia.stbemu.services;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
    Disposable disposable = ((DeviceIdProvider) value)
      .fetchDeviceId(context)
      .subscribeOn(Schedulers.io())
      .subscribe(key -> RemoteControlManager.postKeyEvent(controller, key),
          StackTracePrinter.getInstance(),
          UnsubscribeLogger.getInstance());

    return disposable;
  }
}
