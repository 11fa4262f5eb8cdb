/*
 * Shares a key with another mobile number, or revokes a shared key, by checking the input locally
 * and then sending one server request through RequestCenter. Each public method checks in a fixed
 * order: a null callback throws, then SDK readiness, then the inputs. The first check that fails
 * reports once through the callback and returns before any request is built. Once a request is
 * sent, the HTTP listener turns the server's answer into the callback: onSuccess with no data, or
 * onError carrying the HTTP layer's own code and message.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.KeyRevokeRequest;
import com.quariria.key.components.implementation.http.request.KpreHelper;
import com.quariria.key.components.implementation.http.request.ShareKeyRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

/**
 * Sharing a key with another mobile number and revoking it. Like SecureKeyBusiness, every call
 * needs a callback and answers 1010 before the SDK is ready, then 3000 for bad input.
 */
public final class SharedKeyBusiness {

    private SharedKeyBusiness() {
    }

    /**
     * Checks the input in this order: non-empty VIN, receiver mobile of exactly 11 characters, and
     * an end time after the start time. Only then does it build ShareKeyRequest, converting the
     * long kpre permission bits to the string form the request carries through KpreHelper.
     */
    public static void shareKey(QuaririaSharedSecureKey key, final QuaririaCallback callback) {
        // With no callback there is nowhere to report an outcome, so this one case throws instead
        // of calling onError.
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }
        if (key == null || TextUtils.isEmpty(key.getVin())) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "invalid input \"vin\""));
            return;
        }
        String mobile = key.getReceiverMobile();
        // Only the length is checked. A 10-character number is rejected, while any 11 characters
        // pass to the server.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "非法的手机号码"));
            return;
        }
        // Equal timestamps are rejected as well, so the sharing period must be non-empty. For
        // example, start 1000 and end 1000 fails here.
        if (key.getEndTimestamp() <= key.getStartTimestamp()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "invalid input time"));
            return;
        }
        ShareKeyRequest request = new ShareKeyRequest(key.getVin(), mobile,
                KpreHelper.transLongKpreToString(key.getKpre()), key.getStartTimestamp(),
                key.getEndTimestamp(), key.getExt(), key.getLongitude(), key.getLatitude());
        RequestCenter.shareKey(request, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.d(SharedKeyBusiness.class, "分享钥匙成功");
                callback.onSuccess();
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                LogUtils.e(SharedKeyBusiness.class, "分享钥匙失败：" + failureEvent);
                // The failure's own code and message are forwarded unchanged, so the caller sees
                // the HTTP layer's error code and not INVALID_PARAMETER.
                callback.onError(new QuaririaException(failureEvent.getErrorCode(), failureEvent.getErrorMessage()));
            }
        });
    }

    /**
     * Both keyId and vin must be non-empty before the revoke request is sent. Either one empty
     * gives INVALID_PARAMETER, and no request is made.
     */
    public static void revokeKey(String keyId, String vin, final QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }
        if (TextUtils.isEmpty(keyId) || TextUtils.isEmpty(vin)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "invalid input keyId or vin"));
            return;
        }
        RequestCenter.revokeSharedKey(new KeyRevokeRequest(keyId, vin), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.d(SharedKeyBusiness.class, "撤销分享钥匙成功");
                callback.onSuccess();
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                LogUtils.e(SharedKeyBusiness.class, "撤销分享钥匙失败：" + failureEvent);
                callback.onError(new QuaririaException(failureEvent.getErrorCode(), failureEvent.getErrorMessage()));
            }
        });
    }
}
