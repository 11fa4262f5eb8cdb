/*
 * Refreshes the SDK token in the background after init has already reported success from a cached
 * authorization. It builds the request with InitBusiness.buildTokenRequest and never touches the
 * caller's callback or the initializing flags. The outcome shows only in the log, the analytics
 * strategy and the saved auth time.
 */
package com.quariria.key.business;

import com.quariria.key.cache.CacheManager;
import com.quariria.key.components.dependence.analytics.AnalyticsManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.log.LogUtils;

final class BackgroundAuthUpdater implements Runnable {
    final InitBusiness business;

    BackgroundAuthUpdater(InitBusiness initBusiness) {
        this.business = initBusiness;
    }

    @Override
    public final void run() {
        final InitBusiness initBusiness = this.business;
        RequestCenter.requestTokenData(InitBusiness.buildTokenRequest(this.business.configuration), new DisposeDataListener() {
            @Override
            public final void onFailure(OkHttpException okHttpException) {
                LogUtils.d(InitBusiness.class, "后台更新authorization失败 " + okHttpException.toString());
            }

            @Override
            public final void onSuccess(Object obj) {
                LogUtils.d(InitBusiness.class, "后台更新authorization成功");
                // Only a successful refresh refetches the analytics strategy and resets the auth
                // time, which restarts the 30-day offline window that offlineVerifyListener checks
                // on the next init.
                AnalyticsManager.getInstance().fetchStrategy(InitBusiness.getContext(), initBusiness.configuration.getAppId(), CacheManager.getInstance().getSdkToken());
                CacheManager.getInstance().load(InitBusiness.getContext()).setAuthTime(System.currentTimeMillis()).onSave(InitBusiness.getContext());
            }
        });
    }
}
