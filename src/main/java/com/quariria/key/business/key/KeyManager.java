/*
 * Static operations for a vehicle's key, keyed by VIN: a blocking status query, temporary-key
 * download, key cancellation, activation and reload, plus local checks on the stored key's style
 * and certificates. Network calls go through RequestCenter and report back on one KeyCallback
 * method, with a QuaririaException carrying the error code. Local checks read state through
 * DKTAHelper and CertStore. Activation, readiness, ownership and reload each pick one of two paths
 * by DigitalKeyChecker.isDigitalKey. Instances built with the two-argument constructor hold a
 * parameter map and key type for NFC data signing.
 */
package com.quariria.key.business.key;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.KeyBusinessTag;
import com.quariria.key.business.VehicleMacFetcher;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.DigitalKeyChecker;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.ActRequest;
import com.quariria.key.components.implementation.http.request.KeyCancelRequest;
import com.quariria.key.components.implementation.http.response.KeyCancelResponse;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.CryptoHelper;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.NfcDkSigner;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.pki.CertStore;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.encoders.Hex;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取钥匙相关的信息
 */
public final class KeyManager {
    /**
     * KeyStatusListener logs under the same literal tag string.
     */
    private static final String TAG = "DigitalKeyManager";
    /**
     * Parameters passed to the NFC signer; the two-argument constructor never leaves this null,
     * while the no-argument constructor does not set it.
     */
    private Map<String, String> params;
    private String keyType;

    public KeyManager() {
    }

