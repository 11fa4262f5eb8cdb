/*
 * Decides whether a vehicle's stored digital key may be used now, and requests a fresh key from
 * the server. checkKeyStatus applies checks in order and reports the first one that fails through
 * KeyCallback.onStatusResult: the key must exist, the VIN must match the cached VIN, the key must
 * not be temporary, and an offline guest key must have offline uses left. Master keys then fall
 * due for renewal 31.5 days after their start time or once expired. Other keys are checked against
 * their start and end times, and expired ones are deleted. reloadKey sends the reload request and
 * leaves the result to KeyRedownloadListener.
 */
package com.quariria.key.business.key;

import android.content.Context;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.OfflineUsageRecorder;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.KeyReloadRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.tools.DKDate;
import com.quariria.key.tools.NetTool;

final class KeyValidityChecker extends KeyBase {

    final void checkKeyStatus(QuaririaVehicleProperty mQuaririaProperty, KeyStatusBean mKeyStatus,
                              KeyCallback mCallback) {
        String vin = mQuaririaProperty.getVin();
        // No stored key for this VIN is reported with the second flag true and a default
        // exception, as are the VIN-mismatch and temporary-key cases below.
        if (!DKTAHelper.getInstance().hasKey(vin)) {// 未存储钥匙的情况
            mCallback.onStatusResult(false, true, null, new QuaririaException());
            return;
        }

        // 如果VIN与缓存不一致，则直接返回失败
        if (!DKTAHelper.getInstance()
                .checkVin(vin, CacheManager.getInstance().getCachedVin())) {
            mCallback.onStatusResult(false, true, null, new QuaririaException());
            return;
        }

        // Key Type Check
        // 临时钥匙
        if (isTemporaryKey(vin)) {
            // Temporary keys (key style 3) are always turned away here, before any date check.
            mCallback.onStatusResult(false, true, null, new QuaririaException());
            return;
        }

        // 访客钥匙：无网络且没有离线可用次数时返回失败
        if (isGuestKey(vin)) {
            Context context = InitBusiness.getContext();
            // Falls back to AppContextCache when InitBusiness has no context, so the network check
            // below has a context to use.
            if (context == null) {
                AppContextCache.ensureInitialized();
                context = AppContextCache.getContext();
            }
            if (!NetTool.isNetOK(context)) {
                // Only an offline guest with no remaining offline uses fails, with code 4000;
                // online guests, or those with uses left, go on to the date check.
                if (OfflineUsageRecorder.forVin(vin).getRemainingCount() <= 0) {
                    mCallback
                            .onStatusResult(false, false, null, new QuaririaException(4000));
                    return;
                }
            }
        }

        // Date Check
        long startTime = DKTAHelper.getInstance().getKeyStartTime(vin);
        long endTime = DKTAHelper.getInstance().getKeyEndTime(vin);
        boolean isMasterKey = isMasterKey(vin);

        LogUtils.d("AESKeyManager", "检查钥匙有效期："
                + (isMasterKey ? "车主" : "非车主")
                + "_开始时间：" + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", startTime)
                + "_结束时间：" + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", endTime));

        long nowTime = System.currentTimeMillis();
        // 2721600000 ms is 31.5 days, so a master key starting on day 0 reaches its renewal point
        // on day 31.5 even if its end time is later.
        long updateTime = startTime + 2721600000L;
        LogUtils.d("AESKeyManager",
                "开始自动更新的时间点为：" + DKDate
                        .formatTime("yyyy-MM-dd HH:mm:ss", updateTime)
                        + "是否到达自动更新时间点："
                        + (nowTime > updateTime));
        if (isMasterKey) {
            // Expiry uses a strict > against endTime, while renewal triggers at >= updateTime; for
            // example, now on day 32 with end on day 60 enters this branch through the renewal
            // point.
            if ((nowTime > endTime) || (nowTime >= updateTime)) {
                // 有网络的情况下
                if (NetTool.isNetOK(InitBusiness.getContext())) {
                    // With network the first flag is false and the second true with code 0, asking
                    // the caller to renew rather than use the key.
                    mCallback.onStatusResult(false, true, null, new QuaririaException(0));
                    return;
                } else {
                    // Offline but before endTime, the key stays usable (first flag true), still
                    // carrying code 0 to mark it as due for renewal.
                    if (nowTime < endTime) {
                        mCallback.onStatusResult(true, false, null,
                                new QuaririaException(0));
                        return;
                    }
                    // Offline and past endTime, the key is neither usable nor renewable now.
                    mCallback.onStatusResult(false, false, null, new QuaririaException());
                    return;

                }

            }
        } else {
            if (nowTime > endTime) {
                LogUtils.i(this, "shared key expired");
                // An expired shared key is deleted from storage before code 2002 is reported, so
                // the next check fails at the has-key step.
                DKTAHelper.getInstance()
                        .deleteDigitalKey(InitBusiness.getContext(),
                                mQuaririaProperty.getVin(), CacheManager.getInstance().getKeyDeleteListener());
                mCallback
                        .onStatusResult(false, false, null, new QuaririaException(2002));
                return;
            }

            // A shared key whose start time is still in the future is reported with 2012 but kept.
            if (nowTime < startTime) {
                mCallback
                        .onStatusResult(false, false, null, new QuaririaException(2012));
                return;
            }
        }

        // Reached by master keys not yet due for renewal and by shared keys inside their time
        // window.
        mCallback.onStatusResult(true, false, null, new QuaririaException());
    }

    /**
     * Key style 1 counts as the master key; this is also what KeyRedownloadListener uses to skip
     * the offline record.
     */
    static boolean isMasterKey(String vin) {
        return (DKTAHelper.getInstance().getKeyStyle2(vin) == 1);
    }

    /**
     * Styles 2 and 4 are both treated as guest keys for the offline-count check.
     */
    private static boolean isGuestKey(String vin) {
        return ((DKTAHelper.getInstance().getKeyStyle2(vin) == 2)
                || (DKTAHelper.getInstance().getKeyStyle2(vin) == 4));
    }

    private static boolean isTemporaryKey(String vin) {
        return (DKTAHelper.getInstance().getKeyStyle2(vin) == 3);
    }

    /**
     * Downloads the vehicle's key again and stores it; KeyRedownloadListener reports through
     * onReloadResult.
     */
    final void reloadKey(QuaririaVehicleProperty property, KeyStatusBean keyStatus, KeyCallback callback) {
        String vin = property.getVin();
        // With no status bean, the reload request is sent with an empty key id.
        String keyId = keyStatus == null ? "" : keyStatus.getKeyId();
        RequestCenter.requestKeyReload(new KeyReloadRequest(vin, keyId,
                DKTAHelper.getInstance().getSdkChannel(), DKTAHelper.getInstance().getSdkPlatform(),
                DKTAHelper.getInstance().getSeVersion()), new KeyRedownloadListener(this, callback, vin));
    }
}
