/*
 * Handles the reply to a shared-key kpre download. It parses the clear JSON into a
 * SharedKeyKpreResponseBean, requires a non-empty kpre and VIN, and then ensures the certificates
 * for that VIN, with KpreCertCallback carrying the flow on. The caller's callback is
 * package-visible so that KpreCertCallback can finish with it.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.pki.PkiCertDownloader;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.bean.SharedKeyKpreResponseBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.secure.cert.info.CertInfo;

import java.lang.reflect.Type;

final class SharedKpreDownloadListener implements DisposeDataListener {

    final QuaririaCallback callback;
    private CertInfo options;

    SharedKpreDownloadListener(QuaririaCallback callback, CertInfo options) {
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void onSuccess(Object responseObj) {
        SimpleResponse response = (SimpleResponse) responseObj;
        String plainResponse = response.getClearJson();
        LogUtils.v(SecureKeyBusiness.TAG, "获取分享钥匙信息结果：" + plainResponse);
        if (TextUtils.isEmpty(plainResponse)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }

        // A parse error, or any exception while starting the certificate check, is turned into
        // DATA_ERROR.
        try {
            Type type = new KpreResponseTypeToken().getType();
            SharedKeyKpreResponseBean bean = new GsonBuilder().create().fromJson(plainResponse, type);
            if (bean == null) {
                LogUtils.d(SecureKeyBusiness.TAG, "下载分享钥匙失败: SharedKeyKpreResponseBean 为空");
                callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                return;
            }
            // The checks run in the order bean, kpre, VIN. Each failure returns DATA_ERROR before
            // any certificate work starts.
            if (TextUtils.isEmpty(bean.kpre)) {
                LogUtils.d(SecureKeyBusiness.TAG, "下载分享钥匙失败: kpre 为空");
                callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                return;
            }

            if (TextUtils.isEmpty(bean.vin)) {
                callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                LogUtils.d(SecureKeyBusiness.TAG, "下载分享钥匙失败:Vin为空");
                return;
            }
            // A null options is replaced so that KpreCertCallback always has an object to write
            // certData into.
            CertInfo certInfo = options != null ? options : new CertInfo();

            // 验证证书
            final String vin = bean.vin;
            LogUtils.d(this, "check certs by vin:" + vin);
            new PkiCertDownloader().ensureCertificates(vin,
                    new KpreCertCallback(this, bean, certInfo));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
        }
    }

    @Override
    public void onFailure(OkHttpException failureEvent) {
        // Only the error code is kept; unlike the list listeners, the failure message is dropped.
        callback.onError(
                new QuaririaException(failureEvent.getErrorCode()));
    }

}
