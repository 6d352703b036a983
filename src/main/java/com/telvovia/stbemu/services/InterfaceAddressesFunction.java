package com.telvovia.stbemu.services;

import java.net.NetworkInterface;

final class InterfaceAddressesFunction implements com.b.a.a.c_2 {

    private static final InterfaceAddressesFunction INSTANCE = new InterfaceAddressesFunction();

    private InterfaceAddressesFunction() {}

    public static com.b.a.a.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the addresses of the given network interface.
     *
     * @param networkInterface the network interface to read the addresses from.
     */
    @Override
    public final Object a(Object networkInterface) {
        return (((NetworkInterface) networkInterface).getInetAddresses());
    }
}
