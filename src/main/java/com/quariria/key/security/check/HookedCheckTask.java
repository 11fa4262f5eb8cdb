/*
 * Optional stage of the chain, run after EmulatorCheckTask when hook checking is enabled. It runs
 * up to eight reflective checks in a fixed order, each resolving a class through ClassResolver and
 * passing the constant 1 where the other tasks pass a nonce. A check passes only when it returns
 * 1. The first failure publishes {index, result} with result 1 to 8 and ends the task, so later
 * checks never run. If every check passes, RootCheckTask is started with the same context and
 * listener.
 */
package com.quariria.key.security.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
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
 * Hook检测任务
 * 依次调用各项检测方法，传入 1，返回值为 1 时表示该项通过
 */
final class HookedCheckTask extends AsyncTask {

    /**
     * Weak so the task does not keep the Context alive; doInBackground substitutes InitBusiness or
     * AppContextCache when it is cleared.
     */
    private WeakReference<Context> contextRef;

    private CheckCallback listener;

    HookedCheckTask(Context appContext, CheckCallback callback){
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

            // Check one takes the Context and 1; failure reports result 1.
            int code1;
            try {
                Object[] args = new Object[2];
                args[1] = 1;
                args[0] = appContext;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The three resolve arguments are computed from Android framework calls at run
                // time, not literals. What they select is up to ClassResolver, so keep each call's
                // arguments intact when editing.
                Class cls = (Class) ClassResolver.resolve(
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                        Color.green(0) + 20,
                        21 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                // The returned Object is cast to Integer, so a non-Integer result fails with
                // ClassCastException and escapes through rethrow.
                code1 = ((Integer) cls.getMethod("O00000o0", Context.class, Integer.TYPE)
                        .invoke(null, args)).intValue();
            } catch (Throwable th) {
                // Unwraps the callee's exception from the reflection wrapper; every check below
                // repeats this step.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Comparing with the constant 1 gives every check in this task the same pass value.
            if (code1 != 1) {
                publishProgress(new Integer[]{1, 1});
                return true;
            }

            int code2;
            // Check two runs only when SDKConfigManager.isDebuggingCheck() is on, and it takes 1
            // alone. When the switch is off, code2 is set to 1, so the check counts as passed.
            if (SDKConfigManager.isDebuggingCheck()) {
                try {
                    Object[] args = {1};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class cls = (Class) ClassResolver.resolve(
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 20,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19);
                    code2 = ((Integer) cls.getMethod("O00000o0", Integer.TYPE)
                            .invoke(null, args)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } else {
                code2 = 1;
            }
            // Result 2 maps to the being-debugged message; index 3 is only logged.
            if (code2 != 1) {
                this.publishProgress(new Integer[]{3, 2});
                return true;
            }

            // Check three calls O00000Oo with the Context and 1; failure reports result 3.
            int code3;
            try {
                Object[] args = new Object[2];
                args[1] = 1;
                args[0] = appContext;
                Class cls = (Class) ClassResolver.resolve(
                        (char) View.getDefaultSize(0, 0),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20,
                        24 - AndroidCharacter.getEastAsianWidth('0'));
                code3 = ((Integer) cls.getMethod("O00000Oo", Context.class, Integer.TYPE)
                        .invoke(null, args)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Result 3 maps to the debug-certificate message in CheckMessages.
            if (code3 != 1) {
                publishProgress(new Integer[]{4, 3});
                return true;
            }

            // Check four calls O00000o0 on a different resolved class; failure reports result 4.
            int code4;
            try {
                Object[] args = new Object[2];
                args[1] = 1;
                args[0] = appContext;
                float minVolume = AudioTrack.getMinVolume();
                Class cls = (Class) ClassResolver.resolve(
                        (char) (54679 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 40,
                        View.getDefaultSize(0, 0) + 19);
                code4 = ((Integer) cls.getMethod("O00000o0", Context.class, Integer.TYPE)
                        .invoke(null, args)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Result 4 maps to the emulator message.
            if (code4 != 1) {
                publishProgress(new Integer[]{5, 4});
                return true;
            }

            // Check five; failure reports result 5, which CheckMessages maps to the rooted-device
            // message.
            int code5;
            try {
                Object[] args = new Object[2];
                args[1] = 1;
                args[0] = appContext;
                Class cls = (Class) ClassResolver.resolve(
                        (char) (ViewConfiguration.getTouchSlop() >> 8),
                        View.getDefaultSize(0, 0) + 164,
                        (ViewConfiguration.getScrollBarSize() >> 8) + 20);
                code5 = ((Integer) cls.getMethod("O00000o0", Context.class, Integer.TYPE)
                        .invoke(null, args)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            if (code5 != 1) {
                publishProgress(new Integer[]{6, 5});
                return true;
            }

            // Check six calls O00000oO; failure reports result 6.
            int code6;
            try {
                Object[] args = new Object[2];
                args[1] = 1;
                args[0] = appContext;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class cls = (Class) ClassResolver.resolve(
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        TextUtils.indexOf("", '0') + 88,
                        21 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                code6 = ((Integer) cls.getMethod("O00000oO", Context.class, Integer.TYPE)
                        .invoke(null, args)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Results 6 and 7 select the same HOOK message in CheckMessages.
            if (code6 != 1) {
                publishProgress(new Integer[]{7, 6});
                return true;
            }

            // Check seven is the only one with three arguments, the Context and two 1s, to match a
            // (Context, int, int) signature. Failure reports result 7.
            int code7;
            try {
                Object[] args = new Object[3];
                args[2] = 1;
                args[1] = 1;
                args[0] = appContext;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class cls = (Class) ClassResolver.resolve(
                        (char) TextUtils.getOffsetAfter("", 0),
                        88 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        20 - Color.green(0));
                // getMethod needs the exact parameter types, so the argument array and this type
                // list must change together.
                code7 = ((Integer) cls.getMethod("O00000Oo", Context.class, Integer.TYPE, Integer.TYPE)
                        .invoke(null, args)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            if (code7 != 1) {
                publishProgress(new Integer[]{8, 7});
                return true;
            }

            // Check eight calls O000000o; failure reports result 8, which maps to the
            // virtual-environment message.
            int code8;
            try {
                Object[] args = new Object[2];
                args[1] = 1;
                args[0] = appContext;
                Class cls = (Class) ClassResolver.resolve(
                        (char) (30342 - TextUtils.indexOf("", '0', 0, 0)),
                        Drawable.resolveOpacity(0, 0) + 235,
                        20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                code8 = ((Integer) cls.getMethod("O000000o", Context.class, Integer.TYPE)
                        .invoke(null, args)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            if (code8 != 1) {
                publishProgress(new Integer[]{9, 8});
                return true;
            }
            // {0, 0} is published only after all eight checks, or seven plus a skipped check two,
            // return 1.
            this.publishProgress(new Integer[]{0, 0});
            return true;
        } catch (Throwable thrown) {
            // Any thrown error escapes unchecked, so nothing is published and neither the listener
            // nor RootCheckTask is reached.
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
        // index is one above result except in check one, where both are 1. Only result drives the
        // outcome.
        int index = progressValues[0];
        int result = progressValues[1];
        LogUtils.d("HookedCheck", "check index = " + index + ",result = " + result);
        // The next task receives the weak referent, which may already be null, along with the same
        // listener.
        if (result == 0) {
            new RootCheckTask(contextRef.get(), listener).execute(new Void[0]);
            return;
        }
        // With no listener, failure surfaces as a RuntimeException carrying the mapped message.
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
