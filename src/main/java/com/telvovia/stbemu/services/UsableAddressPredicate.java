package com.telvovia.stbemu.services;

import java.net.InetAddress;

final class UsableAddressPredicate implements com.b.a.a.e_2 {
  private static final UsableAddressPredicate INSTANCE = new UsableAddressPredicate();

  private UsableAddressPredicate() {}

  public static com.b.a.a.e_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean a(Object value) {
    return RemoteControlService.isUsableAddress((InetAddress) value);
  }
}
