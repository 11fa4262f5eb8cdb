/*
 * Holds app-wide settings in static fields: the active server environment, the version code and
 * name, and the channel. initAppEssential sets the environment first. It uses a saved "env_index"
 * preference while the current environment is debug or uat, and otherwise uses the env argument.
 * It then fills the version fields from the package manager. The is* checks compare the
 * environment string, so they reflect the choice only after that call. getChannel returns null
 * until setChannel runs.
 */
package com.quariria.library.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.DeviceUtil;

public class AppConfig {
    /**
     * 开发环境
     */
    private static final String ENVIRONMENT_DEBUG = "debug";

    /**
     * 测试环境
     */
    private static final String ENVIRONMENT_UAT = "uat";

    /**
     * 发布预选环境
     */
    private static final String ENVIRONMENT_PRE_RELEASE = "preRelease";

    /**
     * 正式环境
     */
    private static final String ENVIRONMENT_RELEASE = "release";

    /**
     * 本机环境: the server stand-in on this machine (stubs/stubserver)
     */
    private static final String ENVIRONMENT_LOCAL = "local";


    /**
     * Starts as debug, so the first initAppEssential call always reads the saved index. Only
     * setEnvironment changes it, and it only receives the constants above, so the field is never
     * null.
     */
    private static String environment = ENVIRONMENT_DEBUG;
    /**
     * Together with versionName, keeps its earlier value when the package lookup in
     * initAppEssential fails.
     */
    private static long versionCode = 1L;
    private static String versionName = "1.0";
    private static String channel;

    public static String getChannel() {
        return channel;
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String getVersionName() {
        return versionName;
    }

    /**
     * 初始化APP所需信息
     *
     * @param context 上下文
     */
    public static void initAppEssential(Context context, String env) {
        // 测试版和非测试版
        int index = -1;
        // The saved choice is read only while the environment is debug or uat. A result of -1
        // means nothing was saved.
        if (isDebug() || isUat()){
            index = SaverOps.getInstance().getInt("env_index", -1);
        }
        // A saved index wins over env. For example, a first call with env "release" and a stored
        // index of 2 ends in uat.
        if (index == -1){
            // A null or empty env selects debug. A value matching none of the four names leaves
            // the environment as it was.
            if (TextUtils.isEmpty(env) || env.equals(ENVIRONMENT_DEBUG)) {
                setEnvironment(ENVIRONMENT_DEBUG);
            } else if (env.equals(ENVIRONMENT_UAT)) {
                setEnvironment(ENVIRONMENT_UAT);
            }

            // This chain is separate from the one above, but env can equal only one name, so at
            // most one branch sets a value.
            if (ENVIRONMENT_PRE_RELEASE.equals(env)) {
                setEnvironment(ENVIRONMENT_PRE_RELEASE);
            } else if (ENVIRONMENT_RELEASE.equals(env)) {
                setEnvironment(ENVIRONMENT_RELEASE);
            }
        }else{
            // Saved index mapping: 0 release, 1 debug, 2 uat, 3 preRelease, 4 local. Any other value
            // keeps the current environment.
            if (index == 0){
                setEnvironment(ENVIRONMENT_RELEASE);
            }else if (index == 1){
                setEnvironment(ENVIRONMENT_DEBUG);
            }else if (index == 2){
                setEnvironment(ENVIRONMENT_UAT);
            }else if (index == 3){
                setEnvironment(ENVIRONMENT_PRE_RELEASE);
            }else if (index == 4){
                setEnvironment(ENVIRONMENT_LOCAL);
            }
        }

        try {
            // Any failure here only prints a stack trace and leaves the previous version values
            // (initially 1 and "1.0").
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            setVersionCode(packageInfo.versionCode);
            setVersionName(packageInfo.versionName);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public static boolean isDebug(){
        return environment.equals(ENVIRONMENT_DEBUG);
    }

    public static boolean isUat(){
        return environment.equals(ENVIRONMENT_UAT);
    }

    public static boolean isPreRelease(){
        return environment.equals(ENVIRONMENT_PRE_RELEASE);
    }

    public static boolean isLocal(){
        return environment.equals(ENVIRONMENT_LOCAL);
    }

    public static boolean isRelease(){
        return environment.equals(ENVIRONMENT_RELEASE);
    }

    private static void setEnvironment(String environment) {
        AppConfig.environment = environment;
    }

    /**
     * 设置内部版本号
     *
     * @param versionCode 版本号
     */
    public static void setVersionCode(long versionCode) {
        AppConfig.versionCode = versionCode;
    }

    /**
     * 设置外部版本号
     *
     * @param versionName 版本号
     */
    public static void setVersionName(String versionName) {
        AppConfig.versionName = versionName;
    }

    public static void setChannel(String channel) {
        AppConfig.channel = channel;
    }


}
