/*
 * Turns the loaded provider into the Disposable that RemoteControlManager keeps. apply subscribes
 * to the provider's key stream on the io scheduler and posts each key through postKeyEvent. Errors
 * are printed and completion is logged.
 */
package com.telvovia.stbemu.services;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;

import com.annimon.stream.function.Function;

final class RemoteControlStartFunction implements Function {
  private final RemoteControlManager controller;
  private final Context context;

  RemoteControlStartFunction(RemoteControlManager controller, Context context) {
    this.controller = controller;
    this.context = context;
  }

  @Override
  public final Object apply(Object value) {
    Disposable disposable = ((RemoteKeyProvider) value)
      .fetchRemoteKeys(context)
      .subscribeOn(Schedulers.io())
      .subscribe(key -> RemoteControlManager.postKeyEvent(controller, key),
          StackTracePrinter.getInstance(),
          UnsubscribeLogger.getInstance());

    return disposable;
  }
}
