/*
 * Static entry points for downloading a key, querying owned and shared keys, and freezing or
 * thawing a shared key. Every public method throws on a null callback and reports
 * SDK_NOT_INITIALIZED through the callback when InitBusiness says the SDK isn't ready. It then
 * builds a request and hands it to RequestCenter with a listener that completes the callback
 * later. Both list listeners come back to reportKeyList and toSecureKeyList. The two owned-key
 * queries also run a reflective call before sending their request.
 */
package com.quariria.key.business;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.key.KeyFreezeMode;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.compat.stone.business.bean.VirtualkeyBean;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.FreezeOrThawSharedKeyRequest;
import com.quariria.key.components.implementation.http.request.KeyLoadRequest;
import com.quariria.key.components.implementation.http.request.KpreHelper;
import com.quariria.key.components.implementation.http.request.OwnedKeyQueryRequest;
import com.quariria.key.components.implementation.http.request.SharedKeyQueryRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.StringUtils;
import com.shield.dex.loader.table.ClassLoaderHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecureKeyBusiness {
    /**
     * Log tag used by SharedKpreDownloadListener.
     */
    static final String TAG = "O0000Oo0";

    /**
     * Key type 1 sends the SE channel, platform and version from DKTAHelper and finishes in
     * KeyLoadListener. Every other type downloads a shared kpre, finishes in
     * SharedKpreDownloadListener, and uses options, which may be null. authCode must be non-empty
     * even on the shared path, where it is not sent.
     */
    public static void downloadKey(String keyId, String authCode, int keyType,
            CertInfo options, QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        LogUtils.d(SecureKeyBusiness.class, "downLoadKey():: keyid =========" + keyId);
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }

        // 检查参数是否合法
        if (StringUtils.isEmpty(keyId)) {
            QuaririaException exception =
                    new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER,
                            "invalid input keyId");
            callback.onError(exception);
            return;
        }
        if (StringUtils.isEmpty(authCode)) {
            QuaririaException exception =
                    new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER,
                            "invalid input authCode");
            callback.onError(exception);
            return;
        }

        // Any keyType other than 1, including 0 or negatives, takes the shared-key path.
        if (keyType == 1) {
            String channelId = DKTAHelper.getInstance().getSdkChannel();
            String platform = DKTAHelper.getInstance().getSdkPlatform();
            String seVersion = DKTAHelper.getInstance().getSeVersion();
            KeyLoadRequest request = new KeyLoadRequest(keyId, authCode, channelId, platform, seVersion);
            RequestCenter.requestKeyLoad(request, new KeyLoadListener(keyId, callback));
        } else {
            SharedKpreDownloadListener keyDownLoadListener = new SharedKpreDownloadListener(
                    callback, options);
            RequestCenter.downloadSharedKpre(keyId, keyDownLoadListener);
        }
    }

    /**
     * Queries owned keys from a loose parameter map, which may be null. Before the request is
     * sent, a class is loaded through ClassLoaderHelper and instantiated, and its method O00000oO
     * is called with the app context and a null CheckCallback. Any throwable from that step leaves
     * this method, and no request is sent.
     */
    public static void queryOwnedKeys(HashMap<String, Object> params, QuaririaKeysCallback callback) {
        try {
            if (callback == null) {
                throw new IllegalArgumentException("You must set callback");
            }
            if (!InitBusiness.isSdkReady()) {
                callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
                return;
            }

            // When a map is given, normalizeQueryParams changes and returns the caller's own map,
            // so keys such as keyStyle disappear from it.
            OwnedKeyQueryRequest request = new OwnedKeyQueryRequest(normalizeQueryParams(params));
            // 通过反射创建受保护的类，并以 Context 调用其 "O00000oO" 方法
            Object ac;
            try {
                char classKey = (char) (5183 - (ViewConfiguration.getTouchSlop() >> 8));
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class<?> c = (Class<?>) ClassLoaderHelper.lookupClass(classKey,
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 479,
                        26 - Color.green(0));
                ac = c.getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                // newInstance wraps constructor errors in InvocationTargetException, so the cause
                // is thrown when there is one; otherwise e itself is thrown.
                Throwable s = e.getCause();

                if (s != null) {
                    throw s;
                }
                throw e;
            }

            // Falls back to AppContextCache after calling its init(); the fallback result is
            // passed on without a null check.
            Context context = InitBusiness.getContext();
            if (context == null) {
                AppContextCache.init();
                context = AppContextCache.getContext();
            }

            try {
                Class<?> c = (Class<?>) ClassLoaderHelper.lookupClass(
                        (char) (5183 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                        View.resolveSize(0, 0) + 479,
                        26 - View.MeasureSpec.makeMeasureSpec(0, 0));
                Method verifyCert = c.getMethod("O00000oO", Context.class, CheckCallback.class);
                // The return value is ignored, so only a thrown error stops the request below.
                verifyCert.invoke(ac, context, null);
            } catch (Throwable e) {
                Throwable s = e.getCause();

                if (s != null) {
                    throw s;
                }
                throw e;
            }

            RequestCenter.requestOwnedSecureKeys(request,
                    new OwnedKeyListListener(callback));
        } catch (Throwable thrown) {
            // rethrow never returns; the leading throw just lets the method end, and checked
            // throwables leave without being declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Shared-key counterpart of queryOwnedKeys without the reflective call; the normalized map
     * goes to SharedKeyListListener.
     */
    public static void querySharedKeys(HashMap<String, Object> params,
            QuaririaKeysCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }
        SharedKeyQueryRequest request = new SharedKeyQueryRequest(normalizeQueryParams(params));
        RequestCenter.requestSharedKeyList(request, new SharedKeyListListener(callback));
    }

    /**
     * keyStyle and keyStatus are bit masks. For example, keyStyle 5 gives styles [1, 4] and
     * keyStatus 6 gives statuses [1, 2]. pageNo is sent as given.
     */
    public static void queryOwnedKeysFiltered(List<String> vinNos, int keyStyle,
            int keyStatus, int pageNo, QuaririaKeysCallback callback) {
        try {
            if (callback == null) {
                throw new IllegalArgumentException("You must set callback");
            }
            if (!InitBusiness.isSdkReady()) {
                callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
                return;
            }

            List<Integer> keyStyleList = toStyleList(keyStyle);
            List<Integer> keyStatusList = toStatusList(keyStatus);

            // A mask of 0, or one like keyStyle 8 whose bits lie outside the handled range, leaves
            // an empty list and is rejected before the reflective call.
            if (vinNos == null || vinNos.isEmpty() || keyStatusList.isEmpty()
                    || keyStyleList.isEmpty()) {
                callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "查询参数异常"));
                return;
            }

            OwnedKeyQueryRequest request = new OwnedKeyQueryRequest(vinNos, keyStyleList, keyStatusList,
                    pageNo);

            // 通过反射创建受保护的类，并以 Context 调用其 "O00000oO" 方法
            Object ac;
            try {
                char classKey = (char) (5183 - (ViewConfiguration.getScrollBarSize() >> 8));
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Class<?> c = (Class<?>) ClassLoaderHelper.lookupClass(classKey,
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 480,
                        TextUtils.indexOf("", '0', 0) + 27);
                ac = c.getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable s = e.getCause();

                if (s != null) {
                    throw s;
                }
                throw e;
            }

            Context context = InitBusiness.getContext();
            if (context == null) {
                AppContextCache.init();
                context = AppContextCache.getContext();
            }

            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class<?> c = (Class<?>) ClassLoaderHelper.lookupClass(
                        (char) (5184 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 478,
                        26 - (ViewConfiguration.getPressedStateDuration() >> 16));
                Method verifyCert = c.getMethod("O00000oO", Context.class, CheckCallback.class);
                verifyCert.invoke(ac, context, null);
            } catch (Throwable e) {
                Throwable s = e.getCause();

                if (s != null) {
                    throw s;
                }
                throw e;
            }

            RequestCenter.requestOwnedSecureKeys(request,
                    new OwnedKeyListListener(callback));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rewrites caller keys into request keys in place. For example, {keyStyle: 3} becomes vinList
     * [], styleList [1, 2], statusList [2], pageSize 10, pageNo 1, pageFlag true, startTime 0 and
     * endTime 0.
     */
    private static HashMap<String, Object> normalizeQueryParams(HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        if (params.get("vinList") == null) {
            params.put("vinList", new ArrayList<String>());
        }

        // 匹配style
        int keyStyles = 1;
        // Without an Integer keyStyle the default 1 gives styleList [1]; a Long or String value is
        // ignored but still removed.
        Object value = params.get("keyStyle");
        if (params != null && value instanceof Integer) {
            keyStyles = (int) value;
        }
        params.remove("keyStyle");
        params.put("styleList", toStyleList(keyStyles));

        // 匹配状态
        int keyStatuses = 4;
        // Without an Integer keyStatus the default mask 4 is used, which toStatusList turns into
        // [2].
        value = params.get("keyStatus");
        if (params != null && value instanceof Integer) {
            keyStatuses = (int) value;
        }
        params.remove("keyStatus");
        params.put("statusList", toStatusList(keyStatuses));

        // Existing pageSize and pageNo entries are kept whatever their type, even null.
        if (!params.containsKey("pageSize")) {
            params.put("pageSize", 10);
        }

        if (!params.containsKey("pageNo")) {
            params.put("pageNo", 1);
        }

        // 匹配分页标志
        value = -1;
        if (params != null && params.get("pageNo") instanceof Integer) {
            value = (int) params.get("pageNo");
        }
        boolean isPaging = (int) value != -1;
        params.put("pageFlag", isPaging);

        // 时间
        long startTime = 0;
        // Only Long timestamps count; an Integer value is dropped and becomes 0.
        value = params.get("startTimestamp");
        if (params != null && value instanceof Long) {
            startTime = (long) value;
        }
        params.remove("startTimestamp");
        params.put("startTime", startTime);

        long endTime = 0;
        value = params.get("endTimestamp");
        if (params != null && value instanceof Long) {
            endTime = (long) value;
        }
        params.remove("endTimestamp");
        params.put("endTime", endTime);

        return params;
    }

    /**
     * Keeps only bits 1, 2 and 4, in ascending order: 7 gives [1, 2, 4] and 9 gives [1].
     */
    private static List<Integer> toStyleList(int keyStyles) {
        ArrayList<Integer> list = new ArrayList<>();
        if ((keyStyles & 1) > 0) {
            list.add(1);
        }
        if ((keyStyles & 2) > 0) {
            list.add(2);
        }
        if ((keyStyles & 4) > 0) {
            list.add(4);
        }
        return list;
    }

    /**
     * Turns bits 0 to 6 into their positions: 81 (64+16+1) gives [0, 4, 6], and -1 gives all
     * seven.
     */
    private static List<Integer> toStatusList(int keyStatuses) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if ((keyStatuses & (1 << i)) > 0) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * More pages follow when totalCount exceeds pageNo * pageSize. With pageNo 2 and pageSize 10,
     * a totalCount of 25 gives true and 20 gives false. Missing fields count as 0, so no
     * totalCount means false.
     */
    static boolean hasMorePages(JsonObject page) {
        if (page == null) {
            return false;
        }
        int pageNo = parseIntOrZero(page.getAsJsonPrimitive("pageNo"));
        int pageSize = parseIntOrZero(page.getAsJsonPrimitive("pageSize"));
        int total = parseIntOrZero(page.getAsJsonPrimitive("totalCount"));
        return pageNo >= 0 && pageSize >= 0 && total > pageNo * pageSize;
    }

    /**
     * Reports a decrypted key-list body: its keys and whether more pages follow, or 9999 when it
     * does not parse or has no "result" array.
     */
    static void reportKeyList(String decryptData, Type listType, QuaririaKeysCallback callback) {
        List<VirtualkeyBean> secureKeyBeans = null;
        boolean hasMore = false;
        try {
            // A null or empty decryptData makes fromJson return null, which ends in UNKNOWN_ERROR.
            JsonObject resultObj = new Gson().fromJson(decryptData, JsonObject.class);
            if (resultObj != null) {
                // 检测有无具体数据
                JsonElement resultArray = resultObj.getAsJsonArray("result");
                if (resultArray != null) {
                    // 正式解析数据
                    LogUtils.d(SecureKeyBusiness.class, "key Query keys success");
                    secureKeyBeans = new Gson().fromJson(resultArray.toString(), listType);
                    // Page fields are read from the same top-level object that holds the result
                    // array.
                    hasMore = hasMorePages(resultObj);
                }
            }
        } catch (JsonParseException | ClassCastException | IllegalStateException e) {
            secureKeyBeans = null;
        }
        if (secureKeyBeans != null) {
            callback.onSuccess(toSecureKeyList(secureKeyBeans), hasMore);
            return;
        }

        callback.onError(new QuaririaException(QuaririaErrorCode.UNKNOWN_ERROR));
    }

    /**
     * Reads numbers and numeric strings alike through getAsString: 12 and "12" both give 12, while
     * 1.5 or "abc" give 0 after logging.
     */
    private static int parseIntOrZero(JsonPrimitive primitive) {
        if (primitive == null) {
            return 0;
        }
        try {
            return Integer.parseInt(primitive.getAsString());
        } catch (Exception e) {
            Throwable ex = new Throwable("数据转换错误", e.getCause());
            LogUtils.e(SecureKeyBusiness.class, ex);
            return 0;
        }
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input. kpre is converted
     * from the same hex string into both a long and a byte array.
     */
    static ArrayList<QuaririaSecureKey> toSecureKeyList(List<VirtualkeyBean> list) {
        ArrayList<QuaririaSecureKey> result = new ArrayList<>();
        for (VirtualkeyBean bean : list) {
            if (bean == null) {
                continue;
            }
            QuaririaSecureKey key = new QuaririaSecureKey();
            key.setVin(bean.getVin());
            key.setKpre(KpreHelper.transStringKpreToLong(bean.getKpre()));
            key.setKpreArray(ByteTools.hexStringToBytes(bean.getKpre()));
            key.setReceiverMobile(bean.getRecMobileNo());
            key.setStartTimestamp(bean.getStartDate());
            key.setEndTimestamp(bean.getEndDate());
            key.setLongitude(bean.getParkingLng());
            key.setLatitude(bean.getParkingLat());
            key.setKeyId(bean.getKeyId());
            key.setOwnerUserId(bean.getOwnerUserId());
            key.setOwnerMobile(bean.getOwnerMobileNo());
            key.setCreateTimestamp(bean.getCreateDate());

            // A style outside 1, 2 and 4 falls back to 1, matching the bits that toStyleList
            // accepts.
            int style = bean.getStyle();
            if (style != 1
                    && style != 2
                    && style != 4) {
                // 没有合适类型
                style = 1;
            }
            key.setStyle(style);

            int status = bean.getStatus();
            // Turns the status index into a one-bit mask, the inverse of toStatusList: 3 becomes 8
            // and 6 becomes 64. Any other value, including negatives, becomes 1, the same as
            // status 0.
            switch (status) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    status = 0x1 << status;
                    break;
                default:
                    status = 1;
                    break;
            }
            key.setStatus(status);
            key.setExt(bean.getExt());
            key.setLicenseNumber(bean.getLicenseNo());
            result.add(key);
        }
        return result;
    }

    /**
     * Sends 1 only for FREEZE_SHARED_KEY and 0 for any other mode, including null. The reply body
     * is not read, so any successful response counts as done.
     */
    public static void freezeOrThawKey(String keyId, KeyFreezeMode freezeType,
            QuaririaCallback callback) {
        if (callback == null) {
            throw new RuntimeException("freezeOrThaw shared key callback is null!");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }

        if (TextUtils.isEmpty(keyId)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER));
            return;
        }
        FreezeOrThawSharedKeyRequest request =
                new FreezeOrThawSharedKeyRequest(keyId,
                        KeyFreezeMode.FREEZE_SHARED_KEY == freezeType ? 1 : 0);
        RequestCenter.freezeOrThawSharedKey(request, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.d(this, "冻结/解冻钥匙成功！");
                callback.onSuccess();
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                LogUtils.e(this,
                        "冻结/解冻钥匙失败：" + failureEvent.toString());
                callback.onError(new QuaririaException(failureEvent.getErrorCode(),
                        failureEvent.getErrorMessage()));
            }
        });
    }

    /**
     * Same mask handling and checks as queryOwnedKeysFiltered, without the reflective call; the
     * reply goes to SharedKeyListListener.
     */
    public static void querySharedKeysFiltered(List<String> vinNos, int keyStyle,
            int keyStatus, int pageNo,
            QuaririaKeysCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }

        List<Integer> keyStyleList = toStyleList(keyStyle);
        List<Integer> keyStatusList = toStatusList(keyStatus);

        if (vinNos == null || vinNos.isEmpty() || keyStatusList.isEmpty()
                || keyStyleList.isEmpty()) {
            // The message names vin, but an empty style or status list also ends here.
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER,
                    "invalid input \"vin\""));
            return;
        }
        SharedKeyQueryRequest request = new SharedKeyQueryRequest(vinNos, keyStyleList, keyStatusList,
                pageNo);
        RequestCenter.requestSharedKeyList(request, new SharedKeyListListener(callback));
    }

    // 将受检异常原样抛出，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the cast is unchecked and the
        // original throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }
}
