package com.quariria.key.components.implementation.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.ActAuthRequest;
import com.quariria.key.components.implementation.http.request.ActRequest;
import com.quariria.key.components.implementation.http.request.ActVerifyRequest;
import com.quariria.key.components.implementation.http.request.FreezeOrThawSharedKeyRequest;
import com.quariria.key.components.implementation.http.request.GetVehicleInfoRequest;
import com.quariria.key.components.implementation.http.request.KeyCancelRequest;
import com.quariria.key.components.implementation.http.request.KeyLoadRequest;
import com.quariria.key.components.implementation.http.request.KeyReloadRequest;
import com.quariria.key.components.implementation.http.request.KeyRevokeRequest;
import com.quariria.key.components.implementation.http.request.KeyStateRequest;
import com.quariria.key.components.implementation.http.request.OwnedKeyQueryRequest;
import com.quariria.key.components.implementation.http.request.RepAccountRequest;
import com.quariria.key.components.implementation.http.request.ShareKeyRequest;
import com.quariria.key.components.implementation.http.request.SharedKeyQueryRequest;
import com.quariria.key.components.implementation.http.request.StateCheckRequest;
import com.quariria.key.components.implementation.http.request.TokenRequest;
import com.quariria.key.components.implementation.http.response.KeyCancelResponse;
import com.quariria.key.components.implementation.http.response.KeySharedQuerryResponse;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's requests to its server. Every request is a POST of JSON to one endpoint, the base URL
 * and path given at init (QuaririaInitConfiguration), naming its operation:
 * <pre>
 * {"operation":10,"appId":"..","userId":"..","mobileNo":"..","deviceId":"..","reqData":{...}}
 * </pre>
 * with the headers Authorization (the authorization the token operation returned), appToken and
 * appId. The server answers {"code":0,"msg":"..","data":{"resData":"<result JSON text>"}}; a code
 * other than 0 is a failure with that code and message. Results reach the listener on the main
 * thread.
 */
public final class RequestCenter {

    /** The SDK token and authorization of this user and device (resData {"authorization","sdkToken"}). */
    public static final int OP_TOKEN = 10;
    /** Download an owned key (resData: DigitalKeyBean). */
    public static final int OP_KEY_LOAD = 20;
    /** Download a key shared to this user (resData: SharedKeyKpreResponseBean). */
    public static final int OP_SHARED_KPRE = 21;
    /** Keys this user owns (resData {"result":[VirtualkeyBean],"pageNo","pageSize","totalCount"}). */
    public static final int OP_OWNED_KEYS = 22;
    /** Keys this user shared to others (same resData as OP_OWNED_KEYS). */
    public static final int OP_SHARED_KEYS = 23;
    /** Freeze or thaw a shared key. */
    public static final int OP_FREEZE_OR_THAW = 24;
    /** Share a key to another mobile number. */
    public static final int OP_SHARE_KEY = 25;
    /** Revoke a shared key. */
    public static final int OP_REVOKE_KEY = 26;
    /** Cancel the user's key of a vehicle (resData {"status":1}). */
    public static final int OP_KEY_CANCEL = 27;
    /** State of the key of a vehicle (resData: KeyStatusBean). */
    public static final int OP_KEY_STATUS = 28;
    /** Keys the owner approved on a vehicle (resData: ApprovedKeyList). */
    public static final int OP_APPROVED_KEYS = 29;
    /** The temporary key used for activation (resData: DigitalKeyBean). */
    public static final int OP_TEMP_KEY = 30;
    /** Activation, server authenticates the vehicle's bind data (resData {"signature"}). */
    public static final int OP_ACT_AUTH = 31;
    /** Activation, server verifies the vehicle's signature and issues the key (resData: DigitalKeyBean). */
    public static final int OP_ACT_VERIFY = 32;
    /** Whether the vehicle is activated for this user (resData: KeyStatusBean). */
    public static final int OP_ACT_STATE = 33;
    /** Download the key of a vehicle again (resData: DigitalKeyBean). */
    public static final int OP_KEY_RELOAD = 34;
    /** A vehicle's information (resData: VehicleInfoBean). */
    public static final int OP_VEHICLE_INFO = 40;
    /** Move the user to a new mobile number (resData: StatusBean). */
    public static final int OP_REPLACE_MOBILE = 41;
    /** Root and OEM certificates of the given types (resData: [CertItemBean]). */
    public static final int OP_ROOT_OEM_CERTS = 60;
    /** SE root certificate for a CSR (resData: CertItemBean). */
    public static final int OP_SE_ROOT_CERT = 61;
    /** Vehicle and device certificates for an OEM CSR and a device CSR (resData: [CertItemBean]). */
    public static final int OP_VEHICLE_DEVICE_CERTS_DV = 62;
    /** Vehicle and device certificates for a device CSR (resData: [CertItemBean]). */
    public static final int OP_VEHICLE_DEVICE_CERTS = 64;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private RequestCenter() {
    }

