/*
 * Stand-in for the Xiaomi wallet's car key API (Mi Wallet). It runs in the process and keeps the
 * tokens, cards and keys it is given in memory, one card per keyCardType/productId/spId. Answers
 * are JSON {"code","message","data","aid","keyItemCount"}; codes 0 success, 1001 key exists,
 * 1002 no card or key, 1003 no token, 1004 bad request.
 */
package com.xiaomi.wallet.carkey;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MiCarKeyWallet {

    private static MiCarKeyWallet instance;

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> cards = new HashMap<>();

    private MiCarKeyWallet() {
    }

    public static synchronized MiCarKeyWallet getInstance(Context context) {
        if (instance == null) {
            instance = new MiCarKeyWallet();
        }
        return instance;
    }

    private static String cardKey(Map<String, String> p) {
        return p.get("keyCardType") + "/" + p.get("productId") + "/" + p.get("spId");
    }

    private static String answer(int code, String message, JSONObject card, String data) {
        try {
            JSONObject answer = new JSONObject().put("code", code).put("message", message);
            if (data != null) {
                answer.put("data", data);
            }
            if (card != null) {
                answer.put("aid", card.optString("aid"));
                answer.put("keyItemCount", card.optBoolean("keySetUp") ? 1 : 0);
            }
            return answer.toString();
        } catch (JSONException e) {
            return "{\"code\":1004}";
        }
    }

    public synchronized String requestToken(Map<String, String> p) {
        return loadToken(p);
    }

    public synchronized String loadToken(Map<String, String> p) {
        String token = p.get("token");
        if (token == null || token.isEmpty()) {
            return answer(1004, "token missing", null, null);
        }
        tokens.put(cardKey(p), token);
        return answer(0, "success", null, null);
    }

    public synchronized String issueKey(Map<String, String> p) {
        String key = cardKey(p);
        if (!tokens.containsKey(key)) {
            return answer(1003, "no token", null, null);
        }
        if (cards.containsKey(key)) {
            return answer(1001, "card exists", cards.get(key), null);
        }
        JSONObject card = new JSONObject();
        try {
            card.put("aid", "A000000" + UUID.randomUUID().toString().replace("-", "").substring(0, 9).toUpperCase());
            card.put("keySetUp", false);
        } catch (JSONException e) {
            return answer(1004, e.getMessage(), null, null);
        }
        cards.put(key, card);
        return answer(0, "success", card, null);
    }

    public synchronized String setupKey(Map<String, String> p) {
        JSONObject card = cards.get(cardKey(p));
        if (card == null || !card.optString("aid").equals(p.get("aid"))) {
            return answer(1002, "no such card", null, null);
        }
        if (!String.valueOf(p.get("token")).equals(tokens.get(cardKey(p)))) {
            return answer(1003, "token mismatch", card, null);
        }
        try {
            card.put("keySetUp", true);
        } catch (JSONException e) {
            return answer(1004, e.getMessage(), card, null);
        }
        return answer(0, "success", card, null);
    }

    public synchronized String queryKey(Map<String, String> p) {
        JSONObject card = cards.get(cardKey(p));
        if (card == null || !card.optBoolean("keySetUp")) {
            return answer(1002, "no key", card, null);
        }
        return answer(0, "success", card, null);
    }

    public synchronized String queryCardData(Map<String, String> p) {
        JSONObject card = cards.get(cardKey(p));
        if (card == null) {
            return answer(1002, "no such card", null, null);
        }
        return answer(0, "success", card, card.toString());
    }

    public synchronized String queryCardInfo(Map<String, String> p) {
        JSONObject card = cards.get(cardKey(p));
        if (card == null) {
            return answer(1002, "no such card", null, null);
        }
        return answer(0, "success", card, null);
    }
}
