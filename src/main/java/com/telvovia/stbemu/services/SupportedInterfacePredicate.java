/*
 * Shared stateless RxJava Predicate that keeps a NetworkInterface only when
 * RemoteControlService.isSupportedInterface accepts it, for filtering streams such as
 * NetworkUtils.getNetworkInterfaces.
 */
package com.telvovia.stbemu.services;

import io.reactivex.functions.Predicate;

import java.net.NetworkInterface;

final class SupportedInterfacePredicate implements Predicate {
  private static final SupportedInterfacePredicate INSTANCE = new SupportedInterfacePredicate();

  private SupportedInterfacePredicate() {}

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean test(Object value) throws Exception {
    return RemoteControlService.isSupportedInterface((NetworkInterface) value);
  }
}
