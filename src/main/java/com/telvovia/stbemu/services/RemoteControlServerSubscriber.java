/*
 * Starts a server's listeners when its Observable is subscribed. It creates a new endpoint with
 * the next channel id and the server's address. It then subscribes to the command Flowable,
 * forwarding every item, error and completion to this emitter. Finally it runs
 * DiscoveryListenerTask on an io worker with that subscription.
 */
package com.telvovia.stbemu.services;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import timber.log.Timber;

final class RemoteControlServerSubscriber implements ObservableOnSubscribe {
    private final RemoteControlServer server;
    private final Context context;

    RemoteControlServerSubscriber(RemoteControlServer server, Context context) {
        this.server = server;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        server.endpoint = new RemoteControlEndpoint(server.idGenerator.getAndIncrement());
        RemoteControlEndpoint endpoint = server.endpoint;
        endpoint.address = server.address;
        Timber.d("RC HANDLER " + server.id + ": Staring listening on " + server.address + " at "
                + server.socket);
        Flowable<String> messageObserver = Flowable.create(new MulticastLockSubscriber(endpoint, context),
                BackpressureStrategy.BUFFER);
        Disposable messageSubscription =
                messageObserver.subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(DiscoveryListenerTask.create(server, emitter, messageSubscription));
        // Disposing the Observable disposes this worker. The discovery loop then sees the emitter
        // disposed and closes the socket and the command subscription.
        emitter.setDisposable(worker);
    }
}
