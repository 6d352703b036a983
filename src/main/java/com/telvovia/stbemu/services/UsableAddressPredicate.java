/*
 * Shared stateless annimon Predicate, not the RxJava one, so test declares no checked exception;
 * it passes an InetAddress to RemoteControlService.isUsableAddress.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Predicate;

import java.net.InetAddress;

final class UsableAddressPredicate implements Predicate {
  private static final UsableAddressPredicate INSTANCE = new UsableAddressPredicate();

  private UsableAddressPredicate() {}

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean test(Object value) {
    return RemoteControlService.isUsableAddress((InetAddress) value);
  }
}
