/*
 * Singleton that asks the server to replace an account's mobile number. On success it caches the
 * new number and passes it to AnalyticsOps before telling the caller. replaceMobileNo stores the
 * number and callback in fields, then validates and sends the request. ReplaceMobileListener
 * reports back through internalCallback, which reads those fields only when the response comes in.
 * A second call before the first response replaces both fields, so the earlier response is cached
 * and reported with the newer values.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.quariria.ares.AnalyticsOps;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.RepAccountRequest;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.StringUtils;

public class ReplaceMobileManager {
    private static ReplaceMobileManager instance = new ReplaceMobileManager();
    // 保存用户传入的callback
    private QuaririaCallback callback;
    // 成功更换手机号后要保存到缓存中
    private String mobileNo;
    /**
     * Package-private so ReplaceMobileListener can use it; it forwards to the caller's callback,
     * which may be null.
     */
    QuaririaCallback internalCallback = new QuaririaCallback() {

        @Override
        public void onSuccess() {
            // Checks the number from the most recent call; the cache and analytics are updated
            // only after the server reported status 1.
            if (!TextUtils.isEmpty(mobileNo)) {
                // 成功替换手机号，保存到缓存
                CacheManager.getInstance().forMobile(mobileNo).onSave(InitBusiness.getContext());
                AnalyticsOps.setTelephone(mobileNo);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(QuaririaException quaririaException) {
            if (callback != null) {
                callback.onError(quaririaException);
            }
        }
    };

    private ReplaceMobileManager() {
    }

    public static ReplaceMobileManager getInstance() {
        return instance;
    }

    public void replaceMobileNo(String accountId, String newMobileNo, QuaririaCallback callback) {
        // Set before validation, so a call that is rejected still replaces the stored number and
        // callback, and its error goes to this callback.
        mobileNo = newMobileNo;
        this.callback = callback;

        if (StringUtils.isEmpty(newMobileNo)) {
            internalCallback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER));
            return;
        }

        // Checked after the number, so an empty number reports INVALID_PARAMETER even when the SDK
        // is not initialised.
        if (!InitBusiness.isSdkReady()) {
            internalCallback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }

        RequestCenter.replaceMobileNo(new RepAccountRequest(newMobileNo, accountId),
                new ReplaceMobileListener(this));
    }

}
