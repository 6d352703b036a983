package com.telvovia.stbemu.services;

import com.telvovia.stbemu.utils.ConfigManager;

import java.io.UnsupportedEncodingException;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class RemoteControlEndpoint {
    final int channelId;
    InetAddress address;
    DatagramSocket socket;
    String key;

    RemoteControlEndpoint(int channelId) {
        this.channelId = channelId;

        String rawKey = ConfigManager.getInstance().config.rc_password;
        try {
            // Pad or cut the password to a 32-byte AES key
            byte[] keyBytes = rawKey.getBytes("UTF-8");
            byte[] normalizedKeyBytes = new byte[32];
            System.arraycopy(keyBytes, 0,
                    normalizedKeyBytes, 0, rawKey.length() < 32 ? rawKey.length() : 32);
            key = new String(normalizedKeyBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            g.a.a_2.c(e);
        }
    }
}
