/*
 * Entry point of the check chain and the only public task among these. Its first check calls
 * O00000o0 with a Context and a random nonce. When SDKConfigManager.isDebuggingCheck() is on, a
 * second class's O00000o0 is called with the nonce alone. Each call must echo the nonce, and the
 * first mismatch publishes result 1 or 2 and stops. Passing both starts DebugKeyCheckTask, which
 * carries the chain on with the same listener.
 */
package com.quariria.key.security.check;

import android.content.Context;
import android.os.AsyncTask;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.CheckMessages;
import com.shield.core.loader.access.ClassResolver;

import java.lang.ref.WeakReference;

/**
 * 调试检测任务
 * 通过反射调用受保护的检测方法，返回值与传入的随机数一致时表示检测通过
 */
public final class DebuggerCheckTask extends AsyncTask {

    /**
     * Weak so the task does not pin the Context; doInBackground fills in from InitBusiness or
     * AppContextCache when it is cleared.
     */
    private WeakReference<Context> contextRef;

    private CheckCallback listener;

    public DebuggerCheckTask(Context appContext, CheckCallback callback){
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
            // nonce lies in 0..998 because Math.random() is below 1.
            int nonce = (int) (Math.random() * 999);
            int code;
            try {
                Object[] args = new Object[2];
                args[1] = nonce;
                args[0] = appContext;
                float complexToFloat = TypedValue.complexToFloat(0);
                Class cls = (Class) ClassResolver.resolve(
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        20 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        AndroidCharacter.getEastAsianWidth('0') + 16);
                code = ((Integer) cls.getMethod("O00000o0", Context.class,
                        Integer.TYPE
                ).invoke(null, args)).intValue();
            } catch (Throwable th) {
                // Unwraps the callee's exception from the reflection wrapper so the real failure
                // propagates.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Result 1 selects the debug-switch message in CheckMessages; index 1 is only logged.
            if (code != nonce) {
                this.publishProgress(new Integer[]{1, 1});
                return true;
            }
            // When this switch is off, code still holds the nonce echoed by the first check. The
            // test below then passes, so the second check is skipped rather than failed.
            if(SDKConfigManager.isDebuggingCheck()) {
                try {
                    Object[] args = {nonce};
                    Class cls = (Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            20 - (KeyEvent.getMaxKeyCode() >> 16),
                            20 - ExpandableListView.getPackedPositionType(0L));
                    code = ((Integer) cls.getMethod("O00000o0",
                            Integer.TYPE
                    ).invoke(null, args)).intValue();
                } catch (Throwable th) {
                    // Same unwrapping as for the first call.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Result 2 selects the being-debugged message; index 3 only appears in the log.
            if (code != nonce) {
                this.publishProgress(new Integer[]{3, 2});
                return true;
            }
            this.publishProgress(new Integer[]{0, 0});
            return true;
        } catch (Throwable thrown) {
            // Any exception escapes unchecked through rethrow, so no result is published and
            // neither the callback nor the next task runs.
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
        // index is only logged; result alone decides whether to continue or fail.
        LogUtils.d("DebuggerCheck", "check index = " + index + ",result = " + result);
        if (result == 0) {
            // The next task receives the weak referent, which may already be null, along with the
            // same listener.
            new DebugKeyCheckTask(contextRef.get(), listener).execute(new Void[0]);
            return;
        }
        // With no listener, failure is raised as an exception on the main thread instead of a
        // callback.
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
