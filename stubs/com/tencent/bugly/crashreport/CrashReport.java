/*
 * Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport), which
 * uploads crashes to Tencent's servers. Without that service no report can be sent, so
 * initialisation installs nothing and crashes are left to the platform's default handler.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
