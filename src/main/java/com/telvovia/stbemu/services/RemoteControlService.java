/*
 * Builds one stream of strings from multicast sockets: each interface named eth or wlan gets a
 * socket on port 6000 joined to the group, is paired with its first IPv4 address that is not
 * link-local, and becomes a RemoteControlServer whose start output is merged into the result. A
 * Wi-Fi multicast lock is acquired when the stream is subscribed and released however it ends.
 * Servers are numbered from a static counter that each fetchRemoteKeys call resets to zero.
 */
package com.telvovia.stbemu.services;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.gms.common.annotation.KeepName;
import com.telvovia.stbemu.network.NetworkUtils;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;
import timber.log.Timber;

@KeepName
public class RemoteControlService implements RemoteKeyProvider {

    /**
     * Port 6000 here matches the port each socket binds in createServer; the group is joined on
     * every interface separately.
     */
    static final InetSocketAddress MULTICAST_ADDRESS = new InetSocketAddress("224.0.0.255", 6000);
    private static final String logTag = RemoteControlService.class.getName();
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    @KeepName
    public RemoteControlService() {
    }

    static boolean isUsableAddress(InetAddress address) {
        return !address.isLinkLocalAddress() && address instanceof Inet4Address;
    }

    @Override
    public final Observable<String> fetchRemoteKeys(final Context context) {
        WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiManager.MulticastLock mcLock = wifiService.createMulticastLock("ptclock");

        // Ids restart at 0 on every call, so a server from an earlier call that is still running
        // may share an id with a new one.
        idCounter.set(0);

        return NetworkUtils.getNetworkInterfaces().filter(SupportedInterfacePredicate.getInstance())
                .flatMap(new ServerFactoryFunction(this)).flatMap((Function<RemoteControlServer, ObservableSource>) server -> {
            return server.start(context);
        }).doOnSubscribe(new LockAcquireConsumer(mcLock)).doFinally(() -> {
            // A reference-counted lock throws when released while not held, so the check covers a
            // stream that ended before the lock was acquired.
            if (mcLock.isHeld())
                mcLock.release();
        });
    }

    static boolean isSupportedInterface(NetworkInterface networkInterface) throws Exception {
        // Matching is by name prefix only: eth0 and wlan0 pass, lo and rmnet0 do not.
        return networkInterface.getName().startsWith("eth") || networkInterface.getName().startsWith("wlan");
    }

    static void acquireLock(WifiManager.MulticastLock lock) throws Exception {
        lock.acquire();
    }

    static Observable createServer(final NetworkInterface networkInterface) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            MulticastSocket socket = null;
            try {
                socket = new MulticastSocket(6000);
                socket.joinGroup(MULTICAST_ADDRESS, networkInterface);
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                // With a one-second timeout a blocking receive on this socket ends with
                // SocketTimeoutException instead of waiting forever.
                socket.setSoTimeout(1000);
                // first usable IPv4 address of the interface
                Optional address = Stream.of(new NetworkInterface[]{networkInterface})
                        .map(InterfaceAddressesFunction.getInstance()).map(EnumerationToListFunction.getInstance())
                        .flatMap(ListToStreamFunction.getInstance()).filter(UsableAddressPredicate.getInstance()).findFirst();
                if (address.isPresent()) {
                    // getAndIncrement gives the first server after a reset id 0, the next 1, and
                    // so on.
                    emitter.onNext(new RemoteControlServer(idCounter.getAndIncrement(), socket, (InetAddress) address.get()));
                } else {
                    Log.w(logTag, "Cannot find a valid address for interface " + networkInterface);
                    // Without a usable address nothing is emitted for this interface and its
                    // socket is closed.
                    socket.close();
                }
            } catch (SocketException e) {
                // A socket error closes the partly set up socket and completes this source empty,
                // so one failing interface does not end the merged stream.
                Timber.w(e.getMessage());
                if (socket != null) {
                    socket.close();
                }
                emitter.onComplete();
            } catch (IOException e) {
                Timber.e(e);
                emitter.onComplete();
            }
        });
    }

}
