package com.quariria.key.security.check;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.CheckMessages;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * root检测任务: the last stage of the security check chain. A device counts as rooted when an su
 * binary is present in a usual place or the system was built with test keys.
 */
final class RootCheckTask extends AsyncTask {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"
    };

    /**
     * Held weakly, like the other stages of the chain.
     */
    private WeakReference<Context> contextRef;

    private CheckCallback listener;

    RootCheckTask(Context appContext, CheckCallback callback) {
        this.listener = callback;
        this.contextRef = new WeakReference<>(appContext);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        if (isRooted()) {
            // Result 5 selects the root message.
            this.publishProgress(new Integer[]{6, 5});
            return true;
        }
        this.publishProgress(new Integer[]{0, 0});
        return true;
    }

    private static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        Integer[] progressValues = (Integer[]) values;
        super.onProgressUpdate(progressValues);
        int index = progressValues[0];
        int result = progressValues[1];
        LogUtils.d("RootCheck", "check index = " + index + ",result = " + result);
        // The last stage: a pass ends the chain with the success callback.
        if (result == 0) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // With no listener, the failure becomes a RuntimeException on the main thread.
        if (listener == null) {
            throw new RuntimeException(CheckMessages.getMessageForCode(result));
        }
        listener.onFailure(result, CheckMessages.getMessageForCode(result));
    }
}
