/*
 * Exercises the app's local file content provider both through the content resolver and by calling
 * the in-process instance directly. It serves string resources by name or numeric id, and files
 * inside the app's files directory but nothing outside it. Lookups that find nothing return null
 * from openFile or fail through the resolver. query, insert, update, delete and getType all throw.
 */
package com.telvovia.stbemu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.telvovia.stb.emu.prp.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalFileContentProviderTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    /**
     * getLocalContentProvider hands back the provider object in this process, so tests can call
     * openFile and the other methods directly and see a null result.
     */
    private final LocalFileContentProvider provider = (LocalFileContentProvider) resolver
            .acquireContentProviderClient("com.telvovia.stb.emu.prp.string").getLocalContentProvider();

    /**
     * Reads the whole descriptor as UTF-8 text; the stream is closed on return.
     */
    private static String read (final ParcelFileDescriptor descriptor) throws Exception {
        try (FileInputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }

    private String open (final String uri) throws Exception {
        return read(resolver.openFileDescriptor(Uri.parse(uri), "r"));
    }

    @Test
    public void servesStringResourcesByNameAndById () throws Exception {
        assertEquals(app.getString(R.string.app_name), open("content://com.telvovia.stb.emu.prp.string/app_name"));
        // By id, the .raw authority with the numeric resource id as its path returns the string
        // followed by a backslash and a 0, two extra characters.
        assertEquals(app.getString(R.string.remote_control_device_id) + "\\0",
                open("content://com.telvovia.stb.emu.prp.raw/" + R.string.remote_control_device_id));
    }

    @Test
    public void servesTheAppsLocalFilesOnly () throws Exception {
        final File file = new File(app.getFilesDir(), "channels.m3u");
        Files.write(file.toPath(), "#EXTM3U\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("#EXTM3U\n", read(provider.openFile(Uri.parse("file://" + file.getPath()), "r")));

        // The parent of the files directory is the app's own data directory, yet it is still
        // outside the served area, so openFile gives null.
        final File outside = new File(app.getFilesDir().getParentFile(), "private.xml");
        Files.write(outside.toPath(), "<map/>".getBytes(StandardCharsets.UTF_8));
        assertNull(provider.openFile(Uri.parse("file://" + outside.getPath()), "r"));
    }

    @Test
    public void missingThingsGiveNothingOrFail () {
        // Through the resolver a missing string name fails with an exception; the direct openFile
        // calls below return null for a missing asset path and a missing file.
        assertThrows(Exception.class, () -> open("content://com.telvovia.stb.emu.prp.string/no_such_string"));
        assertNull(provider.openFile(Uri.parse("file:///inner_asset/no/such/asset.html"), "r"));
        assertNull(provider.openFile(Uri.parse("file:///no/such/file"), "r"));
    }

    @Test
    public void otherOperationsAreNotSupported () {
        final Uri uri = Uri.parse("content://com.telvovia.stb.emu.prp.string/app_name");
        // The URI is valid for reading, so each exception comes from the operation itself.
        assertThrows(UnsupportedOperationException.class, () -> provider.query(uri, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> provider.insert(uri, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> provider.update(uri, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> provider.delete(uri, null, null));
        assertThrows(UnsupportedOperationException.class, () -> provider.getType(uri));
    }
}
