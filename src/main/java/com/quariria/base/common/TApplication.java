/*
 * Application subclass that, on creation, publishes itself as App.context and computes a dated log
 * file path under the external cache directory.
 */
package com.quariria.base.common;

import android.app.Application;
import android.content.Context;

import com.quariria.base.App;
import com.quariria.base.util.TimeUtil;

public class TApplication extends Application {

    protected String logPath;


    private static String getLogFileDir(Context context) {
        // E.g. a cache dir of /x/cache gives /x/cache/Lumora_<date>.txt, with the date formatted
        // by TimeUtil.DATE_TO_STRING.
        return context.getExternalCacheDir() + "/Lumora" +
                "_" + TimeUtil.NowDateToString(TimeUtil.DATE_TO_STRING) + ".txt";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.context = this;
        logPath = getLogFileDir(this);
    }

    public String getLogPath() {
        return logPath;
    }
}
