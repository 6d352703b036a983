/*
 * RxJava Function that maps each NetworkInterface to the value RemoteControlService.createServer
 * returns for it; other argument types throw ClassCastException.
 */
package com.telvovia.stbemu.services;

import io.reactivex.functions.Function;

import java.net.NetworkInterface;

final class ServerFactoryFunction implements Function {
  private final RemoteControlService service;

  ServerFactoryFunction(RemoteControlService service) {
    this.service = service;
  }

  @Override
  public final Object apply(Object value) {
    return RemoteControlService.createServer((NetworkInterface) value);
  }
}
