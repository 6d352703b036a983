package com.telvovia.stbemu.services;

import android.content.Context;

final class RemoteControlServerSubscriber implements b.b.m {
    private final RemoteControlServer server;
    private final Context context;

    RemoteControlServerSubscriber(RemoteControlServer server, Context context) {
        this.server = server;
        this.context = context;
    }

    @Override
    public final void a(b.b.l emitter) {
        RemoteControlServer server = this.server;
        Context context = this.context;
        server.endpoint = new RemoteControlEndpoint(server.idGenerator.getAndIncrement());
        RemoteControlEndpoint endpoint = server.endpoint;
        endpoint.address = server.address;
        g.a.a_2.a("RC HANDLER " + server.port + ": Staring listening on " + server.address + " at "
                + server.socket, new Object[0]);
        RemoteControlEndpoint endpoint1 = server.endpoint;
        b.b.c_2<String> messageObserver = b.b.c_2.a(new MulticastLockSubscriber(endpoint1, context),
                b.b.a_2.BUFFER);
        b.b.b.b_2 disposable1 =
                messageObserver.a(emitter::a, emitter::a, emitter::m_);
        b.b.g.a_2.b().a()
                .a(DiscoveryListenerTask.create(server, emitter, disposable1));
    }
}
