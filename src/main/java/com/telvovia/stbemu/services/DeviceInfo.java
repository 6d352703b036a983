/*
 * Holds a device's description in plain fields and turns it into one JSON object tagged with
 * msgType "info"; callers fill the fields first and then call toJson.
 */
package com.telvovia.stbemu.services;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

final class DeviceInfo {

    String type;
    int port;
    String serialNumber;
    int screenWidth;
    int screenHeight;
    String deviceFamily;
    String modes;

    String name;

    /**
     * A JSONException is logged and swallowed, so the object returned lacks the key that failed
     * and every key after it.
     */
    final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", "info");
            json.put("name", name);
            json.put("type", type);
            json.put("port", port);
            json.put("serialNumber", serialNumber);
            json.put("screenWidth", screenWidth);
            json.put("screenHeight", screenHeight);
            json.put("deviceFamily", deviceFamily);
            json.put("modes", modes);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return json;
    }

}
