/*
 * Wraps the interface lookup in an Observable: fromCallable defers it to subscription, a
 * SocketException goes to onError, and each interface in the enumeration is emitted separately.
 */
package com.telvovia.stbemu.network;

import java.net.NetworkInterface;
import java.util.Collections;

import io.reactivex.Observable;

public final class NetworkUtils {

    private NetworkUtils () {}

    /**
     * The machine's network interfaces, read when subscribed.
     */
    public static Observable<NetworkInterface> getNetworkInterfaces () {
        return Observable.fromCallable(NetworkInterface::getNetworkInterfaces)
                .flatMapIterable(Collections::list);
    }
}
