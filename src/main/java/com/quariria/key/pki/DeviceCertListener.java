/*
 * Handles the HTTP reply to the combined vehicle-and-device certificate request. A network failure
 * becomes a QuaririaException that carries the HTTP error code. A non-empty JSON body is parsed
 * into CertItemBean entries, and the key slot number of each qualifying entry is stored. The whole
 * list is then passed to CertInstaller, which reports the final result through the callback. An
 * empty body or a parsing error is reported as DATA_ERROR.
 */
package com.quariria.key.pki;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.bean.CertItemBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.SPHelper;

import java.lang.reflect.Type;
import java.util.List;

final class DeviceCertListener implements DisposeDataListener {
    private QuaririaCallback callback;
    private String vin;

    DeviceCertListener(QuaririaCallback callback, String vin) {
        this.callback = callback;
        this.vin = vin;
    }

    @Override
    public void onFailure(OkHttpException e) {
        LogUtils.e("PKICertDownloader", "签发车端和手机端证书错误：" + e.toString());
        callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
    }

    @Override
    public void onSuccess(Object o) {
        final String clearJson = ((SimpleResponse) o).getClearJson();
        LogUtils.v("PKICertDownloader", "签发车端和手机端证书结果：" + clearJson);
        // An empty or null body cannot be parsed, so this fails before Gson runs.
        if (TextUtils.isEmpty(clearJson)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        try {
            Type type = new DeviceCertListTypeToken().getType();
            List<CertItemBean> certItemBeans = new GsonBuilder().create()
                    .fromJson(clearJson, type);
            // Gson returns null for a body that is the literal null. In that case the slot loop is
            // skipped and the null list still goes to CertInstaller.
            if (certItemBeans != null) {
                for (CertItemBean certItemBean : certItemBeans) {
                    // Only type-6 entries with a valid slot number update the stored key slot. The
                    // storage key is the vin followed by the current user's id, so each user and
                    // vehicle pair keeps its own slot. The slot number is saved as a string.
                    if (certItemBean.getCertType() == 6 && certItemBean.isValidNo()) {
                        LogUtils.d("PKICertDownloader", "62 operation, update key slot NO:" + certItemBean.getKeySlotNO());
                        SPHelper.getIns(InitBusiness.getContext()).setKeySlotNo(
                                vin + CacheManager.getInstance().getUserInfo(InitBusiness.getContext()).getUserId(),
                                certItemBean.getKeySlotNO() + "");
                    }
                }
            }
            CertInstaller.install(vin, certItemBeans, callback);
        } catch (Exception e) {
            // Any exception thrown while parsing, storing the slot or installing is turned into
            // DATA_ERROR. The detail is logged but not passed to the caller.
            LogUtils.e("PKICertDownloader", "签发车端和手机端证书错误：" + e.toString());
            e.printStackTrace();
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
        }
    }
}
