/*
 * Runs MainActivity with remote control settings and talks to it over real UDP from the eth0
 * address. Discovery requests on port 6000 get plain JSON answers at the port they name. Commands
 * on 9999 are AES encrypted with a key made from the password, or plain JSON when the password is
 * empty, and each key press shows up on the app's event bus. Every test ends by destroying the
 * activity and waiting until both ports can be bound again, so the next test can start its
 * listeners.
 */
package com.telvovia.stbemu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.App;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.utils.ConfigManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs inside the network namespace that test.sh makes (eth0 10.77.0.1, with its veth peer
 * peer0): no packet leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /**
     * Filled by the event bus subscriber, which may run on another thread; poll waits on it with a
     * timeout.
     */
    private final BlockingQueue<String> keys = new LinkedBlockingQueue<>();
    private InetAddress eth0;
    private DatagramSocket client;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp () throws Exception {
        assertNotNull("run inside the test network namespace (test.sh)", NetworkInterface.getByName("peer0"));
        // Takes the first IPv4 address of eth0, the address the test sends to and binds its own
        // sockets on.
        eth0 = Collections.list(NetworkInterface.getByName("eth0").getInetAddresses()).stream()
                .filter(address -> address instanceof Inet4Address).findFirst().get();
        client = new DatagramSocket(0, eth0);
        // A short timeout keeps receive from hanging; ask retries after each one.
        client.setSoTimeout(500);
        App.getInstance().getEventBus().subscribe(event -> keys.add(((RemoteKeyEvent) event).key));
    }

    @After
    public void tearDown () throws InterruptedException {
        client.close();
        // main is already null when a test has called stopApp itself.
        if (main != null) {
            stopApp();
        }
    }

    // Destroying MainActivity stops the remote control, which closes its sockets.
    private void stopApp () throws InterruptedException {
        main.pause().stop().destroy();
        main = null;
        // Waits up to 50 rounds of 100 ms, 5 seconds in all, until both ports can be bound.
        for (int i = 0; !portIsFree(9999) || !portIsFree(6000); i++) {
            assertTrue("sockets still open", i < 50);
            Thread.sleep(100);
        }
    }

    private void startApp (final boolean enabled, final String password) {
        // commit writes at once, so the settings are in place before the activity below is built.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
                .putBoolean(ConfigManager.RC_ENABLED, enabled)
                .putString(ConfigManager.RC_PASSWORD, password)
                .putString(ConfigManager.RC_DEVICE_NAME, "Living room").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static byte[] crypt (final int mode, final String password, final byte[] data) throws Exception {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the password's UTF-8 bytes, zero padded or cut to 32 bytes, so "secret" gives
        // 6 bytes then 26 zeros. The IV is the same fixed 16 bytes for every message, and the
        // app's replies decrypt with this same key and IV.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 32), "AES"),
                new IvParameterSpec("erghnlhbnmbnkghy".getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    private void send (final DatagramSocket socket, final byte[] data, final int port) throws Exception {
        socket.send(new DatagramPacket(data, data.length, eth0, port));
    }

    private void sendCommand (final String password, final JSONObject command) throws Exception {
        send(client, crypt(Cipher.ENCRYPT_MODE, password, command.toString().getBytes(StandardCharsets.UTF_8)), 9999);
    }

    // Sends until an answer comes: the listeners start in the background.
    private static byte[] ask (final DatagramSocket socket, final Callable<Void> send) throws Exception {
        final DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
        // Up to 20 tries of 500 ms each, about 10 seconds. Each try sends again, because packets
        // sent before the listener binds are lost.
        for (int i = 0; ; i++) {
            assertTrue("no answer", i < 20);
            send.call();
            try {
                socket.receive(packet);
                // The buffer is reused on every try, so only the received length is copied; an
                // answer over 1024 bytes would be cut short.
                return Arrays.copyOf(packet.getData(), packet.getLength());
            } catch (SocketTimeoutException e) {
                // not listening yet
            }
        }
    }

    private JSONObject discover () throws Exception {
        // A fresh socket whose port goes in the request, so the discovery answer comes back to it
        // and not to client.
        try (DatagramSocket socket = new DatagramSocket(0, eth0)) {
            socket.setSoTimeout(500);
            final byte[] request = new JSONObject().put("protocol", "x").put("port", socket.getLocalPort()).toString()
                    .getBytes(StandardCharsets.UTF_8);
            return new JSONObject(new String(ask(socket, () -> {
                send(socket, request, 6000);
                return null;
            }), StandardCharsets.UTF_8));
        }
    }

    private JSONObject ping () throws Exception {
        // Only valid after startApp with "secret": the reply is encrypted too and comes back to
        // client's address.
        return new JSONObject(new String(crypt(Cipher.DECRYPT_MODE, "secret", ask(client, () -> {
            sendCommand("secret", new JSONObject().put("msgType", "pingRequest"));
            return null;
        })), StandardCharsets.UTF_8));
    }

    private static JSONObject keyPress (final int keycode, final int metaState) throws Exception {
        return new JSONObject().put("msgType", "keyboardKey").put("action", "press")
                .put("keycode", keycode).put("metaState", metaState);
    }

    /**
     * Binds on all addresses; a SocketException means something still holds the port.
     */
    private static boolean portIsFree (final int port) {
        try (DatagramSocket socket = new DatagramSocket(port)) {
            return true;
        } catch (SocketException e) {
            return false;
        }
    }

    @Test
    public void answersDiscoveryTakesKeysAndPingsAndStops () throws Exception {
        startApp(true, "secret");

        final JSONObject info = discover();
        assertEquals("info", info.getString("msgType"));
        assertEquals("Living room", info.getString("name"));
        assertEquals(App.getInstance().getString(R.string.remote_control_device_id), info.getString("type"));
        assertEquals(9999, info.getInt("port"));
        assertEquals(12, info.getString("serialNumber").length());
        assertEquals(1280, info.getInt("screenWidth"));
        assertEquals(720, info.getInt("screenHeight"));
        assertEquals("KEYBOARD", info.getString("modes"));

        assertEquals("pingResponse", ping().getString("msgType"));

        // The test expects these keycode and meta state pairs to reach the bus as BTN_UP and
        // BTN_CHANNEL_MINUS.
        sendCommand("secret", keyPress(16777235, 0));
        assertEquals("BTN_UP", keys.poll(5, TimeUnit.SECONDS));
        sendCommand("secret", keyPress(16777217, 1));
        assertEquals("BTN_CHANNEL_MINUS", keys.poll(5, TimeUnit.SECONDS));

        stopApp();
    }

    @Test
    public void skipsCommandsUnderAWrongPassword () throws Exception {
        startApp(true, "secret");
        // The ping proves the listener is up, so a missing key after the wrong password is due to
        // the password and not to startup.
        ping();
        sendCommand("wrong password", keyPress(16777235, 0));
        assertNull(keys.poll(1, TimeUnit.SECONDS));
        // The listener goes on after a packet that it can't read.
        sendCommand("secret", keyPress(16777235, 0));
        assertEquals("BTN_UP", keys.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void takesPlainCommandsWithoutAPassword () throws Exception {
        // An empty password makes the app take and answer plain JSON both ways.
        startApp(true, "");
        final byte[] pong = ask(client, () -> {
            send(client, new JSONObject().put("msgType", "pingRequest").toString().getBytes(StandardCharsets.UTF_8), 9999);
            return null;
        });
        assertEquals("pingResponse", new JSONObject(new String(pong, StandardCharsets.UTF_8)).getString("msgType"));
        send(client, keyPress(16777235, 0).toString().getBytes(StandardCharsets.UTF_8), 9999);
        assertEquals("BTN_UP", keys.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void listensToNothingWhenDisabled () throws Exception {
        startApp(false, "secret");
        // A second gives listeners time to bind if they were going to; tearDown still stops the
        // app.
        Thread.sleep(1000);
        assertTrue(portIsFree(6000));
        assertTrue(portIsFree(9999));
    }
}
