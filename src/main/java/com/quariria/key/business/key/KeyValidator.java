/*
 * Decides whether a locally stored vehicle key may be used, and triggers its reload.
 * checkKeyStatus first requires a stored key, then checks the offline usage count for a shared key
 * with no network, and finally hands off to checkCertValidity. checkCertValidity parses the cached
 * certificate's validity dates and reports through KeyCallback.onStatusResult. A key counts as
 * shared when its cached certificate text contains CN=DIGK.FRND. reloadKey downloads the
 * certificates again and reports through KeyValidator$1.
 */
package com.quariria.key.business.key;

import android.content.Context;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.OfflineUsageRecorder;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.pki.PkiCertDownloader;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.tools.NetTool;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KeyValidator extends KeyBase {

    private static final String TAG = "O0000Oo";

    /**
     * Returns false when no certificate is cached, so checkKeyStatus treats such a key as an owner
     * key.
     */
    static boolean isSharedKey(String vin) {
        CertInfo keyCertInfoCertInfo = DKTAHelper.getInstance().getCachedKeyInfo(vin);
        if (keyCertInfoCertInfo == null) return false;
        return keyCertInfoCertInfo.certText.contains("CN=DIGK.FRND");
    }

    final void checkKeyStatus(QuaririaVehicleProperty property, KeyStatusBean keyStatusBean, KeyCallback callback) {
        String vin = property.getVin();
        boolean hasLocalKey = DKTAHelper.getInstance().isValidVin(vin);
        LogUtils.d(KeyValidator.class, "本地是否存储了钥匙:" + hasLocalKey);
        // With no stored key, reports the first flag false and the second true with a default
        // exception, then stops.
        if (!hasLocalKey) {
            callback.onStatusResult(false, true, null, new QuaririaException());
            return;
        }
        boolean isOwner = !KeyValidator.isSharedKey(vin);
        LogUtils.d(KeyValidator.class, "是否是车主:" + isOwner);

        if (!isOwner) {
            Context context = InitBusiness.getContext();
            if (context == null) {
                AppContextCache.init();
                context = AppContextCache.getContext();
            }

            // Only shared keys without a network connection are limited by the offline usage
            // count; owner keys and online shared keys go straight to the certificate check.
            if (!NetTool.isNetOK(context)) {
                int offlineTimes = OfflineUsageRecorder.forKey(vin).getCount();
                // If the configured limit is not 50 and the stored count has reached it, the count
                // is lowered to the limit and the record is rewritten; e.g. limit 10 and count 12
                // give 10.
                if (50 != SDKConfigManager.getOfflineUsageTime() && offlineTimes >= SDKConfigManager.getOfflineUsageTime()) {
                    offlineTimes = SDKConfigManager.getOfflineUsageTime();
                    OfflineUsageRecorder.forKey(vin).setLimit(SDKConfigManager.getOfflineUsageTime()).save();
                }

                LogUtils.d(KeyValidator.class, "OfflineUsageCache Times:" + offlineTimes);
                // A count of zero or below stops here with error code 4000, before any certificate
                // check.
                if (offlineTimes <= 0) {
                    LogUtils.d(KeyValidator.class, new StringBuilder("73....onlineKeyStatus:true").toString());
                    callback.onStatusResult(false, false, null, new QuaririaException(4000));
                    return;
                }
            }
        }

        Context context = InitBusiness.getContext();
        if (context == null) {
            AppContextCache.init();
            context = AppContextCache.getContext();
        }

        NetTool.isNetOK(context);

        // The status bean is passed on as null here, not the one received.
        checkCertValidity(isOwner, vin, null, callback);
    }

    private static void checkCertValidity(boolean isOwner, String vin, KeyStatusBean keyStatusBean, KeyCallback callback) {
        CertInfo keyCertInfo = DKTAHelper.getInstance().getCachedKeyInfo(vin);
        // No cached certificate reports code 4000 with the second flag set.
        if (keyCertInfo == null) {
            callback.onStatusResult(false, true, keyStatusBean, new QuaririaException(4000));
            return;
        }

        // Locale.US keeps English month and zone names parseable whatever the device locale. Any
        // parse failure lands in the catch below and reports code 4000.
        DateFormat format = new SimpleDateFormat("MMM dd HH:mm:ss yyyy z", Locale.US);
        try {
            Date notBefore = format.parse(keyCertInfo.validity.notBefore);
            Date notAfter = format.parse(keyCertInfo.validity.notAfter);
            Date now = new Date();

            LogUtils.d(TAG, (new StringBuilder())
                    .append("检查钥匙有效期：")
                    .append((isOwner) ? "车主" : "非车主")
                    .append("_开始时间：")
                    .append(notBefore)
                    .append("_结束时间：")
                    .append(notAfter)
                    .append("_当前时间：")
                    .append(now)
                    .toString());

            // one week before the certificate expires
            long renewThreshold = notAfter.getTime() - 604800000;
            if (isOwner) {
                // An owner certificate enters this branch once it has expired or less than a week
                // remains; e.g. one ending in five days is already past renewThreshold. notBefore
                // is not checked for owners.
                if (notAfter.before(now) || renewThreshold < (new Date()).getTime()) {
                    // Online, the result asks for renewal (second flag true, code 0). Offline, a
                    // certificate that has not yet expired stays usable, and an expired one fails.
                    if (NetTool.isNetOK(InitBusiness.getContext())) {
                        callback.onStatusResult(false, true, keyStatusBean, new QuaririaException(0));
                        return;
                    }

                    if (notAfter.after(now)) {
                        callback.onStatusResult(true, false, keyStatusBean, new QuaririaException(0));
                        return;
                    }

                    callback.onStatusResult(false, false, keyStatusBean, new QuaririaException());
                    return;
                }
            } else {
                // Shared keys get no early renewal window: code 2002 when expired, 2012 when not
                // yet valid.
                if (notAfter.before(now)) {
                    callback.onStatusResult(false, false, keyStatusBean, new QuaririaException(2002));
                    return;
                }

                if (notBefore.after(now)) {
                    callback.onStatusResult(false, false, keyStatusBean, new QuaririaException(2012));
                    return;
                }
            }

            callback.onStatusResult(true, false, keyStatusBean, new QuaririaException());
            return;
        } catch (Exception e) {
            LogUtils.d(TAG, new StringBuilder("证书日期解析失败，需要更新证书..." + ",失败原因：message == ").append(e.getMessage()).append("cause ==== ").append(e.getCause()).toString());
            callback.onStatusResult(false, true, keyStatusBean, new QuaririaException(4000));
        }
    }

    /**
     * Downloads the vehicle's connect certificates again; KeyValidator$1 reports through
     * onReloadResult.
     */
    final void reloadKey(QuaririaVehicleProperty property, KeyStatusBean keyStatusBean, KeyCallback callback) {
        String vin = property.getVin();
        new PkiCertDownloader().downloadUserCertificate(vin, new CertInfo(), new KeyValidator$1(this, vin, callback));
    }
}
