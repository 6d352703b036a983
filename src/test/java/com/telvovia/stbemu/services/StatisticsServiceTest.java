/*
 * Sends one statistics form through the injected service against the portals server, which appends
 * each received form as a JSON line to record. The test then checks that every argument arrives
 * under its field. With the server closed first, the synchronous execute call throws an
 * IOException.
 */
package com.telvovia.stbemu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvovia.stbemu.PortalsServer;
import com.telvovia.stbemu.injection.Injector;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StatisticsServiceTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static Response<okhttp3.ResponseBody> send () throws IOException {
        return Injector.component.statisticsService()
                .sendStatistics("00:1A:79:00:00:01", "SN123", "2.20", 7, "stbemu", "MAG250", "k3y").execute();
    }

    @Test
    public void postsEveryFieldToTheServer () throws Exception {
        try (PortalsServer server = new PortalsServer(folder.getRoot())) {
            assertTrue(send().isSuccessful());

            final List<String> lines = Files.readAllLines(server.record.toPath(), StandardCharsets.UTF_8);
            assertEquals(1, lines.size());
            final JSONObject form = new JSONObject(lines.get(0));
            // Exactly seven fields, one per argument; the int 7 arrives as the text "7" because
            // form values are strings.
            assertEquals(7, form.length());
            // Arguments map in order to uid, f, pu, av, mac, c and p, so the MAC-like value goes
            // under uid and stbemu under mac.
            assertEquals("00:1A:79:00:00:01", form.getString("uid"));
            assertEquals("SN123", form.getString("f"));
            assertEquals("2.20", form.getString("pu"));
            assertEquals("7", form.getString("av"));
            assertEquals("stbemu", form.getString("mac"));
            assertEquals("MAG250", form.getString("c"));
            assertEquals("k3y", form.getString("p"));
        }
    }

    @Test(expected = IOException.class)
    public void failsWithIOExceptionWhenTheServerIsDown () throws Exception {
        new PortalsServer(folder.getRoot()).close();
        send();
    }
}
