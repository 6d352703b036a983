/*
 * Snapshot of the remote-control settings. Each getInstance call reads the default shared
 * preferences into a new Config, so later preference changes need another call, and writes to
 * Config fields are never stored.
 */
package com.telvovia.stbemu.utils;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.telvovia.stbemu.App;

/**
 * The app's settings, read from its shared preferences. Remote control is off, with an empty
 * password, until the user sets it.
 */
public final class ConfigManager {

    public static final String RC_ENABLED = "rc_enabled";
    public static final String RC_PASSWORD = "rc_password";
    public static final String RC_DEVICE_NAME = "rc_device_name";

    public final Config config = new Config();

    private ConfigManager (final SharedPreferences preferences) {
        config.rc_enabled = preferences.getBoolean(RC_ENABLED, false);
        config.rc_password = preferences.getString(RC_PASSWORD, "");
        // Without a stored name, the device model from Build.MODEL is used.
        config.rc_device_name = preferences.getString(RC_DEVICE_NAME, Build.MODEL);
    }

    // Reads the settings as they stand now.
    public static ConfigManager getInstance () {
        // Needs App.onCreate to have run, since App.getInstance returns null before it.
        return new ConfigManager(PreferenceManager.getDefaultSharedPreferences(App.getInstance()));
    }

    public static final class Config {
        public boolean rc_enabled;
        public String rc_password;
        public String rc_device_name;
    }
}
