/*
 * Writes log lines to logcat and, once a context is set, also broadcasts each line inside the
 * app's own package so BusinessBroadcastReceiver can pass it on through its ACTION_TYPE_ALIVE_LOG
 * branch. Every public method joins its arguments with underscores, picks a tag, and hands off to
 * one private print method per level. Each print method logs locally and then calls broadcastLog.
 * setContext must run first for the broadcast half to happen; AliveServiceManager calls it when
 * the service is created.
 */
package com.quariria.vck.alive.e;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quariria.vck.alive.receiver.BusinessBroadcastReceiver;

import java.lang.ref.WeakReference;

public class AliveLog {

    /**
     * Held weakly so the logger does not keep a service alive; once the reference is cleared or
     * collected, logging falls back to logcat only.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Replaces any earlier context; the old reference is cleared before the new one is stored.
     */
    public static void setContext(Context context) {
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        contextRef = new WeakReference<>(context);
    }

    /**
     * Arguments are joined with "_" and the trailing separator is removed, e.g. info("scan", 3,
     * null) logs "scan_3_null". With no arguments the message is empty, and the tag is always
     * "Log_____".
     */
    public static void info(Object... args) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object arg : args) {
            stringBuilder.append(arg);
            stringBuilder.append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        printInfo("Log_____", stringBuilder.toString());
    }

    public static void info(Class<?> clazz, Object... args) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object arg : args) {
            stringBuilder.append(arg);
            stringBuilder.append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        // A null class falls back to the shared default tag; otherwise the class's simple name
        // becomes the tag.
        String tag = (null == clazz) ? "Log_____" : clazz.getSimpleName();
        printInfo(tag, stringBuilder.toString());
    }

    public static void error(Object... args) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object arg : args) {
            stringBuilder.append(arg);
            stringBuilder.append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        printError("Log_____", stringBuilder.toString());
    }

    public static void error(Class<?> clazz, Object... args) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object arg : args) {
            stringBuilder.append(arg);
            stringBuilder.append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        String tag = (null == clazz) ? "Log_____" : clazz.getSimpleName();
        printError(tag, stringBuilder.toString());
    }

    private static void printInfo(String tag, String msg) {
        Log.i(tag, msg);
        broadcastLog(Log.INFO, tag, msg);
    }

    public static void debug(Class<?> clazz, Object... args) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object arg : args) {
            stringBuilder.append(arg);
            stringBuilder.append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        String tag = (null == clazz) ? "Log_____" : clazz.getSimpleName();
        printDebug(tag, stringBuilder.toString());
    }

    private static void printError(String tag, String msg) {
        Log.e(tag, msg);
        broadcastLog(Log.ERROR, tag, msg);
    }

    private static void printDebug(String tag, String msg) {
        Log.d(tag, msg);
        broadcastLog(Log.DEBUG, tag, msg);
    }

    // 构建用于将日志信息转发到主进程的 Intent
    private static void broadcastLog(int logLevel, String tag, String msg) {
        // Without a live context no broadcast is sent, but the logcat line has already been
        // written by the caller.
        if (null == contextRef || null == contextRef.get()) {
            return;
        }

        Context context = contextRef.get();
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the package's receivers even when
        // the package is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("alive_action_log_level", logLevel);
        intent.putExtra("alive_action_log_tag", tag);
        intent.putExtra("alive_action_log_msg", msg);
        // The action type selects the log-forwarding branch in
        // BusinessBroadcastReceiver.onReceive, which reads back the three extras set above.
        intent.putExtra(BusinessBroadcastReceiver.KEY_ACTION_TYPE, BusinessBroadcastReceiver.ACTION_TYPE_ALIVE_LOG);
        intent.setAction(BusinessBroadcastReceiver.ACTION_VEHICLE_BUSINESS);
        context.sendBroadcast(intent);
    }

}
