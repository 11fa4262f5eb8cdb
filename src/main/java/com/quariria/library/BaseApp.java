package com.quariria.library;

import com.quariria.base.common.TApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Application base of the app. TApplication sets App.context and the log path; this adds the
 * process-wide instance (so SaverOps and the database can reach a Context before the app's own
 * init runs) and the time stamp that prefixes each log line.
 */
public class BaseApp extends TApplication {

    private static BaseApp instance;

    /**
     * Null until onCreate has run.
     */
    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss.SSS " (with a trailing space), for log lines.
     */
    public String getDataTimeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.getDefault()).format(new Date());
    }
}
