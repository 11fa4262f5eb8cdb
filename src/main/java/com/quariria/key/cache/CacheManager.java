package com.quariria.key.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quariria.key.tools.SPHelper;

/**
 * The SDK's stored user state: who initialised it (user, mobile, app, base URL), the app and SDK
 * tokens, the server authorization and when it was fetched. load(context) reads it from the
 * SDK's preferences, the setters change it in memory and onSave(context) writes it back.
 */
public final class CacheManager {

    private static final String PREFS = "quariria_sdk_cache";

    private static final CacheManager INSTANCE = new CacheManager();

    private String userId = "";
    private String companyId = "";
    private String baseUrl = "";
    private String mobile = "";
    private String appToken = "";
    private String appId = "";
    private String deviceId = "";
    private String session = "";
    private String sdkToken = "";
    private String authorization = "";
    private long authTime;
    private boolean loaded;

    private CacheManager() {
    }

    /**
     * The stored state is read on first use (from the SDK's or the running application's
     * context), so values compared before an explicit load are the stored ones.
     */
    public static CacheManager getInstance() {
        if (!INSTANCE.loaded) {
            INSTANCE.load(AppContextCache.getAppContext());
        }
        return INSTANCE;
    }

    /**
     * Reads the stored state the first time it is asked for; later calls keep the state in memory.
     */
    public synchronized CacheManager load(Context context) {
        if (!loaded && context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            userId = sp.getString("userId", "");
            companyId = sp.getString("companyId", "");
            baseUrl = sp.getString("baseUrl", "");
            mobile = sp.getString("mobile", "");
            appToken = sp.getString("appToken", "");
            appId = sp.getString("appId", "");
            deviceId = sp.getString("deviceId", "");
            session = sp.getString("session", "");
            sdkToken = sp.getString("sdkToken", "");
            authorization = sp.getString("authorization", "");
            authTime = sp.getLong("authTime", 0L);
            loaded = true;
        }
        return this;
    }

    public synchronized CacheManager onSave(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("userId", userId)
                    .putString("companyId", companyId)
                    .putString("baseUrl", baseUrl)
                    .putString("mobile", mobile)
                    .putString("appToken", appToken)
                    .putString("appId", appId)
                    .putString("deviceId", deviceId)
                    .putString("session", session)
                    .putString("sdkToken", sdkToken)
                    .putString("authorization", authorization)
                    .putLong("authTime", authTime)
                    .apply();
        }
        return this;
    }

    /** The stored user state (same object), for reading the user id. */
    public CacheManager getUserInfo(Context context) {
        return load(context);
    }

    /** The stored user state (same object), for reading the account phone. */
    public CacheManager getAccount(Context context) {
        return load(context);
    }

    /** Replaces the mobile number after a change of phone number. */
    public CacheManager forMobile(String mobileNo) {
        this.mobile = mobileNo == null ? "" : mobileNo;
        return this;
    }

    public String getPhone() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    public CacheManager setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public CacheManager setCompanyId(String companyId) {
        this.companyId = companyId == null ? "" : companyId;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public CacheManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public CacheManager setMobile(String mobile) {
        this.mobile = mobile == null ? "" : mobile;
        return this;
    }

    public String getAppToken() {
        return appToken;
    }

    public CacheManager setAppToken(String appToken) {
        this.appToken = appToken == null ? "" : appToken;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public CacheManager setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CacheManager setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
        return this;
    }

    public String getSession() {
        return session;
    }

    public CacheManager setSession(String session) {
        this.session = session == null ? "" : session;
        return this;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public CacheManager setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken == null ? "" : sdkToken;
        return this;
    }

    public String getAuthorization() {
        return authorization;
    }

    public CacheManager setAuthorization(String authorization) {
        this.authorization = authorization == null ? "" : authorization;
        return this;
    }

    public long getAuthTime() {
        return authTime;
    }

    public CacheManager setAuthTime(long authTime) {
        this.authTime = authTime;
        return this;
    }

    /**
     * Prefix of the handles under which keys are stored in the secure provider: one per user.
     * Empty before init.
     */
    public String getVckDataCacheKey() {
        return userId;
    }

    /** The handle prefix used to delete a stored key: the same one the key was stored under. */
    public String getKeyDeleteListener() {
        return getVckDataCacheKey();
    }

    /** The vin last stored by the SDK's preferences (SPHelper). */
    public String getCachedVin() {
        Context context = AppContextCache.getAppContext();
        return context == null ? "" : SPHelper.getIns(context).getVinNO();
    }

    /** User and app identity, for the SDK's diagnostic detail. */
    public String getPrimaryInfo() {
        return "userId:" + userId + ",appId:" + appId;
    }

    /** Device identity, for the SDK's diagnostic detail. */
    public String getSecondaryInfo() {
        return "deviceId:" + deviceId + ",companyId:" + (TextUtils.isEmpty(companyId) ? "" : companyId);
    }
}
