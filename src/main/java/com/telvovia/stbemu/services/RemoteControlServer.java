/*
 * Describes one multicast discovery server: its id, bind address and socket, the JSON device info
 * it advertises, and its current command endpoint. start fills in the device info and returns a
 * cold Observable. Subscribing to it, through RemoteControlServerSubscriber, starts both the
 * discovery listener and the command listener.
 */
package com.telvovia.stbemu.services;

import io.reactivex.Observable;

import android.content.Context;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.App;
import com.telvovia.stbemu.utils.ConfigManager;
import com.telvovia.stbemu.utils.DeviceUtils;

import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import timber.log.Timber;

final class RemoteControlServer {
    final int id;
    final InetAddress address;
    /**
     * Gives each subscription's endpoint a channel id, counting up from 0.
     */
    final AtomicInteger idGenerator = new AtomicInteger(0);
    MulticastSocket socket;
    JSONObject deviceInfo;
    RemoteControlEndpoint endpoint;
    private DeviceInfo infoBuilder = new DeviceInfo();

    RemoteControlServer(int id, MulticastSocket socket, InetAddress address) {
        this.id = id;
        this.socket = socket;
        this.address = address;
    }

    final Observable<String> start(Context context) {
        infoBuilder.name = ConfigManager.getInstance().config.rc_device_name;
        infoBuilder.type = App.getInstance().getString(R.string.remote_control_device_id);
        // This must match the port RemoteCommandListener binds, since clients send commands to the
        // advertised port.
        infoBuilder.port = 9999;
        try {
            // The serial number is the first 12 characters of the device id. A shorter id throws
            // and is replaced by "- unknown -".
            infoBuilder.serialNumber = DeviceUtils.getDeviceId(context).substring(0, 12);
        } catch (StringIndexOutOfBoundsException e) {
            Timber.e(e);
            infoBuilder.serialNumber = "- unknown -";
        }
        infoBuilder.screenWidth = 1280;
        infoBuilder.screenHeight = 720;
        infoBuilder.deviceFamily = "unknown";
        infoBuilder.modes = "KEYBOARD";
        deviceInfo = infoBuilder.toJson();
        return Observable.create(new RemoteControlServerSubscriber(this, context));
    }
}
