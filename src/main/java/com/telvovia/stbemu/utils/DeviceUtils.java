/*
 * Gives a persistent device id: the first call makes a random one and stores it under device_id,
 * and later calls return the stored value.
 */
package com.telvovia.stbemu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;
import java.util.UUID;

public final class DeviceUtils {

    private DeviceUtils () {}

    /**
     * The device's id: 32 hex digits, made on first use and kept in the settings.
     */
    public static String getDeviceId (final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            // A random UUID string has 36 characters including four dashes, so removing them
            // leaves 32. Uppercasing under Locale.US keeps the device locale from changing the
            // letters.
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
