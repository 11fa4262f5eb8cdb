/*
 * Stand-in for the Huawei wallet's pass service (Wallet Kit), which the real app reaches in the
 * Huawei Wallet app. This one runs in the process and keeps the applets and passes it is given in
 * memory, on one device with a random id. Codes: "0" success, "1001" no such pass, "1002" pass not
 * personalized, "1003" wrong device, "1004" bad request.
 */
package com.huawei.wallet.hmspass.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers wallet pass calls from two in-memory maps: getApplet records an applet id per appId,
 * personalize builds a pass keyed "appId.cardId" that takes that applet id as its aid when it was
 * recorded first, and addPass then marks the pass ACTIVE, but only when given this instance's
 * device id. All of it lives in this process, with one random device id made per process, so in
 * this stub nothing survives a restart, unlike the Huawei Wallet, which keeps passes outside the
 * calling app.
 */
public final class HwWalletPassService {

    private static HwWalletPassService instance;

    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> applets = new LinkedHashMap<>();
    private final Map<String, JSONObject> passes = new LinkedHashMap<>();

    private HwWalletPassService() {
    }

    public static synchronized HwWalletPassService getInstance(Context context) {
        if (instance == null) {
            instance = new HwWalletPassService();
        }
        return instance;
    }

    private static WalletPassApiResponse answer(String code, String res) {
        return new WalletPassApiResponse(code, res);
    }

    private static String passId(String appId, String cardId) {
        return appId + "." + cardId;
    }

    public synchronized WalletPassApiResponse getAddPassInfo(String appId, String userId) {
        if (appId == null || appId.isEmpty()) {
            return answer("1004", "appId missing");
        }
        return answer("0", "success");
    }

    public synchronized WalletPassApiResponse getApplet(String requestJson) {
        try {
            JSONObject request = new JSONObject(requestJson);
            String appId = request.optString("appId");
            String appletId = request.optString("appletId");
            if (appletId.isEmpty()) {
                return answer("1004", "appletId missing");
            }
            applets.put(appId, appletId);
            WalletPassApiResponse response = answer("0", "success");
            response.setResponseStr(new JSONObject().put("appId", appId).put("appletId", appletId)
                    .put("aid", appletId).put("installed", true).toString());
            return response;
        } catch (JSONException e) {
            return answer("1004", e.getMessage());
        }
    }

    public synchronized WalletPassApiResponse personalize(String requestJson) {
        try {
            JSONObject request = new JSONObject(requestJson);
            String cardId = request.optString("cardId");
            String appId = request.optString("appId");
            if (cardId.isEmpty() || appId.isEmpty()) {
                return answer("1004", "cardId or appId missing");
            }
            String id = passId(appId, cardId);
            JSONObject pass = new JSONObject().put("passId", id).put("cardId", cardId).put("appId", appId)
                    .put("userId", request.optString("userId")).put("deviceId", deviceId)
                    .put("aid", applets.containsKey(appId) ? applets.get(appId) : "")
                    .put("status", "PERSONALIZED").put("updateTime", System.currentTimeMillis());
            passes.put(id, pass);
            WalletPassApiResponse response = answer("0", "success");
            response.setResponseStr(new JSONObject().put("passId", id).put("cardId", cardId)
                    .put("deviceId", deviceId).put("aid", pass.optString("aid")).toString());
            return response;
        } catch (JSONException e) {
            return answer("1004", e.getMessage());
        }
    }

    public synchronized WalletPassApiResponse addPass(String cardId, String appId, String deviceId) {
        JSONObject pass = passes.get(passId(appId, cardId));
        if (pass == null) {
            return answer("1002", "pass not personalized");
        }
        if (!this.deviceId.equals(deviceId)) {
            return answer("1003", "wrong device");
        }
        try {
            pass.put("status", "ACTIVE").put("updateTime", System.currentTimeMillis());
        } catch (JSONException e) {
            return answer("1004", e.getMessage());
        }
        return answer("0", "success");
    }

    public synchronized WalletPassApiResponse getPassStatus(String passId, String deviceId) {
        JSONObject pass = passes.get(passId);
        if (pass == null) {
            return answer("1001", "no such pass");
        }
        if (!this.deviceId.equals(deviceId)) {
            return answer("1003", "wrong device");
        }
        WalletPassApiResponse response = answer("0", "success");
        response.setPassStatus(new WalletPassStatus(passId, this.deviceId, pass.optString("status")));
        return response;
    }

    public synchronized WalletPassApiResponse getPassDetail(String passId) {
        return passText(passId);
    }

    public synchronized WalletPassApiResponse getPassInfo(String passId) {
        return passText(passId);
    }

    public synchronized WalletPassApiResponse getPassRefresh(String passId) {
        JSONObject pass = passes.get(passId);
        if (pass == null) {
            return answer("1001", "no such pass");
        }
        try {
            pass.put("updateTime", System.currentTimeMillis());
        } catch (JSONException e) {
            return answer("1004", e.getMessage());
        }
        return answer("0", "success");
    }

    public synchronized WalletPassApiResponse getPassDeviceId(String passId) {
        if (!passes.containsKey(passId)) {
            return answer("1001", "no such pass");
        }
        WalletPassApiResponse response = answer("0", "success");
        response.setPassDeviceId(deviceId);
        return response;
    }

    private WalletPassApiResponse passText(String passId) {
        JSONObject pass = passes.get(passId);
        if (pass == null) {
            return answer("1001", "no such pass");
        }
        WalletPassApiResponse response = answer("0", "success");
        response.setResponseStr(pass.toString());
        return response;
    }
}
