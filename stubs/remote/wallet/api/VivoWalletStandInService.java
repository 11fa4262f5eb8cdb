/*
 * Stand-in for the vivo wallet app's car key service (com.vivo.pay.base.openapi.service.
 * VivoOpenApiService). It keeps the cards it is given in memory, keyed by vin. Codes: 0 success,
 * 1001 card exists, 1002 no such card, 1004 bad request.
 */
package remote.wallet.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class VivoWalletStandInService extends Service {

    private static final Map<String, JSONObject> CARDS = new LinkedHashMap<>();
    private static final String CPLC = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    private final WalletService.Stub binder = new WalletService.Stub() {
        @Override
        public String queryCplc() {
            try {
                return answer(0, "success", new JSONObject().put("cplc", CPLC));
            } catch (JSONException e) {
                return answer(1004, e.getMessage(), null);
            }
        }

        @Override
        public String issueCardState(Map<String, String> request) {
            synchronized (CARDS) {
                String vin = request == null ? null : request.get("vin");
                if (vin == null || vin.isEmpty()) {
                    return answer(1004, "vin missing", null);
                }
                return CARDS.containsKey(vin) ? answer(1001, "card exists", null) : answer(0, "success", null);
            }
        }

        @Override
        public String issueCard(Map<String, String> request) {
            synchronized (CARDS) {
                String state = issueCardState(request);
                if (!state.contains("\"resultCode\":0")) {
                    return state;
                }
                try {
                    JSONObject card = new JSONObject(request);
                    card.put("cardNo", UUID.randomUUID().toString().replace("-", ""));
                    card.put("status", "ACTIVE");
                    CARDS.put(request.get("vin"), card);
                    return answer(0, "success", card.getString("cardNo"));
                } catch (JSONException e) {
                    return answer(1004, e.getMessage(), null);
                }
            }
        }

        @Override
        public String updateCardState(Map<String, String> request) {
            synchronized (CARDS) {
                String vin = request == null ? null : request.get("vin");
                return vin != null && CARDS.containsKey(vin) ? answer(0, "success", null) : answer(1002, "no such card", null);
            }
        }

        @Override
        public String updateCard(Map<String, String> request) {
            synchronized (CARDS) {
                String vin = request == null ? null : request.get("vin");
                JSONObject card = vin == null ? null : CARDS.get(vin);
                if (card == null) {
                    return answer(1002, "no such card", null);
                }
                try {
                    for (Map.Entry<String, String> entry : request.entrySet()) {
                        card.put(entry.getKey(), entry.getValue());
                    }
                } catch (JSONException e) {
                    return answer(1004, e.getMessage(), null);
                }
                return answer(0, "success", null);
            }
        }

        @Override
        public String queryCardInfo(Map<String, String> request) {
            synchronized (CARDS) {
                JSONArray list = new JSONArray();
                for (JSONObject card : CARDS.values()) {
                    list.put(card);
                }
                try {
                    return answer(0, "success", new JSONObject().put("carkeyList", list));
                } catch (JSONException e) {
                    return answer(1004, e.getMessage(), null);
                }
            }
        }

        @Override
        public String deleteCardState(Map<String, String> request) {
            return updateCardState(request);
        }

        @Override
        public String deleteCard(Map<String, String> request) {
            synchronized (CARDS) {
                String vin = request == null ? null : request.get("vin");
                if (vin == null || CARDS.remove(vin) == null) {
                    return answer(1002, "no such card", null);
                }
                return answer(0, "success", null);
            }
        }
    };

    private static String answer(int code, String msg, Object data) {
        try {
            JSONObject answer = new JSONObject().put("resultCode", code).put("resultMsg", msg);
            if (data != null) {
                answer.put("data", data);
            }
            return answer.toString();
        } catch (JSONException e) {
            return "{\"resultCode\":1004}";
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
