/*
 * Second task in the chain begun by DebuggerCheckTask. In the background it resolves a class
 * through ClassResolver, calls its static O00000Oo with a Context and a random nonce, and passes
 * only if the nonce is returned. The outcome reaches the main thread as a progress pair {index,
 * result}. A pass starts EmulatorCheckTask with the same context and listener, and a failure
 * reports result 3.
 */
package com.quariria.key.security.check;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.CheckMessages;
import com.shield.core.loader.access.ClassResolver;

import java.lang.ref.WeakReference;

/**
 * 调试证书签名检测任务
 */
final class DebugKeyCheckTask extends AsyncTask {

    /**
     * Weak so a pending task does not keep the Context alive.
     */
    private WeakReference<Context> contextRef;

    private CheckCallback listener;

    DebugKeyCheckTask(Context appContext, CheckCallback callback){
        this.listener = callback;
        this.contextRef = new WeakReference<>(appContext);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            Context appContext = null;
            // Fallback order is the referenced Context, then InitBusiness, then AppContextCache
            // after prepare(); a null from the last is passed on as is.
            if(contextRef.get() == null){
                appContext = InitBusiness.getContext();
                if (appContext == null) {
                    AppContextCache.prepare();
                    appContext = AppContextCache.getAppContext();
                }
            }else{
                appContext = contextRef.get();
            }

            // Math.random() is below 1, so nonce is 0..998; for example, 0.5 gives 499.
            int nonce = (int) (Math.random() * 999);
            int code;
            try {
                Object[] args = new Object[2];
                args[1] = nonce;
                args[0] = appContext;

                Class cls = (Class) ClassResolver.resolve(
                        ((char) (TextUtils.indexOf("", '0', 0) + 1)),
                        (20 - Color.green(0)),
                        (20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                );
                code = ((Integer) cls.getMethod("O00000Oo",
                        Context.class,
                        Integer.TYPE
                ).invoke(null, args)).intValue();
            } catch (Throwable th) {
                // Reflection wraps the callee's exception, so its cause is thrown instead of the
                // wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            if (code != nonce) {
                this.publishProgress(new Integer[]{4, 3});
                return true;
            }

            this.publishProgress(new Integer[]{0, 0});
            return true;
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable escape undeclared. No progress is published, so the
            // chain stops.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        Integer[] progressValues = (Integer[]) values;
        super.onProgressUpdate(progressValues);
        int index = progressValues[0];
        int result = progressValues[1];
        LogUtils.d("DebugKeyCheck", "check index = " + index + ",result = " + result);
        if (result == 0) {
            new EmulatorCheckTask(contextRef.get(), listener).execute(new Void[0]);
            return;
        }
        // Without a listener, a failed check becomes a RuntimeException on the main thread.
        if (listener == null) {
            throw new RuntimeException(CheckMessages.getMessageForCode(result));
        }
        listener.onFailure(result, CheckMessages.getMessageForCode(result));


    }

    /**
     * 不声明受检异常而原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
