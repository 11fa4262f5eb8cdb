/*
 * Static logging facade that sends each message to up to three sinks in a fixed order: the log
 * proxy, Android logcat when printing is enabled, and the platform log. The sinks and the print
 * switch are static fields set through setters, so a change applies to all later calls in the
 * process. A tag is derived from the source argument. Overloads join several strings, or render a
 * Throwable with its stack, before logging.
 */
package com.quariria.fawcar.digitalkey.custom;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public class LogUtils {

    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 5;

    private static final String DEFAULT_TAG = "quariria_log";

    private static boolean logPrintEnable = true;
    private static VckLogProxy logProxy;//授权库回调日志
    private static DKDharmaLog dharmaLog;//平台方回调日志

    /**
     * The proxy and platform sinks are skipped while unset, so logging works before either setter
     * runs.
     */
    public static void d(Object source, String message) {
        String tag = getTagString(source);
        if (logProxy != null) {
            logProxy.d(tag, message);
        }
        if (logPrintEnable) {
            Log.d(tag, message);
        }
        if (null != dharmaLog) {
            dharmaLog.d(tag, message);
        }
    }

    public static void e(Object source, String message) {
        String tag = getTagString(source);
        if (logProxy != null) {
            logProxy.e(tag, message);
        }
        if (logPrintEnable) {
            Log.e(tag, message);
        }
        if (null != dharmaLog) {
            dharmaLog.e(tag, message);
        }
    }

    /**
     * A String is used as given, and a Class yields its simple name. Any other object yields its
     * class name after the last dot and before the first $, so an instance of com.x.Foo$1 logs as
     * "Foo".
     */
    private static String getTagString(Object source) {
        String className = null;
        try {
            if (source instanceof String) {
                className = (String) source;
            } else if (source instanceof Class) {
                className = ((Class) source).getSimpleName();
            } else if (source != null) {
                String tmpStrs[] = source.getClass().getName().split("\\.");
                String name = tmpStrs[tmpStrs.length - 1];
                String[] tmpStr2 = name.split("\\$");
                className = tmpStr2[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            className = DEFAULT_TAG;
        }
        // A null source, an empty string or a caught exception all fall back to DEFAULT_TAG.
        if (TextUtils.isEmpty(className)) {
            className = DEFAULT_TAG;
        }
        return className;
    }

    public static void i(Object source, String message) {
        String tag = getTagString(source);
        if (logProxy != null) {
            logProxy.i(tag, message);
        }
        if (logPrintEnable) {
            Log.i(tag, message);
        }
        if (null != dharmaLog) {
            dharmaLog.i(tag, message);
        }
    }

    /**
     * Prefixes every item with ", " and then drops the first two characters: ("a", "b") builds ",
     * a, b" and returns "a, b"; a null item appears as "null".
     */
    private static String jointMsgs(String... msgs) {
        if (null == msgs || msgs.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
            sb.append(", ");
            sb.append(msg);
        }
        if (sb.length() > 2) {
            return sb.substring(2);
        } else {
            return sb.toString();
        }
    }

    public static void setDharmaLog(DKDharmaLog dharmaLog) {
        LogUtils.dharmaLog = dharmaLog;
    }

    public static void setLogPrintEnable(boolean logPrintEnable) {
        LogUtils.logPrintEnable = logPrintEnable;
    }

    public static void setLogProxy(VckLogProxy logProxy) {
        LogUtils.logProxy = logProxy;
    }

    /**
     * Unlike the other levels, verbose messages never reach the platform log.
     */
    public static void v(Object source, String message) {
        String tag = getTagString(source);
        if (logProxy != null) {
            logProxy.v(tag, message);
        }
        if (logPrintEnable) {
            Log.v(tag, message);
        }
    }

    public static void w(Object source, String message) {
        String tag = getTagString(source);
        if (logProxy != null) {
            logProxy.w(tag, message);
        }
        if (logPrintEnable) {
            Log.w(tag, message);
        }
        if (null != dharmaLog) {
            dharmaLog.w(tag, message);
        }
    }

    /**
     * A call with a single String selects d(Object, String) instead; this overload only adds the
     * joining step.
     */
    public static void d(Object source, String... msgs) {
        String tag = getTagString(source);
        String message = jointMsgs(msgs);
        if (logProxy != null) {
            logProxy.d(tag, message);
        }
        if (logPrintEnable) {
            Log.d(tag, message);
        }
        if (dharmaLog != null) {
            dharmaLog.d(tag, message);
        }
    }

    public static void e(Object source, Throwable throwable) {
        // A null throwable logs nothing.
        if (throwable == null) {
            return;
        }
        try {
            StackTraceElement[] ste = null;
            StringBuilder stringBuilder = new StringBuilder();
            // The first line is the throwable's message, or a fixed fallback text when that
            // message is null or empty.
            stringBuilder.append(TextUtils.isEmpty(throwable.getMessage()) ? "发生了异常" : throwable.getMessage()).append("\n");
            // An InvocationTargetException is unwrapped, so the text and frames come from the
            // exception the invoked method threw. A plain Exception adds its toString, and other
            // Throwables such as Errors add only their frames.
            if (InvocationTargetException.class.isAssignableFrom(throwable.getClass())) {
                InvocationTargetException iteException = (InvocationTargetException) throwable;
                Throwable targetException = iteException.getTargetException();
                ste = targetException.getStackTrace();
                stringBuilder.append(targetException.toString()).append("\n");
            } else if (throwable instanceof Exception) {
                Exception exception = (Exception) throwable;
                stringBuilder.append(exception.toString()).append("\n");
                ste = exception.getStackTrace();
            } else {
                ste = throwable.getStackTrace();
            }
            if (ste != null) {
                for (StackTraceElement s : ste) {
                    // Each stack frame becomes one line giving class, line number and method.
                    stringBuilder.append("Class = " + s.getClassName() + " , Line=" + s.getLineNumber() + " , Method=" + s.getMethodName()).append("\n");
                }
            }
            // Routing through e(Object, String) sends the text to all three sinks; any failure
            // while building it is printed, and nothing is logged.
            LogUtils.e(source, stringBuilder.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void i(Object source, String... msgs) {
        String tag = getTagString(source);
        String message = jointMsgs(msgs);
        if (logProxy != null) {
            logProxy.i(tag, message);
        }
        if (logPrintEnable) {
            Log.i(tag, message);
        }
        if (dharmaLog != null) {
            dharmaLog.i(tag, message);
        }
    }
}
