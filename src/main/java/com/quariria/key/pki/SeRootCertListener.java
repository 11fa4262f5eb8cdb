/*
 * Handles the reply to the type-5 certificate request made by ensureCertificates. The body holds a
 * single certificate object, not a list, so it is parsed with SingleCertTypeToken. The result is
 * wrapped in a one-element list and handed to CertInstaller, which reports the outcome. A network
 * failure keeps the HTTP error code; an empty body or a parsing failure becomes DATA_ERROR.
 */
package com.quariria.key.pki;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.bean.CertItemBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class SeRootCertListener implements DisposeDataListener {
    private QuaririaCallback callback;
    private String vin;

    SeRootCertListener(QuaririaCallback callback, String vin) {
        this.callback = callback;
        this.vin = vin;
    }

    @Override
    public void onFailure(OkHttpException e) {
        e.printStackTrace();
        callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
    }

    @Override
    public void onSuccess(Object o) {
        final String clearJson = ((SimpleResponse) o).getClearJson();
        LogUtils.v("PKICertDownloader", "SE-ROOT证书初始化下载结果：" + clearJson);
        // An empty body is rejected before parsing.
        if (TextUtils.isEmpty(clearJson)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        try {
            Type type = new SingleCertTypeToken().getType();
            CertItemBean certItemBean = new GsonBuilder().create()
                    .fromJson(clearJson, type);
            // CertInstaller takes a list, so the single certificate is wrapped. If Gson returns
            // null, the list holds one null element.
            List<CertItemBean> list = new ArrayList<>();
            list.add(certItemBean);
            CertInstaller.install(vin, list, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike DeviceCertListener, this passes the exception message on together with
            // DATA_ERROR.
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR, e.getMessage()));
        }
    }
}
