/*
 * Third task of the chain begun by DebuggerCheckTask. It resolves a class via ClassResolver, calls
 * O00000o0 with a Context and a random nonce, and passes only if the nonce comes back. A pass
 * starts HookedCheckTask when SDKConfigManager.isHookCheck() is on and RootCheckTask otherwise. A
 * failure reports result 4 to the listener, or throws when none was given.
 */
package com.quariria.key.security.check;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.CheckMessages;
import com.shield.core.loader.access.ClassResolver;

import java.lang.ref.WeakReference;

/**
 * 模拟器检测任务
 */
final class EmulatorCheckTask extends AsyncTask {

    /**
     * Weakly held; a cleared reference is replaced in doInBackground from InitBusiness, then
     * AppContextCache.
     */
    private WeakReference<Context> contextRef;

    private CheckCallback listener;

    EmulatorCheckTask(Context appContext, CheckCallback callback){
        this.listener = callback;
        this.contextRef = new WeakReference<>(appContext);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            Context appContext = null;
            if(contextRef.get() == null){
                appContext = InitBusiness.getContext();
                if (appContext == null) {
                    AppContextCache.prepare();
                    appContext = AppContextCache.getAppContext();
                }
            }else{
                appContext = contextRef.get();
            }
            // 0..998, as Math.random() returns values below 1.
            int nonce = (int) (Math.random() * 999);

            int code;
            try {
                Object[] args = new Object[2];
                args[1] = nonce;
                args[0] = appContext;

                Class cls = (Class) ClassResolver.resolve(
                        (char) (TextUtils.getCapsMode("", 0, 0) + 54679),
                        View.getDefaultSize(0, 0) + 40,
                        PhoneNumberUtils.toaFromString("") - 110);
                code = ((Integer) cls.getMethod("O00000o0",
                        Context.class,
                        Integer.TYPE
                ).invoke(null, args)).intValue();
            } catch (Throwable th) {
                // Reflective calls wrap the callee's exception, so its cause is thrown and the
                // real error reaches rethrow.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            if (code != nonce) {
                // Result 4 maps to the emulator message; index 5 only appears in the log.
                this.publishProgress(new Integer[]{5, 4});
                return true;
            }

            this.publishProgress(new Integer[]{0, 0});
            return true;
        } catch (Throwable thrown) {
            // Exceptions propagate unchecked and no progress is published, so neither the callback
            // nor the next task runs.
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
        LogUtils.d("EmulatorCheck", "check index = " + index + ",result = " + result);
        if (result == 0) {
            // The hook stage is optional; skipping it goes straight to RootCheckTask with the same
            // listener.
            if (SDKConfigManager.isHookCheck()) {
                new HookedCheckTask(contextRef.get(), listener).execute(new Void[0]);
            } else {
                new RootCheckTask(contextRef.get(), listener).execute(new Void[0]);
            }
            return;
        }
        // A null listener turns a failed check into a RuntimeException thrown on the main thread.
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
