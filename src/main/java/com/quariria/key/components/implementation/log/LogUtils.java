/*
 * Sends each log line to up to three sinks: logcat under a prefixed tag, gated by the enabled
 * flag; the app's printer; and the analytics printer. Verbose lines go only to the first two. The
 * settings are static volatile fields, so any thread may change them, and a call uses whatever
 * values it reads. Each method copies a printer into a local before use, so a concurrent reset to
 * null can't cause a call on null.
 */
package com.quariria.key.components.implementation.log;

import android.util.Log;

import com.quariria.key.compat.stone.LogPrinter;

/**
 * The SDK's log. Lines go to logcat while logging is enabled, and always to the app's
 * LogPrinter (setLogListener) and to the analytics printer (setDharmaLog) when these are set.
 * A tag may be a String, a Class (its simple name) or any object (its class's simple name).
 */
public final class LogUtils {

    /**
     * Only logcat tags get this prefix; the printers receive the bare tag.
     */
    private static final String PREFIX = "QuaririaSDK-";

    /**
     * Off by default, so nothing reaches logcat until setEnabled(true). The printers are called
     * either way.
     */
    private static volatile boolean enabled = false;
    private static volatile LogPrinter logPrinter;
    private static volatile com.quariria.key.components.implementation.common.LogPrinter dharmaLog;

    private LogUtils() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setLogPrinter(LogPrinter printer) {
        logPrinter = printer;
    }

    public static void setDharmaLog(com.quariria.key.components.implementation.common.LogPrinter printer) {
        dharmaLog = printer;
    }

    public static void v(Object tag, Object message) {
        String t = tagOf(tag);
        String m = textOf(message);
        if (enabled) {
            Log.v(PREFIX + t, m);
        }
        // The field is read once into a local because the volatile field could be set to null
        // between the check and the call.
        LogPrinter printer = logPrinter;
        if (printer != null) {
            printer.v(t, m);
        }
    }

    public static void d(Object tag, Object message) {
        String t = tagOf(tag);
        String m = textOf(message);
        if (enabled) {
            Log.d(PREFIX + t, m);
        }
        LogPrinter printer = logPrinter;
        if (printer != null) {
            printer.d(t, m);
        }
        com.quariria.key.components.implementation.common.LogPrinter dharma = dharmaLog;
        if (dharma != null) {
            dharma.debug(t, m);
        }
    }

    public static void i(Object tag, Object message) {
        String t = tagOf(tag);
        String m = textOf(message);
        if (enabled) {
            Log.i(PREFIX + t, m);
        }
        LogPrinter printer = logPrinter;
        if (printer != null) {
            printer.i(t, m);
        }
        com.quariria.key.components.implementation.common.LogPrinter dharma = dharmaLog;
        if (dharma != null) {
            dharma.info(t, m);
        }
    }

    public static void w(Object tag, Object message) {
        String t = tagOf(tag);
        String m = textOf(message);
        if (enabled) {
            Log.w(PREFIX + t, m);
        }
        LogPrinter printer = logPrinter;
        if (printer != null) {
            printer.w(t, m);
        }
        com.quariria.key.components.implementation.common.LogPrinter dharma = dharmaLog;
        if (dharma != null) {
            dharma.warn(t, m);
        }
    }

    public static void e(Object tag, Object message) {
        String t = tagOf(tag);
        String m = textOf(message);
        if (enabled) {
            Log.e(PREFIX + t, m);
        }
        LogPrinter printer = logPrinter;
        if (printer != null) {
            printer.e(t, m);
        }
        com.quariria.key.components.implementation.common.LogPrinter dharma = dharmaLog;
        if (dharma != null) {
            dharma.error(t, m);
        }
    }

    /** A line under the SDK's own tag. */
    public static void v(Object message) {
        // The fixed tag goes through tagOf like any String, so logcat shows
        // QuaririaSDK-QuaririaSDK while the printers see QuaririaSDK.
        v("QuaririaSDK", message);
    }

    public static void d(Object message) {
        d("QuaririaSDK", message);
    }

    public static void i(Object message) {
        i("QuaririaSDK", message);
    }

    public static void w(Object message) {
        w("QuaririaSDK", message);
    }

    public static void e(Object message) {
        e("QuaririaSDK", message);
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return "null";
        }
        // A String is used as is, even when it is empty.
        if (tag instanceof String) {
            return (String) tag;
        }
        // A Class object names itself. Any other object is named by its runtime class, so passing
        // this from a subclass logs the subclass name.
        Class<?> type = tag instanceof Class ? (Class<?>) tag : tag.getClass();
        String name = type.getSimpleName();
        // For a class with no package, lastIndexOf returns -1 and substring(0) keeps the whole
        // binary name.
        if (name.isEmpty()) {
            // anonymous classes: the last part of the binary name (e.g. "KeyManager$1")
            name = type.getName().substring(type.getName().lastIndexOf('.') + 1);
        }
        return name;
    }

    private static String textOf(Object message) {
        // A Throwable is logged with its full stack trace, not only its message. Anything else
        // goes through String.valueOf, so a null message prints as null.
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }
}
