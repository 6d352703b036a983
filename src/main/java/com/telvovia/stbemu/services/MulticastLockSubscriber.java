package com.telvovia.stbemu.services;

import android.content.Context;
import android.net.wifi.WifiManager;

final class MulticastLockSubscriber implements b.b.e_2<String> {
    private final RemoteControlEndpoint endpoint;
    private final Context context;

    MulticastLockSubscriber(RemoteControlEndpoint endpoint, Context context) {
        this.endpoint = endpoint;
        this.context = context;
    }

    @Override
    public final void a(b.b.d_2<String> emitter) {
        RemoteControlEndpoint endpoint = this.endpoint;
        Context context = this.context;
        g.a.a_2.a("RC " + endpoint.channelId
                + ": Starting remote control listener on " + endpoint.address.toString(), new Object[0]);

        WifiManager.MulticastLock lock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createMulticastLock("ptclock" + endpoint.channelId);
        b.b.g.a_2.b().a()
                .a(RemoteCommandListener.create(endpoint, lock, emitter));
    }
}
