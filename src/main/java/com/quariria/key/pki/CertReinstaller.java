package com.quariria.key.pki;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.transfer.request.CertRequest;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.secure.cert.info.CertInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs the certificates of a vehicle again after the vehicle answered that they are expired
 * or missing: the ROOT and VEHICLE-OEM certificates (types 1, 2, 3) are downloaded and installed,
 * then the user certificate is issued again for a new device CSR with the subject of the key's
 * installed certificate. The callback hears once, on success or on the first failure.
 */
public final class CertReinstaller {

    private static final String TAG = "CertReinstaller";

    public void reinstall(final String vin, CertRequest certRequest, final QuaririaCallback callback) {
        LogUtils.d(TAG, "reinstall certificates for the connected vehicle " + certRequest);
        List<Integer> rootTypes = new ArrayList<>();
        rootTypes.add(1);
        rootTypes.add(2);
        rootTypes.add(3);
        RequestCenter.downloadRootOEMCertificate(rootTypes, new VehicleCertListener(new QuaririaCallback() {
            @Override
            public void onSuccess() {
                CertInfo certInfo = DKTAHelper.getInstance().getCachedKeyInfo(vin);
                if (certInfo == null) {
                    LogUtils.e(TAG, "no key certificate to reissue");
                    callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                    return;
                }
                new PkiCertDownloader().downloadUserCertificate(vin, certInfo, callback);
            }

            @Override
            public void onError(QuaririaException e) {
                callback.onError(e);
            }
        }, vin));
    }
}
