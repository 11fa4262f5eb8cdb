/*
 * Stand-in for the Oppo wallet's car key service. It runs in the process and keeps the keys it is
 * given, one per KEY_TOKEN: request "type" 1004 adds, 1007 asks whether one can be added, 1006
 * reads, 1008 deletes. Answers JSON {"code","message"}; codes 0 success, 1001 exists, 1002 no such
 * key, 1004 bad request.
 */
package com.oppo.wallet.carkey;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class OppoCarKeyWallet {

    private static OppoCarKeyWallet instance;

    private final Map<String, Map<String, String>> keys = new HashMap<>();

    private OppoCarKeyWallet() {
    }

    public static synchronized OppoCarKeyWallet getInstance(Context context) {
        if (instance == null) {
            instance = new OppoCarKeyWallet();
        }
        return instance;
    }

    private static String answer(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            return "{\"code\":1004}";
        }
    }

    public synchronized String execute(String walletPackage, Map<String, String> request) {
        String token = request == null ? null : request.get("KEY_TOKEN");
        if (token == null || token.isEmpty()) {
            return answer(1004, "KEY_TOKEN missing");
        }
        String type = request.get("type");
        if ("1004".equals(type)) {
            if (keys.containsKey(token)) {
                return answer(1001, "key exists");
            }
            keys.put(token, new HashMap<>(request));
            return answer(0, "success");
        }
        if ("1007".equals(type)) {
            return keys.containsKey(token) ? answer(1001, "key exists") : answer(0, "success");
        }
        if ("1006".equals(type)) {
            return keys.containsKey(token) ? answer(0, "success") : answer(1002, "no such key");
        }
        if ("1008".equals(type)) {
            return keys.remove(token) != null ? answer(0, "success") : answer(1002, "no such key");
        }
        return answer(1004, "unknown type " + type);
    }
}