    /**
     * Token request; on success the returned authorization and SDK token are stored before the
     * listener hears of it.
     */
    public static void requestTokenData(TokenRequest request, final DisposeDataListener listener) {
        post(OP_TOKEN, request, SimpleResponse.class, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String json = ((SimpleResponse) responseObj).getClearJson();
                JsonObject token = null;
                try {
                    token = GSON.fromJson(json, JsonObject.class);
                } catch (Exception e) {
                    LogUtils.e(RequestCenter.class, e);
                }
                if (token == null || !token.has("authorization")) {
                    listener.onFailure(new OkHttpException(OkHttpException.DATA_ERROR, "token data error"));
                    return;
                }
                CacheManager cache = CacheManager.getInstance().load(AppContextCache.getAppContext());
                cache.setAuthorization(stringOf(token.get("authorization")));
                cache.setSdkToken(stringOf(token.get("sdkToken")));
                cache.onSave(AppContextCache.getAppContext());
                listener.onSuccess(responseObj);
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                listener.onFailure(failureEvent);
            }
        });
    }

    public static void requestKeyLoad(KeyLoadRequest request, DisposeDataListener listener) {
        post(OP_KEY_LOAD, request, SimpleResponse.class, listener);
    }

    public static void downloadSharedKpre(String keyId, DisposeDataListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("keyId", keyId);
        post(OP_SHARED_KPRE, data, SimpleResponse.class, listener);
    }

    public static void requestOwnedSecureKeys(OwnedKeyQueryRequest request, DisposeDataListener listener) {
        post(OP_OWNED_KEYS, request, KeySharedQuerryResponse.class, listener);
    }

    public static void requestSharedKeyList(SharedKeyQueryRequest request, DisposeDataListener listener) {
        post(OP_SHARED_KEYS, request, KeySharedQuerryResponse.class, listener);
    }

    public static void freezeOrThawSharedKey(FreezeOrThawSharedKeyRequest request, DisposeDataListener listener) {
        post(OP_FREEZE_OR_THAW, request, SimpleResponse.class, listener);
    }

    public static void shareKey(ShareKeyRequest request, DisposeDataListener listener) {
        post(OP_SHARE_KEY, request, SimpleResponse.class, listener);
    }

    public static void revokeSharedKey(KeyRevokeRequest request, DisposeDataListener listener) {
        post(OP_REVOKE_KEY, request, SimpleResponse.class, listener);
    }

    public static void requestKeyCancel(KeyCancelRequest request, DisposeDataListener listener) {
        post(OP_KEY_CANCEL, request, KeyCancelResponse.class, listener);
    }

    public static void requestKeyStatus(KeyStateRequest request, DisposeDataListener listener) {
        post(OP_KEY_STATUS, request, SimpleResponse.class, listener);
    }

    public static void getApprovedKeyList(String vin, DisposeDataListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("vin", vin);
        post(OP_APPROVED_KEYS, data, SimpleResponse.class, listener);
    }

    public static void requestActivate(ActRequest request, DisposeDataListener listener) {
        post(OP_TEMP_KEY, request, SimpleResponse.class, listener);
    }

    public static void requestActAuth(ActAuthRequest request, DisposeDataListener listener) {
        post(OP_ACT_AUTH, request, SimpleResponse.class, listener);
    }

    public static void requestActVerify(ActVerifyRequest request, DisposeDataListener listener) {
        post(OP_ACT_VERIFY, request, SimpleResponse.class, listener);
    }

    public static void requestActState(StateCheckRequest request, DisposeDataListener listener) {
        post(OP_ACT_STATE, request, SimpleResponse.class, listener);
    }

    public static void requestKeyReload(KeyReloadRequest request, DisposeDataListener listener) {
        post(OP_KEY_RELOAD, request, SimpleResponse.class, listener);
    }

    public static void getVehicleInfoByVin(GetVehicleInfoRequest request, DisposeDataListener listener) {
        post(OP_VEHICLE_INFO, request, SimpleResponse.class, listener);
    }

    public static void replaceMobileNo(RepAccountRequest request, DisposeDataListener listener) {
        post(OP_REPLACE_MOBILE, request, SimpleResponse.class, listener);
    }

    public static void downloadRootOEMCertificate(List<Integer> certTypes, DisposeDataListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("certTypes", certTypes);
        post(OP_ROOT_OEM_CERTS, data, SimpleResponse.class, listener);
    }

    public static void downloadSeRootCertWithCSR(String csr, DisposeDataListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("csr", csr);
        post(OP_SE_ROOT_CERT, data, SimpleResponse.class, listener);
    }

    public static void downloadVehicleAndDeviceCertsWithDVCSR(String vin, String oemCsr, String deviceCsr,
                                                             DisposeDataListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("vin", vin);
        data.put("oemCsr", oemCsr);
        data.put("deviceCsr", deviceCsr);
        post(OP_VEHICLE_DEVICE_CERTS_DV, data, SimpleResponse.class, listener);
    }

    public static void downloadVehicleAndDeviceCertsWithDeviceCSR(String vin, String deviceCsr,
                                                                 DisposeDataListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("vin", vin);
        data.put("deviceCsr", deviceCsr);
        post(OP_VEHICLE_DEVICE_CERTS, data, SimpleResponse.class, listener);
    }

    /** Cloud NFC key: whether one can be added (reqData: the caller's map; resData {}). */
    public static final int OP_NFC_CLOUD_CAN_ADD = 71;
    /** Cloud NFC key: add (resData: NfcKeyInfo). */
    public static final int OP_NFC_CLOUD_ADD = 72;
    /** Cloud NFC key: delete (resData {}). */
    public static final int OP_NFC_CLOUD_DELETE = 73;
    /** Cloud NFC key: its information (resData: NfcKeyInfo). */
    public static final int OP_NFC_CLOUD_INFO = 74;

    /** One of the OP_NFC_CLOUD_* operations with the caller's parameter map. */
    public static void requestCloudNfc(int operation, Map<String, String> params, DisposeDataListener listener) {
        post(operation, params, SimpleResponse.class, listener);
    }

    /**
     * The endpoint: the base URL given at init followed by the server path.
     */
    static String endpoint() {
        String baseUrl = AppContextCache.getInstance().getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = CacheManager.getInstance().load(AppContextCache.getAppContext()).getBaseUrl();
        }
        String path = SDKConfigManager.getSdkServerPath();
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return baseUrl;
        }
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        if (!baseUrl.endsWith("/") && !path.startsWith("/")) {
            return baseUrl + "/" + path;
        }
        return baseUrl + path;
    }

    /** Operation 50: the server signs NFC key data (resData: {"signData"}). */
    public static final int OP_NFC_SIGN = 50;

    /**
     * Sends an operation and waits for its answer, for callers that need the result on their own
     * (non-main) thread.
     */
    public static SimpleResponse execute(int operation, Object reqData) throws IOException {
        String url = endpoint();
        if (url == null) {
            throw new IOException("no server url");
        }
        try (Response response = CLIENT.newCall(buildRequest(url, operation, reqData)).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonObject json = GSON.fromJson(text, JsonObject.class);
            if (json != null) {
                readResDataAsText(json);
            }
            SimpleResponse answer = json == null ? null : GSON.fromJson(json, SimpleResponse.class);
            if (answer == null) {
                throw new IOException("response data error");
            }
            return answer;
        } catch (RuntimeException e) {
            throw new IOException(e.toString());
        }
    }

    private static Request buildRequest(String url, int operation, Object reqData) {
        CacheManager cache = CacheManager.getInstance().load(AppContextCache.getAppContext());
        JsonObject body = new JsonObject();
        body.addProperty("operation", operation);
        body.addProperty("appId", cache.getAppId());
        body.addProperty("userId", cache.getUserId());
        body.addProperty("mobileNo", cache.getMobile());
        body.addProperty("deviceId", cache.getDeviceId());
        body.add("reqData", reqData == null ? new JsonObject() : GSON.toJsonTree(reqData));
        return new Request.Builder()
                .url(url)
                .header("Authorization", cache.getAuthorization())
                .header("appToken", cache.getAppToken())
                .header("appId", cache.getAppId())
                .post(RequestBody.create(JSON, GSON.toJson(body)))
                .build();
    }

    private static void post(int operation, Object reqData, final Class<?> responseType,
                             final DisposeDataListener listener) {
        final String url = endpoint();
        if (url == null) {
            deliverFailure(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, "no server url"));
            return;
        }
        Request request;
        try {
            request = buildRequest(url, operation, reqData);
        } catch (IllegalArgumentException e) {
            deliverFailure(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, "bad server url: " + url));
            return;
        }
        LogUtils.d(RequestCenter.class, "request operation " + operation);
        final int op = operation;
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(RequestCenter.class, "operation " + op + " failed: " + e);
                deliverFailure(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFailure(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, e.toString()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverFailure(listener, new OkHttpException(OkHttpException.NETWORK_ERROR,
                            "http " + response.code()));
                    return;
                }
                JsonObject answer;
                try {
                    answer = GSON.fromJson(text, JsonObject.class);
                } catch (Exception e) {
                    answer = null;
                }
                if (answer == null || !answer.has("code")) {
                    deliverFailure(listener, new OkHttpException(OkHttpException.DATA_ERROR, "response data error"));
                    return;
                }
                int code;
                try {
                    code = answer.get("code").getAsInt();
                } catch (Exception e) {
                    deliverFailure(listener, new OkHttpException(OkHttpException.DATA_ERROR, "response data error"));
                    return;
                }
                if (code != 0) {
                    deliverFailure(listener, new OkHttpException(code, stringOf(answer.get("msg"))));
                    return;
                }
                readResDataAsText(answer);
                final Object result;
                try {
                    result = GSON.fromJson(answer, responseType);
                } catch (Exception e) {
                    deliverFailure(listener, new OkHttpException(OkHttpException.DATA_ERROR, "response data error"));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * resData is the operation's result as JSON text; an answer that sends it as a JSON value
     * instead is read as that value's text.
     */
    private static void readResDataAsText(JsonObject answer) {
        JsonElement data = answer.get("data");
        if (data != null && data.isJsonObject()) {
            JsonElement resData = data.getAsJsonObject().get("resData");
            if (resData != null && !resData.isJsonNull() && !resData.isJsonPrimitive()) {
                data.getAsJsonObject().addProperty("resData", resData.toString());
            }
        }
    }

    private static void deliverFailure(final DisposeDataListener listener, final OkHttpException exception) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(exception);
            }
        });
    }

    private static String stringOf(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
