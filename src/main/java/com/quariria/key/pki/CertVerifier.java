package com.quariria.key.pki;

import android.text.TextUtils;
import android.util.Base64;

import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.tools.ByteTools;

/**
 * Checks what a user certificate download needs and gives the CertInfo that its CSR is made
 * from. Results are delivered synchronously, exactly once.
 */
public final class CertVerifier {

    private static final String TAG = "CertVerifier";

    /**
     * Receives the verified certificate information or why verification failed.
     */
    public interface CertVerifyCallback {
        void onVerified(CertInfo certInfo);

        void onVerifyFailed(QuaririaException exception);
    }

    /**
     * For an owned key: the root and OEM certificates must be valid, the server's key status must
     * be valid (1 or 2; otherwise the code of KeyManager's mapping: 3→2001, 4→2002, 6→2011,
     * 0→2017, others 3003), and the key's own certificate must be installed. Its information
     * (subject, validity) is handed on so that the new certificate has the same subject.
     */
    public void verify(String vin, KeyStatusBean keyStatus, CertVerifyCallback callback) {
        if (!CertStore.isValidCert(vin)) {
            LogUtils.e(TAG, "ROOT/VEHICLE-OEM certificates missing");
            callback.onVerifyFailed(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        if (keyStatus == null) {
            callback.onVerifyFailed(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        int status = keyStatus.getStatus();
        if (status != 1 && status != 2) {
            callback.onVerifyFailed(new QuaririaException(statusError(status)));
            return;
        }
        CertInfo certInfo = DKTAHelper.getInstance().getCachedKeyInfo(vin);
        if (certInfo == null) {
            LogUtils.e(TAG, "no key certificate for the vehicle");
            callback.onVerifyFailed(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        callback.onVerified(certInfo);
    }

    /**
     * For a key shared to this user: the kpre from the server (Base64) becomes the certificate data
     * of the CSR, with the subject "DIGK.FRND.&lt;first 8 hex characters of the channel&gt;.&lt;vin&gt;.FFFFFFFFFFFF".
     * An empty or undecodable kpre fails with 3003.
     */
    public static void genCertificateInfoByKpre(String vin, String kpre, CertVerifyCallback callback) {
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(kpre)) {
            callback.onVerifyFailed(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        byte[] data;
        try {
            data = Base64.decode(kpre, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "kpre is not Base64: " + e.getMessage());
            callback.onVerifyFailed(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        if (data == null || data.length == 0) {
            callback.onVerifyFailed(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        CertInfo certInfo = new CertInfo();
        certInfo.certData = data;
        String channel = DKTAHelper.getInstance().getSdkChannel();
        String hexChannel = channel == null ? "" : ByteTools.hexBytes2String(channel.getBytes());
        if (hexChannel.length() > 8) {
            hexChannel = hexChannel.substring(0, 8);
        }
        certInfo.subject = "DIGK.FRND." + hexChannel + "." + vin + ".FFFFFFFFFFFF";
        callback.onVerified(certInfo);
    }

    private static int statusError(int status) {
        switch (status) {
            case 3:
                return 2001;
            case 4:
                return 2002;
            case 6:
                return 2011;
            case 0:
                return 2017;
            default:
                return 3003;
        }
    }
}
