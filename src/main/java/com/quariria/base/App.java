/*
 * Holds the process-wide application Context and the build type, which initBuildType sets from a
 * string and isRelease and isTest query.
 */
package com.quariria.base;

import android.annotation.SuppressLint;
import android.content.Context;

public class App {
    @SuppressLint("StaticFieldLeak")
    public static Context context = null;
    public enum BuildTYpe {
        Release, Debug, Test;
    }

    private static BuildTYpe appBuildType;

    public static boolean isRelease(){
        // Before initBuildType runs, appBuildType is null, so both checks return false.
        return BuildTYpe.Release.equals(appBuildType);
    }

    public static boolean isTest(){
        return BuildTYpe.Test.equals(appBuildType);
    }
    public static void initBuildType(String buildType){
        // "qa" maps to Test and any other unrecognized string falls back to Debug; a null argument
        // throws NullPointerException from the string switch.
        switch (buildType){
            case "release":{
                appBuildType = BuildTYpe.Release;
                break;
            }
            case "debug":{
                appBuildType = BuildTYpe.Debug;
                break;
            }
            case "qa":{
                appBuildType = BuildTYpe.Test;
                break;
            }
            default:{
                appBuildType = BuildTYpe.Debug;
                break;
            }
        }
    }
}
