/*
 * Continues the user-certificate download after the vehicle MAC lookup started by
 * PkiCertDownloader. On success it generates a type-6 CSR from the vin and the stored CertInfo,
 * sends it Base64-encoded, and handles the JSON reply inline. Type-6 entries with a valid slot
 * number update the stored key slot, and then the whole list goes to CertInstaller. Errors from
 * the lookup, CSR generation, the network or parsing all end at the caller's callback.
 */
package com.quariria.key.pki;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.bean.CertItemBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.SPHelper;

import java.lang.reflect.Type;
import java.util.List;

final class UserCertDownloadCallback implements QuaririaCallback {
    /**
     * The caller's callback, which receives the final outcome. The anonymous HTTP listener below
     * reads it directly.
     */
    final QuaririaCallback callback;
    final String vin;
    /**
     * Subject data for the CSR, the verified CertInfo that CertVerifyListener passed through the
     * downloader.
     */
    private CertInfo certInfo;

    UserCertDownloadCallback(String vin, CertInfo certInfo, QuaririaCallback callback) {
        this.vin = vin;
        this.certInfo = certInfo;
        this.callback = callback;
    }

    /**
     * Runs only when the MAC lookup succeeds, so a failed lookup never generates a CSR or sends a
     * request.
     */
    @Override
    public void onSuccess() {
        // 生成 user 证书请求 csr
        ApiResult apiResult = DKTAHelper.getInstance().generateCSR(vin,
                6, certInfo);
        // If the CSR cannot be generated, the helper's error code is passed on and the request is
        // skipped.
        if (!apiResult.isSuccess()) {
            this.callback.onError(new QuaririaException(apiResult.getCode()));
        } else {
            // 获取user证书
            RequestCenter.downloadVehicleAndDeviceCertsWithDeviceCSR(vin,
                    Base64.encodeToString((byte[]) apiResult.getData(), Base64.NO_WRAP),
                    new DisposeDataListener() {
                        @Override
                        public void onFailure(OkHttpException e) {
                            callback.onError(new QuaririaException(e.getErrorCode(), e.toString()));
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // The reply is a list of certificates and is parsed with
                            // UserCertListTypeToken below.
                            String clearJson = ((SimpleResponse) o).getClearJson();
                            LogUtils.v("PKICertDownloader", "根据DeviceCSR下载车端和手机端证书结果：" + clearJson);
                            if (TextUtils.isEmpty(clearJson)) {
                                callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                                return;
                            }
                            try {
                                Type type = new UserCertListTypeToken().getType();
                                List<CertItemBean> certItemBeans = new GsonBuilder().create()
                                        .fromJson(clearJson, type);
                                // Gson gives null for a body that is the literal null. The slot
                                // loop is then skipped, and CertInstaller still receives the null
                                // list.
                                if (certItemBeans != null) {
                                    for (CertItemBean certItemBean : certItemBeans) {
                                        // Same slot rule as DeviceCertListener: the storage key is
                                        // the vin followed by the current user id, so each user
                                        // and vehicle pair keeps its own slot number, saved as a
                                        // string.
                                        if (certItemBean.getCertType() == 6 && certItemBean.isValidNo()) {
                                            LogUtils.d("PKICertDownloader", "64 operation: update key slot NO:" + certItemBean.getKeySlotNO());
                                            /* 更新数据 key slot id */
                                            SPHelper.getIns(InitBusiness.getContext()).setKeySlotNo(
                                                    vin + CacheManager.getInstance().getUserInfo(InitBusiness.getContext()).getUserId(),
                                                    certItemBean.getKeySlotNO() + "");
                                        }
                                    }
                                }
                                // user 证书装载
                                CertInstaller.install(vin, certItemBeans, callback);
                            } catch (Exception e) {
                                // Any exception from parsing, the slot update or installation
                                // becomes DATA_ERROR without its message.
                                e.printStackTrace();
                                callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                            }
                        }
                    });
        }
    }

    @Override
    public void onError(QuaririaException e) {
        // A failed MAC lookup goes straight to the caller.
        this.callback.onError(e);
    }
}
