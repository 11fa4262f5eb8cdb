/*
 * Continues a shared-key download once the certificates for the VIN have been checked. It builds
 * certificate info from the VIN and kpre and copies the resulting certData into the caller's
 * CertInfo. It then records an offline-usage time for the VIN and downloads the user certificate,
 * which reports to the caller's callback.
 */
package com.quariria.key.business;

import com.quariria.key.business.vehicle.OfflineUsageRecorder;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.pki.CertVerifier;
import com.quariria.key.pki.PkiCertDownloader;
import com.quariria.key.components.implementation.http.bean.SharedKeyKpreResponseBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.secure.cert.info.CertInfo;

final class KpreCertCallback implements QuaririaCallback {
    final SharedKpreDownloadListener outer;
    final SharedKeyKpreResponseBean bean;
    final CertInfo options;

    KpreCertCallback(SharedKpreDownloadListener downloadListener,
            SharedKeyKpreResponseBean keyKpreResponseBean,
            CertInfo certInfo) {
        outer = downloadListener;
        bean = keyKpreResponseBean;
        options = certInfo;
    }


    @Override
    public void onError(QuaririaException exception) {
        // Whatever made the certificate check fail, the caller only sees DATA_ERROR; the original
        // exception is just logged.
        LogUtils.e(this, "download shared key failed:" + exception.toString());
        outer.callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
    }

    @Override
    public void onSuccess() {
        LogUtils.d(this, "check certs success! genCertificateInfoByKpre:" + bean.vin);

        new CertVerifier();
        CertVerifier.genCertificateInfoByKpre(bean.vin, bean.kpre, new CertVerifier.CertVerifyCallback() {
            @Override
            public void onVerified(CertInfo CertInfo) {
                // options is the caller's CertInfo, or a new one made by
                // SharedKpreDownloadListener when the caller passed null, so the caller's object
                // is changed here.
                options.certData = CertInfo.certData;

                OfflineUsageRecorder.forVin(bean.vin)
                        .withOfflineUsageTime(SDKConfigManager.getOfflineUsageTime())
                        .commit();

                new PkiCertDownloader().downloadUserCertificate(
                        bean.vin, options, outer.callback);
            }

            @Override
            public void onVerifyFailed(QuaririaException exception) {
                // Unlike a failed certificate check, a failed verification reaches the caller with
                // its own exception.
                outer.callback.onError(exception);
            }
        });
    }
}
