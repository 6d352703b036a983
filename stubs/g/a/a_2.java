package g.a;

import android.util.Log;

/**
 * Stand-in for the logging library that the code names only in obfuscated form: a(...) debug,
 * c(...) error, d(...) warning. Hands on to android.util.Log; a message is formatted only when its
 * level is loggable.
 */
public final class a_2 {

    private static final String TAG = "stbemu";

    private a_2 () {}

    private static void log (final int priority, final String message, final Object... args) {
        if (Log.isLoggable(TAG, priority)) {
            Log.println(priority, TAG, args.length == 0 ? message : String.format(message, args));
        }
    }

    public static void a (final String message, final Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void a (final Throwable t) {
        log(Log.DEBUG, Log.getStackTraceString(t));
    }

    public static void c (final Throwable t) {
        log(Log.ERROR, Log.getStackTraceString(t));
    }

    public static void c (final String message, final Object... args) {
        log(Log.ERROR, message, args);
    }

    public static void d (final String message, final Object... args) {
        log(Log.WARN, message, args);
    }
}
