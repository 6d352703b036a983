/*
 * Starts the command listener for one endpoint when its Flowable is subscribed. It creates a Wi-Fi
 * multicast lock tagged "ptclock" plus the channel id, for example "ptclock0" for channel 0, but
 * does not acquire it. It then runs RemoteCommandListener with that lock on an io worker.
 */
package com.telvovia.stbemu.services;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.net.wifi.WifiManager;
import timber.log.Timber;

final class MulticastLockSubscriber implements FlowableOnSubscribe<String> {
    private final RemoteControlEndpoint endpoint;
    private final Context context;

    MulticastLockSubscriber(RemoteControlEndpoint endpoint, Context context) {
        this.endpoint = endpoint;
        this.context = context;
    }

    @Override
    public final void subscribe(FlowableEmitter<String> emitter) {
        Timber.d("RC " + endpoint.channelId
                + ": Starting remote control listener on " + endpoint.address.toString());

        WifiManager.MulticastLock lock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createMulticastLock("ptclock" + endpoint.channelId);
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(RemoteCommandListener.create(endpoint, lock, emitter));
        // The worker is the emitter's disposable, so cancelling the Flowable disposes the worker.
        // The listener then sees isCancelled and stops.
        emitter.setDisposable(worker);
    }
}
