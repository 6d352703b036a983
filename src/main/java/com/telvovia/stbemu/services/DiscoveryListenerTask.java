/*
 * Answers discovery requests on the server's multicast socket until the observable emitter is
 * disposed, then shuts the socket down and ends the command stream. Each datagram is parsed as
 * JSON. A datagram holding both "protocol" and "port" gets the server's deviceInfo JSON sent back
 * to the sender's address at the requested port. RemoteControlServerSubscriber runs this task on
 * an io worker and passes in the command listener's subscription. run disposes that subscription
 * on exit, so both loops stop together.
 */
package com.telvovia.stbemu.services;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

final class DiscoveryListenerTask implements Runnable {
    private final RemoteControlServer server;
    private final ObservableEmitter emitter;
    private final Disposable disposable;

    private DiscoveryListenerTask(RemoteControlServer server, ObservableEmitter emitter, Disposable disposable) {
        this.server = server;
        this.emitter = emitter;
        this.disposable = disposable;
    }

    public static Runnable create(RemoteControlServer server, ObservableEmitter emitter,
                                  Disposable disposable) {
        return new DiscoveryListenerTask(server, emitter, disposable);
    }

    @Override
    public final void run() {
        while (!emitter.isDisposed()) {
            try {
                // A fresh 1024-byte buffer is used for each packet, and longer datagrams are cut
                // to this size. new String decodes the bytes with the platform default charset.
                byte[] buf = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                server.socket.receive(packet);

                int offset = packet.getOffset();
                int length = packet.getLength();
                String receivedMessage = new String(packet.getData(), offset, length);
                try {
                    JSONObject jsonObject = new JSONObject(receivedMessage);
                    // Malformed JSON is logged and skipped. Valid JSON that lacks either key gets
                    // no reply.
                    if (jsonObject.has("protocol") && jsonObject.has("port")) {
                        InetAddress address = packet.getAddress();
                        jsonObject.getString("protocol");
                        int port = jsonObject.getInt("port");

                        // reply with device info
                        try {
                            String infoString = server.deviceInfo.toString();
                            byte[] infoBytes = infoString.getBytes();
                            DatagramPacket devInfoPacket = new DatagramPacket(
                                    infoBytes, infoBytes.length);
                            devInfoPacket.setAddress(address);
                            devInfoPacket.setPort(port);

                            server.socket.send(devInfoPacket);
                        } catch (IOException e) {
                            Timber.e(e);
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }

            } catch (SocketTimeoutException|SocketException ignored) {
            } catch (Exception e) {
                // Any other failure is passed to the observer. onError also disposes the emitter,
                // so the loop ends at its next check.
                emitter.onError(e);
            }
        }

        Timber.d("RC HANDLER " + server.id + ": Stopping listening on " + server.address + " at "
                + server.socket);
        if (server.socket != null) {
            try {
                Timber.d("Leaving multicast group....");
                // A failure to leave the group is only logged, so close still runs.
                server.socket.leaveGroup(RemoteControlService.MULTICAST_ADDRESS.getAddress());
            } catch (IOException e) {
                Timber.d(e);
            }
            server.socket.close();
        }

        // Disposing the command subscription cancels its Flowable, which stops
        // RemoteCommandListener. Completion is signalled last.
        disposable.dispose();
        emitter.onComplete();
    }
}
