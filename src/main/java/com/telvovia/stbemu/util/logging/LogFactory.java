/*
 * Logger bound to a class's simple name as its Android log tag.
 */
package com.telvovia.stbemu.util.logging;

import android.util.Log;

/**
 * A logger tagged with its class's name, writing to android.util.Log.
 */
public final class LogFactory {

    private final String tag;

    private LogFactory (final String tag) {
        this.tag = tag;
    }

    public static LogFactory getLogger (final Class<?> type) {
        return new LogFactory(type.getSimpleName());
    }

    public void d (final String format, final Object... args) {
        // String.format runs before Log.d, so a format that does not match its arguments throws
        // IllegalFormatException. debug passes its text unformatted, so a bare '%' is harmless
        // there.
        Log.d(tag, String.format(format, args));
    }

    public void debug (final String message) {
        Log.d(tag, message);
    }
}
