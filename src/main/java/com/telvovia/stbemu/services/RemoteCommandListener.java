/*
 * Receives remote control commands on UDP port 9999 at the endpoint's address and emits key
 * presses as button names on a Flowable. With the multicast lock held, it binds a socket, stores
 * it in endpoint.socket, and polls it until the subscriber cancels. Each packet is decrypted with
 * AES when the endpoint has a key, then parsed as JSON. The message is then mapped through
 * RemoteKeyMapper, answered as a ping, or logged. On exit the listener always releases the lock
 * and closes the socket, then completes the emitter.
 */
package com.telvovia.stbemu.services;

import io.reactivex.FlowableEmitter;

import android.net.wifi.WifiManager;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.DatagramChannel;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import timber.log.Timber;

final class RemoteCommandListener implements Runnable {
    private final RemoteControlEndpoint endpoint;
    private final WifiManager.MulticastLock lock;
    private final FlowableEmitter<String> emitter;

    private RemoteCommandListener(RemoteControlEndpoint endpoint, WifiManager.MulticastLock lock, FlowableEmitter<String> emitter) {
        this.endpoint = endpoint;
        this.lock = lock;
        this.emitter = emitter;
    }

    public static Runnable create(RemoteControlEndpoint endpoint, WifiManager.MulticastLock lock, FlowableEmitter<String> emitter) {
        return new RemoteCommandListener(endpoint, lock, emitter);
    }

    @Override
    public final void run() {
        try {
            String receivedMessage;
            // The lock is taken before binding so that multicast traffic reaches the socket. The
            // finally block releases it only if it is held, since setup may fail before this line.
            lock.acquire();

            InetSocketAddress socketAddress = new InetSocketAddress(
                    endpoint.address, 9999);
            endpoint.socket = DatagramChannel.open().socket();
            // Address reuse only takes effect if it is set before bind.
            endpoint.socket.setReuseAddress(true);
            endpoint.socket.bind(socketAddress);
            // The 100 ms timeout makes receive return regularly, so cancellation is noticed within
            // about 100 ms even when no traffic arrives.
            endpoint.socket.setSoTimeout(100);

            Timber.d("Listening on " + endpoint.socket.getLocalAddress() + ":" +
                    endpoint.socket.getLocalPort());


            while (true) {
                if (emitter.isCancelled()) {
                    Timber.d("RC " + endpoint.channelId + ": Stopping remote control listener on "
                            + endpoint.address.toString());
                    break;
                }

                try {
                    byte[] buffer = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    endpoint.socket.receive(packet);

                    // An empty key means the packet is plaintext UTF-8. Otherwise the whole
                    // datagram is AES/CBC ciphertext with PKCS5 padding and the fixed IV below. A
                    // wrong key or a damaged packet throws, and the catch at the end of the loop
                    // skips it.
                    if (endpoint.key.isEmpty()) {
                        receivedMessage = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                    } else {
                        byte[] ivData = Arrays.copyOf(packet.getData(), packet.getLength());

                        IvParameterSpec ivParameterSpec = new IvParameterSpec("erghnlhbnmbnkghy".getBytes("UTF-8"));
                        SecretKeySpec secretKeySpec = new SecretKeySpec(endpoint.key.getBytes("UTF-8"), "AES");

                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                        // The decrypted bytes are decoded with the platform default charset.
                        receivedMessage = new String(cipher.doFinal(ivData));
                    }

                    Timber.d("RC " + endpoint.channelId + ": Got packet: " + receivedMessage);

                    JSONObject jsonObject = new JSONObject(receivedMessage);
                    String keyEvent = "";
                    if (jsonObject.has("msgType")) {
                        String msgType = jsonObject.getString("msgType");
                        // Example:
                        // {"msgType":"keyboardKey","action":"press","keycode":16777235,"metaState":0}
                        // yields BTN_UP. Any other action leaves keyEvent empty. A missing action,
                        // keycode or metaState throws, and the packet is dropped.
                        if ("keyboardKey".equals(msgType)
                                && "press".equals(jsonObject.getString("action"))) {
                            Timber.d(jsonObject.toString());
                            keyEvent = RemoteKeyMapper.toRemoteButtonName(
                                    jsonObject.getInt("keycode"), jsonObject.getInt("metaState")
                            );
                        } else if ("pingRequest".equals(msgType)) {
                            // send pingResponse
                            JSONObject pingResponse = new JSONObject();
                            pingResponse.put("msgType", "pingResponse");

                            // The reply is the JSON {"msgType":"pingResponse"}. When a key is set,
                            // it is encrypted the same way as requests.
                            byte[] response = pingResponse.toString().getBytes("UTF-8");
                            if (!endpoint.key.isEmpty()) {
                                IvParameterSpec ivParameterSpec = new IvParameterSpec("erghnlhbnmbnkghy".getBytes("UTF-8"));
                                SecretKeySpec secretKeySpec = new SecretKeySpec(endpoint.key.getBytes("UTF-8"), "AES");
                                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
                                response = cipher.doFinal(response);
                            }

                            DatagramPacket pingResponsePacket = new DatagramPacket(response, response.length);
                            pingResponsePacket.setAddress(packet.getAddress());
                            // Unlike the discovery reply, the ping answer goes back to the
                            // packet's own source address and port.
                            pingResponsePacket.setPort(packet.getPort());
                            endpoint.socket.send(pingResponsePacket);

                        } else {
                            Timber.d(jsonObject.toString());
                        }
                    } else {
                        Timber.e("RC " + endpoint.channelId + ": Unrecognized remote command: " + receivedMessage);
                    }
                    Timber.d("send key event: " + keyEvent);
                    // Only mapped presses reach the subscriber. Pings and unrecognised messages
                    // emit nothing.
                    if (!keyEvent.isEmpty()) {
                        emitter.onNext(keyEvent);
                    }

                } catch (SocketTimeoutException ignored) {
                } catch (SocketException ignored) {
                } catch (Exception e) {
                    // A packet that can't be read is skipped; the listener goes on.
                    Timber.e(e);
                }
            }
        } catch (SocketException e) {
            // Reached only when setup fails, such as acquiring the lock or opening and binding the
            // socket. The error is logged and cleanup still runs.
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            Timber.d("Releasing lock: %s", lock);
            if (lock.isHeld())
                lock.release();

            Timber.d("Closing socket... %s", endpoint.socket);
            if (endpoint.socket != null)
                endpoint.socket.close();
        }
        // The emitter completes even after a setup failure, so subscribers see an ending rather
        // than an error.
        emitter.onComplete();
    }
}
