/*
 * A stateless singleton stream function that maps a NetworkInterface to the enumeration of its
 * addresses; in RemoteControlService it is followed by EnumerationToListFunction to make that
 * enumeration a list.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Function;

import java.net.NetworkInterface;

final class InterfaceAddressesFunction implements Function {

    private static final InterfaceAddressesFunction INSTANCE = new InterfaceAddressesFunction();

    private InterfaceAddressesFunction() {}

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the addresses of the given network interface.
     *
     * @param networkInterface the network interface to read the addresses from.
     */
    @Override
    public final Object apply(Object networkInterface) {
        // Any argument that is not a NetworkInterface fails the cast with ClassCastException.
        return ((NetworkInterface) networkInterface).getInetAddresses();
    }
}
