/*
 * Static logging helpers over android.util.Log. Each method tags its entry "Dps." plus the
 * category name, so ANALYTICS gives "Dps.ANALYTICS". Messages go through String.format in the US
 * locale only when arguments are given. toast also logs at info level and posts the message to the
 * main looper as a short Toast.
 */
package com.calviza.altyazi.debug.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.calviza.altyazi.MainApplication;

import java.util.Locale;

/**
 * Writes to android.util.Log with the category's name as the tag.
 */
public final class DpsLog {
    private DpsLog() {
    }

    public static void v(DpsLogCategory category, String format, Object... args) {
        Log.v(tag(category), format(format, args));
    }

    public static void d(DpsLogCategory category, String format, Object... args) {
        Log.d(tag(category), format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(tag(category), format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable t, String format, Object... args) {
        Log.w(tag(category), format(format, args), t);
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(tag(category), format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable t) {
        // A null exception message is logged as the text "null" through String.valueOf.
        Log.e(tag(category), String.valueOf(t.getMessage()), t);
    }

    public static void e(DpsLogCategory category, Throwable t, String format, Object... args) {
        Log.e(tag(category), format(format, args), t);
    }

    /**
     * Logs the message and shows it as a short toast on the main thread.
     */
    public static void toast(DpsLogCategory category, final String message) {
        Log.i(tag(category), message);
        // Posting to the main looper lets toast be called from any thread, while the Toast itself
        // is shown on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static String tag(DpsLogCategory category) {
        return "Dps." + category.name();
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is returned unformatted, so a literal % in it is logged as
        // is. With arguments, Locale.US keeps digits and decimal points the same on every device.
        return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
