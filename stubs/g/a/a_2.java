package g.a;

import android.util.Log;

/**
 * Stand-in for the logging library that the code names only in obfuscated form: a(...) debug,
 * c(...) error, d(...) warning. Hands on to android.util.Log.
 */
public final class a_2 {

    private static final String TAG = "stbemu";

    private a_2 () {}

    private static String format (final String message, final Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }

    public static void a (final String message, final Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void a (final Throwable t) {
        Log.d(TAG, t.toString(), t);
    }

    public static void c (final Throwable t) {
        Log.e(TAG, t.toString(), t);
    }

    public static void c (final String message, final Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void d (final String message, final Object... args) {
        Log.w(TAG, format(message, args));
    }
}
