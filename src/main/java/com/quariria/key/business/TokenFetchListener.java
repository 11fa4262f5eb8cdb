/*
 * Handles the online SDK token request that InitBusiness makes when no usable cached authorization
 * exists. Either outcome ends initialization. Failure reports a QuaririaException to the caller's
 * callback. Success marks the SDK initialized, notifies the caller, reports an analytics event and
 * records the auth time that the offline check later measures against.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.analytics.AnalyticsManager;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.ares.AnalyticsValue;

final class TokenFetchListener implements DisposeDataListener {
    private InitBusiness business;
    private QuaririaInitConfiguration configuration;

    TokenFetchListener(InitBusiness initBusiness, QuaririaInitConfiguration quaririaInitConfiguration) {
        this.business = initBusiness;
        this.configuration = quaririaInitConfiguration;
    }

    @Override
    public final void onFailure(OkHttpException okHttpException) {
        LogUtils.d(InitBusiness.class, "在线获取SDK Token失败," + okHttpException.toString());
        // The message prefers the SDK's own description of the error code and falls back to the
        // server's message when that description is empty, so a code with no known description
        // keeps okHttpException.getErrorMessage().
        String errorCodeDes = QuaririaErrorCode.getErrorCodeDes(okHttpException.getErrorCode());
        QuaririaException quaririaException = new QuaririaException(okHttpException.getErrorCode(), TextUtils.isEmpty(errorCodeDes) ? okHttpException.getErrorMessage() : errorCodeDes);
        AppContextCache.getInstance().setInitializing(false);
        QuaririaCallback quaririaCallback = this.business.callback;
        if (quaririaCallback != null) {
            quaririaCallback.onError(quaririaException);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        LogUtils.d(InitBusiness.class, "在线获取SDK Token成功");
        AnalyticsManager.getInstance().fetchStrategy(InitBusiness.getContext(), configuration.getAppId(), CacheManager.getInstance().getSdkToken());
        // The flags change before onSuccess, so the caller already sees isSdkReady true and can
        // call init again without getting 3001.
        AppContextCache.getInstance().setInitializing(false);
        AppContextCache.getInstance().setInitialized(true);
        QuaririaCallback quaririaCallback = this.business.callback;
        if (quaririaCallback != null) {
            quaririaCallback.onSuccess();
        }
        AnalyticsReporter.getInstance().onEvent("001012001", (new AnalyticsValue()).put("user_id", (Object) this.business.configuration.getUserId()).put("state", (Object) 1).put("error_code", (Object) ""));
        // Saving the current time starts the 30-day window, so an init within that window, with
        // unchanged user settings, can succeed from the cached authorization without this request.
        CacheManager.getInstance().load(InitBusiness.getContext()).setAuthTime(System.currentTimeMillis()).onSave(InitBusiness.getContext());
    }
}
