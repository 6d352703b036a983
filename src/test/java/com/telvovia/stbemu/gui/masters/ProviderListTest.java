/*
 * Drives the provider list end to end against the portals server. MainActivity's menu starts the
 * provider activity, and the test builds that activity from the captured intent. It then waits for
 * the list fragment to log how its request ended and lays the list out to read its cards. The
 * cases are a good answer with three providers, a 500 answer, a server that is gone, and
 * recreation.
 */
package com.telvovia.stbemu.gui.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.PortalsServer;
import com.telvovia.stbemu.activities.MainActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProviderListTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Three providers with distinct names, descriptions and links, so each checked field can only
     * come from its own card.
     */
    private static final String PROVIDERS = "["
            + "{\"id\":1,\"name\":\"Alpha TV\",\"description\":\"News and sports\",\"link\":\"http://alpha.example/\"},"
            + "{\"id\":2,\"name\":\"Beta IPTV\",\"description\":\"Films\",\"link\":\"http://beta.example/join\"},"
            + "{\"id\":3,\"name\":\"Gamma\",\"description\":\"Kids\",\"link\":\"http://gamma.example/\"}]";

    // Opens the provider list from MainActivity's menu and waits for the server's answer.
    private static RecyclerView openProviderList (final String outcome) throws InterruptedException {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.select_provider);
        final Intent intent = shadowOf(main).getNextStartedActivity();
        final SelectIptvProviderActivity activity =
                Robolectric.buildActivity(SelectIptvProviderActivity.class, intent).setup().get();

        // Polls the fragment's log until a line starts with the wanted outcome, for up to 500
        // rounds of 20 ms, about 10 seconds. Each round idles the main looper so that callbacks
        // posted there run.
        for (int i = 0; ShadowLog.getLogsForTag("ProviderListFragment").stream()
                .noneMatch(log -> log.msg.startsWith(outcome)); i++) {
            assertTrue("no " + outcome, i < 500);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.iptv_provider_list);
        // A RecyclerView makes its child views only during layout; a 1000 by 2000 box gives room
        // for all three cards, which text depends on.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * position is the child index, which matches the adapter position only because every card is
     * laid out from the top, unscrolled.
     */
    private static String text (final RecyclerView list, final int position, final int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsOneCardPerProviderAndOpensItsLink () throws Exception {
        try (PortalsServer server = new PortalsServer(folder.getRoot())) {
            Files.write(server.providers.toPath(), PROVIDERS.getBytes(StandardCharsets.UTF_8));
            final RecyclerView list = openProviderList("onResponse");

            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(3, list.getChildCount());
            assertEquals("Alpha TV", text(list, 0, R.id.providers_name));
            assertEquals("Films", text(list, 1, R.id.providers_description));
            assertEquals("http://gamma.example/", text(list, 2, R.id.providers_link));

            // Clicks the link of the second card, so the opened URI must be Beta's join link
            // rather than the first or last card's.
            list.getChildAt(1).findViewById(R.id.providers_link).performClick();
            final Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(view);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://beta.example/join", view.getDataString());
        }
    }

    @Test
    public void serverErrorLeavesTheListEmpty () throws Exception {
        // No providers file: the server answers 500.
        try (PortalsServer server = new PortalsServer(folder.getRoot())) {
            assertEquals(0, openProviderList("onResponse").getAdapter().getItemCount());
        }
    }

    @Test
    public void stoppedServerLeavesTheListEmpty () throws Exception {
        // Closed at once, so the stored URL points at a port where nothing listens and the request
        // ends in onFailure.
        new PortalsServer(folder.getRoot()).close();
        assertEquals(0, openProviderList("onFailure").getAdapter().getItemCount());
    }

    @Test
    public void recreatedActivityKeepsOneList () {
        // No server is needed here: the new activity instance must not add a fragment beside the
        // one the fragment manager restores.
        final SelectIptvProviderActivity activity =
                Robolectric.buildActivity(SelectIptvProviderActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

}
