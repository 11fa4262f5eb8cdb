/*
 * Turns the server's answer to a mobile-number change into calls on ReplaceMobileManager's
 * internalCallback. A missing or empty body, or a body that parses to null, becomes DATA_ERROR.
 * Status 1 becomes success, and any other status becomes an error that carries that status value.
 * A transport failure passes on the OkHttp error code and message.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.StatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

final class ReplaceMobileListener implements DisposeDataListener {
    /**
     * internalCallback is read when the response arrives, so the result goes to whichever caller
     * callback the manager holds at that moment.
     */
    private ReplaceMobileManager replaceMobileManager;

    ReplaceMobileListener(ReplaceMobileManager replaceMobileManager) {
        this.replaceMobileManager = replaceMobileManager;
    }

    @Override
    public void onSuccess(Object responseObj) {
        SimpleResponse response = (SimpleResponse) responseObj;
        if (response == null || TextUtils.isEmpty(response.getClearJson())) {
            replaceMobileManager.internalCallback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }

        LogUtils.d(ReplaceMobileManager.class, "更换手机号码结果:" + response.getClearJson());

        Gson gson = new Gson();
        // Gson returns null for a JSON literal null, which the check below turns into DATA_ERROR.
        StatusBean statusBean = gson.fromJson(response.getClearJson(), StatusBean.class);

        if (statusBean == null) {
            replaceMobileManager.internalCallback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }

        // Only 1 counts as success; a status of 0, for example, is reported as
        // QuaririaException(0).
        if (1 == statusBean.getStatus()) {
            replaceMobileManager.internalCallback.onSuccess();
        } else {
            replaceMobileManager.internalCallback.onError(new QuaririaException(statusBean.getStatus()));
        }
    }

    @Override
    public void onFailure(OkHttpException failuerException) {
        replaceMobileManager.internalCallback.onError(new QuaririaException(failuerException.getErrorCode(),
                failuerException.getErrorMessage()));
    }
}
