/*
 * Receives the result of the environment check started in InitBusiness.init. A failure ends
 * initialization with error 1000 and the checker's message. Success moves on to the offline
 * authorization step by posting OfflineAuthRunnable to the main thread.
 */
package com.quariria.key.business;

import com.quariria.key.cache.AppContextCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.check.EnvironmentChecker;
import com.quariria.key.tools.MainHandler;

final class EnvCheckCallback implements EnvironmentChecker.CheckCallback {
    private InitBusiness business;

    EnvCheckCallback(InitBusiness initBusiness) {
        this.business = initBusiness;
    }

    @Override
    public final void onFailure(int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("check environment failed:");
        sb.append(i);
        sb.append(", errorMsg:");
        sb.append(str);
        LogUtils.e(this, sb.toString());
        QuaririaException ex = QuaririaException.get(1000, str);
        // The initializing flag is cleared before onError, so a caller that retries init from
        // inside onError is not refused with 3001.
        AppContextCache.getInstance().setInitializing(false);
        QuaririaCallback quaririaCallback = this.business.callback;
        if (quaririaCallback != null) {
            quaririaCallback.onError(ex);
        }
    }

    @Override
    public final void onSuccess() {
        MainHandler.getInstance().post(new OfflineAuthRunnable(business));
    }
}
