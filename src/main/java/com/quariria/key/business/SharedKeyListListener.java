package com.quariria.key.business;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.compat.stone.business.bean.VirtualkeyBean;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.KeySharedQuerryResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.CryptoHelper;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns an encrypted shared-key list response into QuaririaSecureKey objects plus a flag for more
 * pages.
 */
final class SharedKeyListListener implements DisposeDataListener {
    private QuaririaKeysCallback callback;

    SharedKeyListListener(QuaririaKeysCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(OkHttpException failureEvent) {
        callback
                .onError(
                        new QuaririaException(failureEvent.getErrorCode(),
                                failureEvent.getErrorMessage()));
    }

    @Override
    public void onSuccess(Object responseObj) {
        KeySharedQuerryResponse keysharedQuerryResponse = (KeySharedQuerryResponse) responseObj;
        KeySharedQuerryResponse.DataBean dataBean = keysharedQuerryResponse.getData();
        // A response without data reports 3003. A decrypted body that is empty or has no "result"
        // array reports 9999.
        if (dataBean == null) {
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }

        // resData is encrypted. The decrypted JSON carries both the result array and the paging
        // fields.
        String resData = dataBean.getResData();
        String decryptData = CryptoHelper.getInstance().decrypt(resData);

        List<VirtualkeyBean> secureKeyBeans = null;
        boolean hasMore = false;
        try {
            JsonObject resultObj = new Gson().fromJson(decryptData, JsonObject.class);
            if (resultObj != null) {
                // 检测有无具体数据
                JsonElement resultArray = resultObj.getAsJsonArray("result");
                if (resultArray != null) {
                    // 正式解析数据
                    LogUtils.d(SecureKeyBusiness.class, "key Query keys success");
                    Type listType = new SharedKeyListTypeToken().getType();
                    secureKeyBeans = new Gson().fromJson(resultArray.toString(), listType);
                    // Paging is read from the top-level decrypted object, not from the result array.
                    hasMore = SecureKeyBusiness.hasMorePages(resultObj);
                }
            }
        } catch (JsonParseException | ClassCastException | IllegalStateException e) {
            secureKeyBeans = null;
        }
        if (secureKeyBeans != null) {
            callback.onSuccess(SecureKeyBusiness.toSecureKeyList(secureKeyBeans), hasMore);
            return;
        }

        callback.onError(new QuaririaException(QuaririaErrorCode.UNKNOWN_ERROR));
    }
}
