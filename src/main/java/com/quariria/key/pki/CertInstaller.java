/*
 * Stores each certificate item for a VIN through DKTAHelper, converting each item with
 * CertData.fromBean, and reports the batch outcome once on the callback.
 */
package com.quariria.key.pki;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.pki.bean.CertData;
import com.quariria.key.components.implementation.http.bean.CertItemBean;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.util.DLog;

import java.util.List;

public final class CertInstaller {
    /**
     * Stops at the first failed store and passes that result's code and message on. Earlier items
     * are not rolled back here, and an empty list skips the loop and reports success.
     */
    public static void install(String vin, List<CertItemBean> list, final QuaririaCallback callback) {
        boolean allDone = true;
        // This initial value never reaches the callback, because onError runs only after the loop
        // has replaced it.
        QuaririaException error = new QuaririaException();
        for (CertItemBean reqItem : list) {
            DLog.d("CertInstaller", reqItem);
            ApiResult apiResult = DKTAHelper.getInstance().storeCertificate(vin, CertData.fromBean(reqItem));
            if (!apiResult.isSuccess()) {
                allDone = false;
                error = new QuaririaException(apiResult.getCode(), apiResult.getMessage());
                break;
            }
        }
        if (allDone) {
            callback.onSuccess();
        } else {
            callback.onError(error);
        }
    }
}
