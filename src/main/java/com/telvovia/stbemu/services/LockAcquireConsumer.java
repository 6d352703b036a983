/*
 * RxJava Consumer that ignores each emitted value and, once per value, hands the multicast lock
 * given at construction to RemoteControlService.acquireLock.
 */
package com.telvovia.stbemu.services;

import android.net.wifi.WifiManager;

import io.reactivex.functions.Consumer;

final class LockAcquireConsumer implements Consumer {
  private final WifiManager.MulticastLock lock;

  LockAcquireConsumer(WifiManager.MulticastLock lock) {
    this.lock = lock;
  }

  @Override
  public final void accept(Object value) throws Exception {
    RemoteControlService.acquireLock(lock);
  }
}
