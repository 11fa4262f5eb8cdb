/*
 * Handles the reply to the root request for certificate types 1, 2 and 3. It parses the JSON body
 * into a list of CertItemBean, moves the first type-1 entry to the front, and passes the list to
 * CertInstaller, which reports through the callback. A network failure keeps the HTTP error code.
 * An empty body, a null parse result or an exception becomes DATA_ERROR.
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
import java.util.Collections;
import java.util.List;

final class VehicleCertListener implements DisposeDataListener {
    private QuaririaCallback callback;
    private String vin;

    VehicleCertListener(QuaririaCallback callback, String vin) {
        this.callback = callback;
        this.vin = vin;
    }

    @Override
    public void onFailure(OkHttpException e) {
        LogUtils.e("PKICertDownloader", e.toString());
        callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
    }

    @Override
    public void onSuccess(Object o) {
        String clearJson = ((SimpleResponse) o).getClearJson();
        LogUtils.v("PKICertDownloader", "VEHICLE-OEM、ROOT 证书初始化下载结果：" + clearJson);
        if (TextUtils.isEmpty(clearJson)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }

        try {
            Type type = new CertListTypeToken().getType();
            List<CertItemBean> certItemBeans = new GsonBuilder().create()
                    .fromJson(clearJson, type);
            // Unlike the device and user listeners, this rejects a null list instead of passing it
            // to CertInstaller.
            if (certItemBeans == null) {
                callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                return;
            }
            // Stays 0 when there is no type-1 entry or when it is already first, so the list is
            // installed as received. Example: types [2, 3, 1] give rootIndex 2, and the swap turns
            // the list into [1, 3, 2].
            int rootIndex = 0;
            for (int i = 0; i < certItemBeans.size(); ++i) {
                if (certItemBeans.get(i).getCertType() == 1) {
                    rootIndex = i;
                    break;
                }
            }
            // 将Root证书放在第1个位置
            if (rootIndex < certItemBeans.size() && rootIndex != 0) {
                // Only the first entry and the root trade places, so the former first entry takes
                // the root's old position. After the loop rootIndex is always below the size, so
                // in practice only the nonzero test decides whether the swap runs.
                Collections.swap(certItemBeans, rootIndex, 0);
            }
            CertInstaller.install(vin, certItemBeans, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is passed on together with DATA_ERROR.
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR, e.getMessage()));
        }
    }
}
