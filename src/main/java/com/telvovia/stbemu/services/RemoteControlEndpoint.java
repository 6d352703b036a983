/*
 * Holds one command listener's channel id, bind address, socket and AES key.
 * RemoteControlServerSubscriber sets the address and RemoteCommandListener sets the socket.
 */
package com.telvovia.stbemu.services;

import com.telvovia.stbemu.utils.ConfigManager;

import java.io.UnsupportedEncodingException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import timber.log.Timber;

final class RemoteControlEndpoint {
    final int channelId;
    InetAddress address;
    DatagramSocket socket;
    String key;

    RemoteControlEndpoint(int channelId) {
        this.channelId = channelId;

        String rawKey = ConfigManager.getInstance().config.rc_password;
        try {
            // Pad or cut the password to a 32-byte AES key; an empty password means no encryption
            byte[] keyBytes = rawKey.getBytes("UTF-8");
            byte[] normalizedKeyBytes = new byte[32];
            System.arraycopy(keyBytes, 0,
                    normalizedKeyBytes, 0, keyBytes.length < 32 ? keyBytes.length : 32);
            // Example: the password "abc" becomes its 3 bytes followed by 29 zero bytes. An empty
            // password leaves key empty, so the listener reads packets as plaintext.
            key = rawKey.isEmpty() ? rawKey : new String(normalizedKeyBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }
    }
}
