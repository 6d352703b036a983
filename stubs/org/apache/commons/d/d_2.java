package org.apache.commons.d;

import org.apache.commons.io.IOUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for commons-io's IOUtils, named in obfuscated form: a(in, out) copies, a(closeable)
 * closes quietly. Hands on to commons-io.
 */
public final class d_2 {

    private d_2 () {}

    public static int a (final InputStream in, final OutputStream out) throws IOException {
        return IOUtils.copy(in, out);
    }

    public static void a (final Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
