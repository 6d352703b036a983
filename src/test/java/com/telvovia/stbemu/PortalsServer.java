/*
 * Starts the portals server script as a python3 child process on a port the system picks, and
 * stores its loopback URL in the app's portals setting so app code under test calls it. The
 * constructor waits for the port; tests then write providers or read record, and close ends the
 * process.
 */
package com.telvovia.stbemu;

import android.preference.PreferenceManager;

import com.telvovia.stbemu.injection.Injector;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.robolectric.RuntimeEnvironment;

/**
 * Runs stubs/portals_server.py on a free loopback port and points the app's setting at it.
 */
public final class PortalsServer implements AutoCloseable {

    public final File providers;
    public final File record;
    private final Process process;

    public PortalsServer (final File dir) throws IOException {
        providers = new File(dir, "providers.json");
        record = new File(dir, "record.jsonl");
        process = new ProcessBuilder("python3", "stubs/portals_server.py", providers.getPath(),
                "--port", "0", "--record", record.getPath())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the child prints its first line, which must be the bare port number alone.
        final String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Injector.PORTALS_URL, "http://127.0.0.1:" + port + "/").commit();
    }

    @Override
    public void close () throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
