/*
 * Links certificate verification to the user-certificate download. When CertVerifier reports
 * success, it asks the same PkiCertDownloader to fetch the user certificate for the same vin,
 * passing on the verified CertInfo. A verification failure goes straight to the caller's callback.
 */
package com.quariria.key.pki;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.secure.cert.info.CertInfo;

final class CertVerifyListener implements CertVerifier.CertVerifyCallback {
    /**
     * Package-visible so that VerifyResultCallback can hand the final download result to this same
     * caller.
     */
    final QuaririaCallback callback;
    private PkiCertDownloader downloader;
    private String vin;

    CertVerifyListener(PkiCertDownloader downloader, String vin, QuaririaCallback callback) {
        this.downloader = downloader;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onVerified(CertInfo certInfo) {
        LogUtils.d("PKICertDownloader", "ROOT、VEHICLE_OEM证书存在，开始下载用户证书...");
        // 下载 User 证书
        downloader.downloadUserCertificate(vin, certInfo, new VerifyResultCallback(this));
    }

    @Override
    public void onVerifyFailed(QuaririaException e) {
        this.callback.onError(e);
    }
}