    /**
     * 查询钥匙状态
     *
     * @param vin 车架号
     * @return 结果
     */
    public static KeyStatusBean queryKeyStatus(final String vin) {
        // A fresh lock and one-element array per call, shared with KeyStatusTask and
        // KeyStatusListener; the listener writes the bean into slot 0 and then notifies on this
        // lock.
        final Object lock = new Object();
        KeyStatusBean[] bean = new KeyStatusBean[1];
        synchronized (lock) {
            // Started under the lock, so the worker's notify cannot come before this wait.
            new Thread(new KeyStatusTask(vin, bean, lock)).start();
            try {
                // Blocks the caller until the listener notifies; the result is null when the
                // request fails or the JSON cannot be parsed, and an interrupted wait returns
                // whatever slot 0 holds at that moment.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return bean[0];
    }


    /**
     * Style 1 from getKeyStyle2; hasValidKey uses this test, and hasOwnerKey applies the same
     * comparison for non-digital keys.
     */
    private static boolean isStyleOneKey(String vin) {
        return DKTAHelper.getInstance().getKeyStyle2(vin) == 1;
    }

    /**
     * 下载临时钥匙
     *
     * @param vin         车架号
     * @param telephone   手机号
     * @param sdkCallBack 回调
     */
    public static void downloadTempKey(final String vin, String telephone,
                                       final KeyCallback sdkCallBack) {
        // Channel, platform and SE version from DKTAHelper go into the activation request together
        // with the VIN and phone number.
        String sdkChannel = DKTAHelper.getInstance().getSdkChannel();
        String sdkPlatform = DKTAHelper.getInstance().getSdkPlatform();
        String seVersion = DKTAHelper.getInstance().getSeVersion();
        RequestCenter.requestActivate(new ActRequest(vin, telephone, sdkChannel,
                sdkPlatform, seVersion), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String clearJson = ((SimpleResponse) responseObj).getClearJson();
                LogUtils.v(TAG, clearJson);
                // An empty or null clear JSON is reported as DATA_ERROR without touching the key
                // store.
                if (TextUtils.isEmpty(clearJson)) {
                    LogUtils.d(TAG, "下载临时钥匙失败：data is null");
                    sdkCallBack.onActivateResult(false, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                } else {
                    ApiResult result = null;
                    try {
                        // The three hex fields are decoded and handed to storeKey; a malformed hex
                        // string, a missing field or unparsable JSON throws into the catch below.
                        DigitalKeyBean digitalKeyBean = new Gson().fromJson(
                                clearJson, DigitalKeyBean.class);
                        result = DKTAHelper.getInstance().storeKey(vin,
                                Hex.decode(digitalKeyBean.getVckInfo()),
                                Hex.decode(digitalKeyBean.getEncKey()),
                                Hex.decode(digitalKeyBean.getDf()));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "下载临时钥匙失败 " + e.toString());
                        sdkCallBack.onActivateResult(false, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                        // Returning here makes the callback fire once; without it result would
                        // still be null and the branch below would send a second failure with
                        // UNKNOWN_ERROR.
                        return;
                    }
                    // Only a non-null, successful ApiResult counts as activation; a null result
                    // gives an empty detail, so the message is just 下载钥匙失败 and a space.
                    if (result != null && result.isSuccess()) {
                        LogUtils.d(TAG, "保存临时钥匙成功");
                        sdkCallBack.onActivateResult(true, new QuaririaException(QuaririaErrorCode.SUCCESS));
                    } else {
                        String detail = (result == null) ? "" : result.toString();
                        LogUtils.d(TAG, "保存临时钥匙失败 " + detail);
                        sdkCallBack.onActivateResult(false, new QuaririaException(QuaririaErrorCode.UNKNOWN_ERROR,
                                "下载钥匙失败 " + detail));
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                int errorCode = failureEvent.getErrorCode();
                String errorMsg = failureEvent.getErrorMessage();
                LogUtils.d(TAG, "下载临时钥匙失败,错误码:" + errorCode + ",错误消息:" + errorMsg);
                // The HTTP layer's own error code and message are forwarded unchanged rather than
                // a QuaririaErrorCode constant.
                sdkCallBack.onActivateResult(false, new QuaririaException(errorCode, errorMsg));
            }
        });
    }

    /**
     * 注销钥匙
     *
     * @param vin         车架号
     * @param sdkCallBack 回调
     */
    public static void cancelKey(final String vin, final KeyCallback sdkCallBack) {
        // Checks run in order: an empty VIN is rejected before SDK readiness is looked at, and
        // neither failure sends a request.
        if (StringUtils.isEmpty(vin)) {
            sdkCallBack.onCancelResult(false, new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER,
                    "invalid input \"vin\""));
            return;
        }
        if (!InitBusiness.isSdkReady()) {
            sdkCallBack.onCancelResult(false, new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }

        KeyCancelRequest request = new KeyCancelRequest(vin);
        RequestCenter.requestKeyCancel(request, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                KeyCancelResponse usercenter = (KeyCancelResponse) responseObj;
                KeyCancelResponse.DataBean dataBean = usercenter.getData();
                // Event 001002001 is reported with state 1 on every HTTP success, before the body
                // is checked, so a later DATA_ERROR is still reported as state 1; the failure path
                // reports state 0 with the error code.
                AnalyticsReporter.getInstance().report("001002001",
                        new AnalyticsValue().put("vehicle_id",
                                vin).put("state", "1"));
                if (dataBean == null) {
                    sdkCallBack.onCancelResult(false, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                    return;
                }
                String resData = dataBean.getResData();
                // resData is decrypted by CryptoHelper and the plain JSON parsed into ResDataBean;
                // Gson returns null for empty JSON, which is reported as DATA_ERROR.
                String decryptData = CryptoHelper.getInstance().decrypt(resData);
                KeyCancelResponse.DataBean.ResDataBean data = new Gson().fromJson(decryptData,
                        KeyCancelResponse.DataBean.ResDataBean.class);
                if (data == null) {
                    sdkCallBack.onCancelResult(false, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                    return;
                }
                // Only status 1 is a successful cancellation; any other value, such as 0 or 2,
                // ends as DATA_ERROR.
                if (data.getStatus() == 1) {
                    // The two certificate calls' results are only logged: a failure of either
                    // still leads to the success callback, and both are skipped when there is no
                    // DKTAHelper instance.
                    if (DKTAHelper.getInstance() != null) {
                        ApiResult result = DKTAHelper.getInstance().queryCertificate(vin);
                        if (result != null && result.isSuccess()) {
                            LogUtils.d(KeyBusinessTag.class, "delete device certificate success");
                        } else {
                            LogUtils.e(KeyBusinessTag.class, "delete device certificate failed");
                        }
                        result = DKTAHelper.getInstance().getCertificateByVin(vin);
                        if (result != null && result.isSuccess()) {
                            LogUtils.d(KeyBusinessTag.class, "delete vehicle certificate success");
                        } else {
                            LogUtils.e(KeyBusinessTag.class, "delete vehicle certificate failed");
                        }
                    }
                    sdkCallBack.onCancelResult(true, new QuaririaException(QuaririaErrorCode.SUCCESS));
                } else {
                    sdkCallBack.onCancelResult(false, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                }
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                int errorCode = failureEvent.getErrorCode();
                String errorMsg = failureEvent.getErrorMessage();
                LogUtils.d(TAG, "注销钥匙失败,错误码:" + errorCode + ",错误消息:" + errorMsg);
                AnalyticsReporter.getInstance().report("001002001",
                        new AnalyticsValue().put("vehicle_id",
                                vin).put("state", "0").put(
                                "error_code", String.valueOf(errorCode)));
                sdkCallBack.onCancelResult(false, new QuaririaException(
                        failureEvent.getErrorCode(), failureEvent.getErrorMessage()));
            }
        });
    }

    /**
     * 获取钥匙错误码
     *
     * @param keyStatusBean 钥匙状态
     * @return 错误码
     */
    public static int toErrorCode(KeyStatusBean keyStatusBean) {
        // Maps server status to an error code: 1 and 2 give 0, 3 gives 2001, 4 gives 2002, 6 gives
        // 2011, 0 gives 2017; any other status, for example 5, falls through and also returns 0.
        // keyStatusBean must not be null.
        int status = keyStatusBean.getStatus();
        int result = 0;
        if (status == 1 || status == 2) {
            return result;
        }

        if (status == 3) {
            result = 2001;
        } else if (status == 6) {
            result = 2011;
        } else if (status == 0) {
            result = 2017;
        } else if (status == 4) {
            result = 2002;
        }
        return result;
    }


    /**
     * Digital keys go to KeyValidator, others to KeyValidityChecker; both receive null as the
     * second argument and report through callback.
     */
    public static void activateKey(QuaririaVehicleProperty vehicleProperty, KeyCallback callback){
        if (DigitalKeyChecker.isDigitalKey(vehicleProperty)){
            new KeyValidator().checkKeyStatus(vehicleProperty,null,callback);
        }else{
            new KeyValidityChecker().checkKeyStatus(vehicleProperty,null,callback);
        }
    }
    /**
     * 是否激活
     *
     * @param vin 车架号
     * @return 激活返回true，未激活返回false
     */
    public static boolean hasValidKey(String vin) {
        // True when the stored key has style 1, or when isValidVin holds for the VIN even with no
        // stored key; for example a stored style-3 key with a VIN that isValidVin rejects gives
        // false.
        boolean hasKey = DKTAHelper.getInstance().hasKey(vin);
        boolean styleOne = hasKey && isStyleOneKey(vin);
        boolean validVin = DKTAHelper.getInstance().isValidVin(vin);
        return styleOne || validVin;
    }


    public static boolean isKeyReady(QuaririaVehicleProperty vehicleProperty) {
        // Digital keys are ready only when CertStore has a valid certificate and a type-5 entry
        // for the VIN; other keys need a stored key of style 3.
        if (DigitalKeyChecker.isDigitalKey(vehicleProperty)) {
            return CertStore.isValidCert(vehicleProperty.getVin()) && CertStore.existsType5(vehicleProperty.getVin());
        }
        String vin = vehicleProperty.getVin();
        boolean hasKey = DKTAHelper.getInstance().hasKey(vin);
        if (!hasKey) {
            return false;
        }
        return isStyleThreeKey(vin);
    }

    public static boolean isKeyDisabled(String vin) {
        // Styles 2 and 4 count as disabled; the style is read from DKTAHelper up to twice.
        return (DKTAHelper.getInstance().getKeyStyle2(vin) == 2)
                || DKTAHelper.getInstance().getKeyStyle2(vin) == 4;
    }

    private static boolean isStyleThreeKey(String vin) {
        return DKTAHelper.getInstance().getKeyStyle2(vin) == 3;
    }


    /**
     * 判断是否有OwnerKey
     *
     * @param vehicleProperty 车辆信息
     * @return 当前钥匙是否是ownerKey
     */
    public static boolean hasOwnerKey(QuaririaVehicleProperty vehicleProperty) {
        // Digital keys: an empty VIN or no cached certificate gives false, and a certificate whose
        // subject contains CN=DIGK.FRND is not an owner key, while any other cached certificate
        // is. Other keys: owner only for style 1.
        if (DigitalKeyChecker.isDigitalKey(vehicleProperty)) {
            if (StringUtils.isEmpty(vehicleProperty.getVin())) {
                return false;
            }
            CertInfo certInfo = DKTAHelper.getInstance().getCachedKeyInfo(vehicleProperty.getVin());
            if(certInfo == null){
                return false;
            }else if(certInfo.subject.contains("CN=DIGK.FRND")){
                return false;
            }else{
                return true;
            }
        } else {
            String vin = vehicleProperty.getVin();
            return DKTAHelper.getInstance().getKeyStyle2(vin) == 1;
        }
    }

    /**
     * KeyID和车端是否匹配
     *
     * @param vin   车架号
     * @param keyId key ID
     * @return 匹配结果
     */
    public static boolean checkKeyMatch(String vin, String keyId) {
        String keyIdInVehicle = DKTAHelper.getInstance().getKeyIdFromVehicle(vin);
        // The comparison ignores case, so abc1 matches ABC1; keyId must not be null, while a null
        // id from the vehicle just gives false.
        if (keyId.equalsIgnoreCase(keyIdInVehicle)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 重新下载钥匙
     * 1.通过Vin获取车辆信息
     * 2.成功后重新下载钥匙
     *
     * @param vehicleProperty 车辆信息
     * @param statusBean      钥匙状态
     * @param sdkCallBack     回调
     */
    public static void reloadKey(final QuaririaVehicleProperty vehicleProperty,
                                 final KeyStatusBean statusBean, final KeyCallback sdkCallBack) {
        LogUtils.d(TAG, "通过Vin获取车辆信息-------");
        // The MAC fetch runs first and the reload is dispatched only on its success; a fetch error
        // goes straight to onReloadResult(false, error).
        VehicleMacFetcher.fetchMacByVin(vehicleProperty.getVin(), new QuaririaCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "重新下载钥匙-------");
                if (DigitalKeyChecker.isDigitalKey(vehicleProperty)) {
                    new KeyValidator().reloadKey(vehicleProperty, statusBean, sdkCallBack);
                } else {
                    new KeyValidityChecker().reloadKey(vehicleProperty, statusBean, sdkCallBack);
                }
            }

            @Override
            public void onError(QuaririaException error) {
                sdkCallBack.onReloadResult(false, error);
            }
        });
    }

    /**
     * A null map becomes an empty HashMap so signData always has a map; a non-null map is kept by
     * reference, not copied.
     */
    public KeyManager(Map<String, String> data, String name) {
        params = (data == null) ? new HashMap<String, String>() : data;
        keyType = name;
    }

    /**
     * 对数据进行签名
     *
     * @return 签名结果
     */
    public Response<SignDataBean> signData() {
        // Signs params for keyType through the NFC signer, then turns the raw response into a
        // Response.
        DkNfcResponse response = NfcDkSigner.getInstance().sign(params, keyType);
        return parseSignResponse(response);
    }

    /**
     * Every failure maps to code 20000: a failed NFC response, empty clear JSON, JSON that Gson
     * cannot parse, or a bean with empty signData. Only a full success keeps the response's own
     * code, with message success.
     */
    private static Response<SignDataBean> parseSignResponse(DkNfcResponse response) {
        if (!response.isSuccess()) {
            return new Response<>(20000);
        }

        SimpleResponse serverResult = response.getServerResult();
        String json = serverResult.getClearJson();
        if (TextUtils.isEmpty(json)) {
            return new Response<>(20000);
        }

        SignDataBean bean;
        try {
            bean = new Gson().fromJson(json, SignDataBean.class);
        } catch (Exception e) {
            return new Response<>(20000);
        }

        if (bean == null || TextUtils.isEmpty(bean.getSignData())) {
            return new Response<>(20000);
        }

        return new Response<>(response.getCode(), "success", bean);
    }
}
