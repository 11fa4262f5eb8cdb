/*
 * Logging callback that receives tag and text from LogUtils for d, e, i and w; LogUtils never
 * calls f or v.
 */
package com.quariria.fawcar.digitalkey.custom;

/**
 * 平台方日志接口
 */

public interface DKDharmaLog {

    void d(String TAG, String msg);

    void e(String TAG, String msg);

    void f(String TAG, String msg);

    void i(String TAG, String msg);

    void v(String TAG, String msg);

    void w(String TAG, String msg);
}
