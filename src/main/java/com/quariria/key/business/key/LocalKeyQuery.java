/*
 * Builds a QuaririaSecureKey describing the vehicle's locally stored key. Returns null when the
 * SDK is not ready, nothing is stored, or the key is outside its validity window. A stored key
 * supplies its own times, id and style. Otherwise the cached certificate's validity dates are
 * used, with style 2 for a shared certificate and 1 for any other.
 */
package com.quariria.key.business.key;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DKTAHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class LocalKeyQuery
{
    final QuaririaSecureKey queryLocalKey(String vin) {
        QuaririaSecureKey keyBean = null;
        if (!InitBusiness.isSdkReady()) return null;
        boolean hasKey = DKTAHelper.getInstance().hasKey(vin);
        boolean hasCert = DKTAHelper.getInstance().isValidVin(vin);
        if (!hasKey && !hasCert) {
            return null;
        } else if (hasKey) {
            long startTime = DKTAHelper.getInstance().getKeyStartTime(vin);
            long endTime = DKTAHelper.getInstance().getKeyEndTime(vin);
            // A zero start or end time gives null. The window check below counts both ends as
            // inside.
            if (startTime == 0 || endTime == 0) return null;

            long now = System.currentTimeMillis();
            if (now < startTime || now > endTime) return null;

            String keyId = DKTAHelper.getInstance().getKeyIdFromVehicle(vin);
            if (TextUtils.isEmpty(keyId)) return null;

            int style = DKTAHelper.getInstance().getKeyStyle2(vin);
            // A key of style 3 is never returned.
            if (3 == style) return null;

            keyBean = new QuaririaSecureKey();
            keyBean.setKeyId(keyId);
            keyBean.setStyle(style);
            // Status is set to 4 on every key this method returns.
            keyBean.setStatus(4);
            keyBean.setStartTimestamp(startTime);
            keyBean.setEndTimestamp(endTime);
        } else {
            CertInfo keyCertInfoCertInfo = DKTAHelper.getInstance().getCachedKeyInfo(vin);
            if (keyCertInfoCertInfo == null) return null;
            DateFormat format = new SimpleDateFormat("MMM dd HH:mm:ss yyyy z", Locale.US);
            try {
                Date notBefore = format.parse(keyCertInfoCertInfo.validity.notBefore);
                Date notAfter = format.parse(keyCertInfoCertInfo.validity.notAfter);
                Date now = new Date();
                if (notAfter.before(now) || notBefore.after(now)) return null;
                boolean shared = keyCertInfoCertInfo.certText.contains("CN=DIGK.FRND");
                keyBean = new QuaririaSecureKey();
                // Certificate-based keys get an empty key id.
                keyBean.setKeyId("");
                keyBean.setStyle(shared ? 2 : 1);
                keyBean.setStatus(4);
                keyBean.setStartTimestamp(notBefore.getTime());
                keyBean.setEndTimestamp(notAfter.getTime());
            } catch (Exception e) {
                LogUtils.e(this, (new StringBuilder()).append("query local key with exception:")
                        .append(e.toString())
                        .toString());
                // A date that fails to parse yields null instead of a key.
                return null;
            }

        }
        return keyBean;
    }
}
