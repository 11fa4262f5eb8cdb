/*
 * Sets up process-wide services when the app process starts and keeps a handle to the application
 * object. onCreate stores the instance and then calls init, which wires crash reporting,
 * secure-key logging into a file, auto-connect, activity tracking, network headers, analytics and
 * a network-state receiver. An activity lifecycle callback keeps a list of live BaseActivity
 * instances, and getTopActivity reads that list. Two static flags and one instance flag hold
 * app-wide switches behind plain accessors.
 */
package com.quariria.fawcar.digitalkey;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.broadcast.NetworkStateReceiver;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.push.PushManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.custom.Resolver;
import com.quariria.fawcar.digitalkey.datasource.network.server.NetManager;
import com.quariria.fawcar.digitalkey.file.FileOperator;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.config.log.QuaririaLogListener;
import com.quariria.library.BaseApp;
import com.quariria.library.config.AppConfig;
import com.quariria.library.utils.DeviceUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Basics for app. Keep mind that just init sdk business in this class.
 */

public class FawCarApp extends BaseApp {
    public static String LOG_TAG = "faw_app";

    /**
     * Set in onCreate and null before that, so getInstance must not be used any earlier, for
     * example from attachBaseContext.
     */
    private static FawCarApp instance;

    /**
     * It is public and static, so it can be written directly as well as through
     * setShow_net_status; it starts as true.
     */
    public static boolean show_net_status = true;

    /**
     * app - device pid and key
     */
    private boolean isNewPid = true;

    /**
     * Live BaseActivity instances in creation order: each is added in onActivityCreated and
     * removed in onActivityDestroyed. The last entry is the most recently created one that is
     * still alive.
     */
    private List<BaseActivity> activitys = new ArrayList<>();

    // Suppresses the hidden API warning dialog shown on Android P and later.
    private void closeAndroidPDialog() {
        // API level 28 is Android P; below that level the method does nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is kept in its own try block so that a failure of the first lookup still lets
            // this one run. It sets the flag on the current ActivityThread object, which it
            // obtains by invoking the static currentActivityThread method with a null receiver.
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static FawCarApp getInstance() {
        return instance;
    }

    /**
     * init business, some components of the app, and so on.
     */
    private void init() {
        // Runs first, with BUILD_TYPE "release", before later steps such as the
        // AppConfig.isRelease check below.
        AppConfig.initAppEssential(this, BuildConfig.BUILD_TYPE);
        // Loads the saved account into memory so that login state is ready before the rest of init
        // runs.
        UserOps.init();
        CrashReport.initCrashReport(getApplicationContext(), AppConfig.isRelease() ? "BUGLY_APP_ID_RELEASE" : "BUGLY_APP_ID_DEBUG", false);

        //log
        QuaririaSecureKeyManager.enableLog(true);
        // logProxy is already set here even though it is declared below init, because field
        // initializers run when the object is constructed, before onCreate.
        QuaririaSecureKeyManager.setLogListener(logProxy);
        //connect
        ConnectManager.getInstance().setAutoConnect(true);
        registerLifeCycle();
        initNetManager();
        initAres();

        NetworkStateReceiver.registerReceiver(this);
    }
    /**
     * Sends every level of secure-key log to the same file at logPath. Each line is built by
     * getFormatText with a one-letter level.
     */
    private QuaririaLogListener logProxy = new QuaririaLogListener() {
        @Override
        public void v(String tag, String msg) {
            FileOperator.writeToFile(logPath, getFormatText(tag, "V", msg));
        }

        @Override
        public void d(String tag, String msg) {
            FileOperator.writeToFile(logPath, getFormatText(tag, "D", msg));
        }

        @Override
        public void i(String tag, String msg) {
            FileOperator.writeToFile(logPath, getFormatText(tag, "I", msg));
        }

        @Override
        public void w(String tag, String msg) {
            FileOperator.writeToFile(logPath, getFormatText(tag, "W", msg));
        }

        @Override
        public void e(String tag, String msg) {
            FileOperator.writeToFile(logPath, getFormatText(tag, "E", msg));
        }
    };

    /**
     * For tag "BLE", level "D" and msg "up", the result is the getDataTimeText() text followed
     * directly by "D / BLE up"; no separator is added between the two parts.
     */
    private String getFormatText(String tag, String level, String msg) {
        return  getDataTimeText() + level + " / " + tag + " " + msg;
    }

    private void initAres() {
        AresConfiguration configuration = new AresConfiguration();
        configuration.setAppId("YOUR_APP_ID");
        configuration.setEnableLog(false);
        // Analytics payloads are encrypted by handing each string to Resolver and returning its
        // result unchanged.
        configuration.setEncryptCallBack(new EncryptCallBack() {
            @Override
            public String onEncrypt(String s) {
                return Resolver.getInstance().encrypt(s);
            }
        });

        AnalyticsOps.init(this, configuration);
    }

    public static boolean isShow_net_status() {
        return show_net_status;
    }

    private void registerLifeCycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only BaseActivity subclasses are tracked. Other activities never reach the list,
                // so getTopActivity never returns one of them.
                if (activity instanceof BaseActivity) {
                    activitys.add((BaseActivity) activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof BaseActivity) {
                    activitys.remove((BaseActivity)activity);
                }
            }
        });
    }

    public static void setShow_net_status(boolean show_net_status) {
        FawCarApp.show_net_status = show_net_status;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come after super.attachBaseContext, because MultiDex needs the base context
        // attached in order to install its extra dex files before other app classes load.
        MultiDex.install(this);
    }

    public BaseActivity getTopActivity() {
        // Returns the most recently created live BaseActivity, which is not necessarily the
        // visible one. With an empty list, get(-1) throws IndexOutOfBoundsException, so call this
        // only while some BaseActivity exists.
        return activitys.get(activitys.size() - 1);
    }

    public void initMi() {
        PushManager.getInstance().pushInit(this);
    }

    public void initNetManager() {
        // Fixed headers added to NetManager; Device-Id is read from the device once, at this call.
        NetManager.getInstance().addHeader("appid", "YOUR_APP_ID");
        NetManager.getInstance().addHeader("User-Agent", "FAW");
        NetManager.getInstance().addHeader("Device-Id", DeviceUtil.getDeviceId(this));
        NetManager.getInstance().addHeader("manufacturer", "3");
    }

    public boolean isNewPid() {
        return isNewPid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        closeAndroidPDialog();
        // Must come before init(): UserOps.init calls
        // FawCarApp.getInstance().setAnalyticsTelephone and would otherwise get null.
        instance = this;
        init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetworkStateReceiver.unregisterReceiver(this);
    }

    /**
     * Sets the telephone number for analytics.
     */
    public void setAnalyticsTelephone(String telephone) {
        // Called by UserOps whenever the mobile number is loaded or saved.
        AnalyticsOps.setTelephone(telephone);
    }

    public void setNewPid(boolean newPid) {
        // Changes only the in-memory flag; nothing here persists it, so it is back to true in a
        // new process.
        isNewPid = newPid;
    }

}
