/*
 * Blocking gateway from the pass business classes to the Huawei wallet's pass service, with one
 * method per wallet call. Each method looks up the service again through the application context
 * held by AppContextHolder, forwards its arguments unchanged and returns the wallet's response as
 * it is. If the service throws a RuntimeException, the method logs it under the tag
 * "WalletRepository" and returns null, so callers must treat null as "no answer". Checked
 * exceptions are not caught here. The class holds no state beyond its single eager instance, so
 * calls need no particular order.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository;

import com.huawei.wallet.hmspass.service.HwWalletPassService;
import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * The Huawei wallet's pass service as the pass business classes use it. Every call blocks and
 * returns null when the wallet could not answer (the callers report that as 997).
 */
public final class WalletRepository {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final WalletRepository INSTANCE = new WalletRepository();

    private WalletRepository() {
    }

    public static WalletRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than stored, so each request uses whatever instance
     * HwWalletPassService.getInstance returns for the current application context.
     */
    private HwWalletPassService service() {
        return HwWalletPassService.getInstance(AppContextHolder.getContext());
    }

    /**
     * Every method below follows this pattern: forward the call and return the response, or log
     * and return null when the service throws.
     */
    public WalletPassApiResponse getAddPassInfo(String appId, String userId) {
        try {
            return service().getAddPassInfo(appId, userId);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    /**
     * requestJson is passed through untouched; the callers build its content.
     */
    public WalletPassApiResponse getApplet(String requestJson) {
        try {
            return service().getApplet(requestJson);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    public WalletPassApiResponse personalize(String requestJson) {
        try {
            return service().personalize(requestJson);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    public WalletPassApiResponse addPass(String cardId, String appId, String deviceId) {
        try {
            return service().addPass(cardId, appId, deviceId);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    public WalletPassApiResponse getPassStatus(String passId, String deviceId) {
        try {
            return service().getPassStatus(passId, deviceId);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    public WalletPassApiResponse getPassDetail(String passId) {
        try {
            return service().getPassDetail(passId);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    public WalletPassApiResponse getPassInfo(String passId) {
        try {
            return service().getPassInfo(passId);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    public WalletPassApiResponse getPassRefresh(String passId) {
        try {
            return service().getPassRefresh(passId);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }

    public WalletPassApiResponse getPassDeviceId(String passId) {
        try {
            return service().getPassDeviceId(passId);
        } catch (RuntimeException e) {
            LogUtils.e("WalletRepository", e.toString());
            return null;
        }
    }
}
