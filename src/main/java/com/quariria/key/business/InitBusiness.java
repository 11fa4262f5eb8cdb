/*
 * Drives SDK initialization through one shared instance. init validates the input, saves the
 * user's settings to CacheManager, then starts an environment check whose success leads through
 * OfflineAuthRunnable to offlineVerifyListener. That listener either accepts a cached
 * authorization younger than 30 days or requests a token online through TokenFetchListener. Each
 * failure shown clears the initializing flag in AppContextCache and calls the stored callback's
 * onError, and success also sets the initialized flag that isSdkReady and the status methods read.
 * The callback and configuration fields are read later by the helper classes through this
 * instance.
 */
package com.quariria.key.business;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.shield.dex.guard.loader.ClassLoaderHelper;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.core.StoneBusinessManager;
import com.quariria.key.compat.stone.business.env.check.CompatibilityCheck;
import com.quariria.key.compat.stone.permission.PermissionNames;
import com.quariria.key.components.dependence.analytics.AnalyticsManager;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.TokenRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.ConfigJsonManager;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.QuaririaVersionInfo;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.helper.check.EnvironmentChecker;
import com.quariria.key.helper.init.InitCallback;
import com.quariria.key.sdk.SDKInfo;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.PermissionsChecker;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.AssetReader;
import com.quariria.key.util.QuaririaDeviceUtils;

import java.util.HashMap;

public class InitBusiness {

    /**
     * Created eagerly, and the constructor is private, so all helpers share this one object and
     * its callback and configuration fields.
     */
    private static final InitBusiness instance = new InitBusiness();
    /**
     * Set by init before the in-progress check, so a second init call made while one is running
     * replaces it, and the running initialization then reports to the newer callback.
     */
    QuaririaCallback callback;
    /**
     * Assigned only after all checks and the cache save succeed, just before the environment check
     * starts; offlineVerifyListener and the helper classes read it afterwards.
     */
    QuaririaInitConfiguration configuration;
    /**
     * Built once in the constructor and handed to DKTAHelper.init by OfflineAuthRunnable; its
     * onSuccess is where cached and online authorization branch apart.
     */
    final InitCallback offlineVerifyListener;

    private InitBusiness() {
        this.offlineVerifyListener = new InitCallback() {
            @Override
            public final void onSuccess() {
                LogUtils.d(InitBusiness.class, "enter offline verify cache authorization");
                CacheManager cacheManager = CacheManager.getInstance();
                AppContextCache.getInstance();
                // The auth time and the authorization below are both read from the cache loaded
                // with the context chosen the same way as getContext, preferring AppContextCache
                // and falling back to AppContextHolder.
                long authTime = cacheManager.load(AppContextCache.getContext() == null ? AppContextHolder.getContext() : AppContextCache.getInstance().getContext()).getAuthTime();
                cacheManager = CacheManager.getInstance();
                AppContextCache.getInstance();
                Context context;
                if (AppContextCache.getContext() == null) {
                    context = AppContextHolder.getContext();
                } else {
                    AppContextCache.getInstance();
                    context = AppContextCache.getContext();
                }

                // a cached authorization is accepted offline for 30 days
                int result = 1;
                // Example: an auth time 10 days old gives a difference of 864000000 ms, inside the
                // limit, so result becomes 0 if an authorization string is stored; 31 days old
                // (2678400000 ms) or an empty authorization keeps result 1 and forces the online
                // request.
                if (!StringUtils.isEmpty(cacheManager.load(context).getAuthorization()) && System.currentTimeMillis() - authTime <= 2592000000L) {
                    result = 0;
                }

                LogUtils.i("InitBusiness", "offline verify result is ".concat(String.valueOf(result)));
                // The flags change before onSuccess, so the caller already sees isSdkReady true
                // inside it; the token refresh then runs on a new thread via
                // BackgroundAuthUpdater, and its outcome never reaches the caller.
                if (result == 0) {
                    AppContextCache.getInstance().setInitializing(false);
                    AppContextCache.getInstance().setInitialized(true);
                    QuaririaCallback quaririaCallback = InitBusiness.this.callback;
                    if (quaririaCallback != null) {
                        quaririaCallback.onSuccess();
                    }

                    AnalyticsReporter.getInstance().onEvent("001012001", (new AnalyticsValue()).put("user_id", InitBusiness.this.configuration.getUserId()).put("state", Integer.valueOf(1)).put("error_code", ""));
                    (new Thread(new BackgroundAuthUpdater(InitBusiness.this))).start();
                } else {
                    // With no usable cached authorization, initialization stays in progress until
                    // TokenFetchListener receives the token request result.
                    RequestCenter.requestTokenData(buildTokenRequest(InitBusiness.this.configuration), new TokenFetchListener(InitBusiness.this, InitBusiness.this.configuration));
                }

            }

            @Override
            public final void onFailure(int errorCode) {
                LogUtils.d(InitBusiness.class, "init() installTA() onFailure() errorCode:".concat(String.valueOf(errorCode)));
                QuaririaException exception;
                QuaririaCallback quaririaCallback;
                // Code 1006 is passed through unchanged as the exception code, 1900 becomes
                // SECURE_ELEMENT_ERROR and any other code becomes UNSAFE_ENVIRONMENT; each branch
                // clears the initializing flag before calling onError.
                if (errorCode != 1006) {
                    if (errorCode != 1900) {
                        exception = new QuaririaException(QuaririaErrorCode.UNSAFE_ENVIRONMENT);
                        AppContextCache.getInstance().setInitializing(false);
                        quaririaCallback = InitBusiness.this.callback;
                        if (quaririaCallback != null) {
                            quaririaCallback.onError(exception);
                        }

                    } else {
                        exception = new QuaririaException(QuaririaErrorCode.SECURE_ELEMENT_ERROR);
                        AppContextCache.getInstance().setInitializing(false);
                        quaririaCallback = InitBusiness.this.callback;
                        if (quaririaCallback != null) {
                            quaririaCallback.onError(exception);
                        }

                    }
                } else {
                    exception = new QuaririaException(errorCode);
                    AppContextCache.getInstance().setInitializing(false);
                    quaririaCallback = InitBusiness.this.callback;
                    if (quaririaCallback != null) {
                        quaririaCallback.onError(exception);
                    }

                }
            }
        };
    }

    /**
     * Returns 0 once init has completed, otherwise 1 if DKTAHelper reports the device supported
     * and 3 if not; unlike getSdkStatus it separates an unsupported device from one not yet
     * initialized.
     */
    public static int checkSdkStatus(Context context) {
        if (isSdkReady()) {
            return 0;
        } else {
            DKTAHelper.getInstance();
            return DKTAHelper.isSdkSupported(context) ? 1 : 3;
        }
    }

    /**
     * Only clears the initialized flag, so isSdkReady turns false; the values stored in
     * CacheManager, including the authorization and auth time, are kept.
     */
    public static void clearCache() {
        AppContextCache.getInstance().setInitialized(false);
    }

    public static InitBusiness getInstance() {
        return instance;
    }

    /**
     * Reads the flag set on success by offlineVerifyListener or TokenFetchListener and cleared by
     * init once its parameter checks pass.
     */
    public static boolean isSdkReady() {
        return AppContextCache.getInstance().isInitialized();
    }

    /**
     * Runs its checks in a fixed order: OS support via BleTool, configuration, context, user id,
     * mobile, app id, compatibility, permissions. The first failure clears the initializing flag,
     * reports exactly one QuaririaException to the callback and returns false, which makes init
     * return 1.
     */
    private boolean checkInitParams(Context context, QuaririaInitConfiguration initConfiguration) {
        if (!BleTool.isBleSDKSupport()) {
            LogUtils.d(InitBusiness.class, "OS SDK\u7248\u672c\u4e0d\u652f\u6301");
            QuaririaException exception = new QuaririaException(QuaririaErrorCode.OS_NOT_SUPPORTED);
            AppContextCache.getInstance().setInitializing(false);
            QuaririaCallback quaririaCallback = this.callback;
            if (quaririaCallback != null) {
                quaririaCallback.onError(exception);
            }

            return false;
        } else {
            if (initConfiguration == null) {
                LogUtils.d(InitBusiness.class, "\u5165\u53c2\u5b9e\u4f53\u4e3a\u7a7a");
                QuaririaException exception = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER);
                AppContextCache.getInstance().setInitializing(false);
                QuaririaCallback quaririaCallback = this.callback;
                if (quaririaCallback != null) {
                    quaririaCallback.onError(exception);
                }

                return false;
            }

            if (context == null) {
                LogUtils.d(InitBusiness.class, "context\u4e3a\u7a7a");
                QuaririaException exception = new QuaririaException(QuaririaErrorCode.CONTEXT_NULL);
                AppContextCache.getInstance().setInitializing(false);
                QuaririaCallback quaririaCallback = this.callback;
                if (quaririaCallback != null) {
                    quaririaCallback.onError(exception);
                }

                return false;
            }

            if (StringUtils.isEmpty(initConfiguration.getUserId())) {
                LogUtils.d(InitBusiness.class, "\u7a7auser id");
                QuaririaException exception = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "\u7528\u6237Id\u4e0d\u80fd\u4e3a\u7a7a");
                AppContextCache.getInstance().setInitializing(false);
                QuaririaCallback quaririaCallback = this.callback;
                if (quaririaCallback != null) {
                    quaririaCallback.onError(exception);
                }

                return false;
            }

            boolean supportEmptyMobile;
            // The flag comes from the map stored under "com.quariria.extra.config" in the extra
            // feature list; a missing list, map or key leaves it false.
            readSupportEmptyMobile:
            {
                if (initConfiguration.getExtraFeatureList() != null && initConfiguration.getExtraFeatureList().containsKey("com.quariria.extra.config")) {
                    HashMap extraConfig = (HashMap) initConfiguration.getExtraFeatureList().get("com.quariria.extra.config");
                    if (extraConfig != null && extraConfig.containsKey("com.quariria.extra.support_empty_mobile")) {
                        supportEmptyMobile = (Boolean) extraConfig.get("com.quariria.extra.support_empty_mobile");
                        break readSupportEmptyMobile;
                    }
                }

                supportEmptyMobile = false;
            }

            // A non-empty mobile must be exactly 11 characters. An empty mobile passes only when
            // the flag is true and the user id has at least 11 characters, and the user id is then
            // copied into the mobile. Example: an empty mobile, a 12-character user id and flag
            // true pass with mobile set to that user id; the same input with flag false fails.
            if (StringUtils.isEmpty(initConfiguration.getMobile())) {
                if (!supportEmptyMobile) {
                    LogUtils.d(InitBusiness.class, "\u975e\u6cd5\u7684mobileNo");
                    QuaririaException exception = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "\u975e\u6cd5\u7684\u624b\u673a\u53f7\u7801");
                    AppContextCache.getInstance().setInitializing(false);
                    QuaririaCallback quaririaCallback = this.callback;
                    if (quaririaCallback != null) {
                        quaririaCallback.onError(exception);
                    }

                    return false;
                }

                if (initConfiguration.getUserId().length() < 11) {
                    LogUtils.d(InitBusiness.class, "\u975e\u6cd5\u7684mobileNo");
                    QuaririaException exception = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "\u975e\u6cd5\u7684\u624b\u673a\u53f7\u7801");
                    AppContextCache.getInstance().setInitializing(false);
                    QuaririaCallback quaririaCallback = this.callback;
                    if (quaririaCallback != null) {
                        quaririaCallback.onError(exception);
                    }

                    return false;
                }

                initConfiguration.resetMobile(initConfiguration.getUserId());
            } else if (initConfiguration.getMobile().length() != 11) {
                LogUtils.d(InitBusiness.class, "\u975e\u6cd5\u7684mobileNo");
                QuaririaException exception = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "\u975e\u6cd5\u7684\u624b\u673a\u53f7\u7801");
                AppContextCache.getInstance().setInitializing(false);
                QuaririaCallback quaririaCallback = this.callback;
                if (quaririaCallback != null) {
                    quaririaCallback.onError(exception);
                }

                return false;
            }

            if (StringUtils.isEmpty(initConfiguration.getAppId())) {
                LogUtils.d(InitBusiness.class, "\u7a7aappId");
                QuaririaException exception = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "App\u672a\u7ed9SDK\u8bbe\u7f6eappId");
                AppContextCache.getInstance().setInitializing(false);
                QuaririaCallback quaririaCallback = this.callback;
                if (quaririaCallback != null) {
                    quaririaCallback.onError(exception);
                }

                return false;
            } else {
                // A null result means the device passed the compatibility check; any returned
                // exception goes to the callback unchanged.
                QuaririaException checkException = (new CompatibilityCheck()).getChecker().check(context);
                if (checkException != null) {
                    AppContextCache.getInstance().setInitializing(false);
                    QuaririaCallback quaririaCallback = this.callback;
                    if (quaririaCallback != null) {
                        quaririaCallback.onError(checkException);
                    }

                    return false;
                } else {
                    // "permission_suc" means all basic permissions are present; any other value is
                    // matched against the first three entries of basicPermissions to pick the
                    // error code, and a value matching none of them gives UNKNOWN_ERROR.
                    String lackedPermission = (new PermissionsChecker(context)).lacksPermissionsStr(PermissionNames.basicPermissions);
                    if (!"permission_suc".equals(lackedPermission)) {
                        LogUtils.d(InitBusiness.class, "\u6743\u9650\u4e0d\u8db3");
                        if (lackedPermission.equals(PermissionNames.basicPermissions[0])) {
                            QuaririaException exception = new QuaririaException(QuaririaErrorCode.LACK_PERMISSION_PHONE_STATE);
                            AppContextCache.getInstance().setInitializing(false);
                            QuaririaCallback quaririaCallback = this.callback;
                            if (quaririaCallback != null) {
                                quaririaCallback.onError(exception);
                            }
                        } else if (lackedPermission.equals(PermissionNames.basicPermissions[1])) {
                            QuaririaException exception = new QuaririaException(QuaririaErrorCode.LACK_PERMISSION_WRITE_STORAGE);
                            AppContextCache.getInstance().setInitializing(false);
                            QuaririaCallback quaririaCallback = this.callback;
                            if (quaririaCallback != null) {
                                quaririaCallback.onError(exception);
                            }
                        } else if (lackedPermission.equals(PermissionNames.basicPermissions[2])) {
                            QuaririaException exception = new QuaririaException(QuaririaErrorCode.LACK_PERMISSION_READ_STORAGE);
                            AppContextCache.getInstance().setInitializing(false);
                            QuaririaCallback quaririaCallback = this.callback;
                            if (quaririaCallback != null) {
                                quaririaCallback.onError(exception);
                            }
                        } else {
                            QuaririaException exception = new QuaririaException(QuaririaErrorCode.UNKNOWN_ERROR);
                            AppContextCache.getInstance().setInitializing(false);
                            QuaririaCallback quaririaCallback = this.callback;
                            if (quaririaCallback != null) {
                                quaririaCallback.onError(exception);
                            }
                        }

                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Falls back to AppContextHolder whenever AppContextCache holds no context; several helpers
     * and listeners use it to load and save CacheManager.
     */
    public static Context getContext() {
        AppContextCache.getInstance();
        return AppContextCache.getContext() == null ? AppContextHolder.getContext() : AppContextCache.getInstance().getContext();
    }

    /**
     * Returns 0 when initialized and 1 otherwise, without the device support check that
     * checkSdkStatus adds.
     */
    public static int getSdkStatus() {
        return isSdkReady() ? 0 : 1;
    }

    /**
     * Combines the user id and mobile from the configuration with platform, SE version and channel
     * from DKTAHelper and a signature hash. The constructor takes channel before platform and SE
     * version, unlike the order they are fetched here. BackgroundAuthUpdater builds its refresh
     * request here as well.
     */
    static TokenRequest buildTokenRequest(QuaririaInitConfiguration initConfiguration) {
        String userId = initConfiguration.getUserId();
        String mobileNo = initConfiguration.getMobile();
        DKTAHelper.getInstance();
        String sdkPlatform = DKTAHelper.getSdkPlatform();
        DKTAHelper.getInstance();
        String seVersion = DKTAHelper.getSeVersion();
        DKTAHelper.getInstance();
        String sdkChannel = DKTAHelper.getSdkChannel();
        AppContextCache.getInstance();
        return new TokenRequest(userId, mobileNo, sdkChannel, sdkPlatform, seVersion, DeviceSignature
                .getSignatureHash(AppContextCache.getContext()));
    }

    /**
     * A return of 0 means only that the environment check was started; the final outcome arrives
     * later through the callback. It returns 1 for a null callback (nothing is reported), a null
     * context or failed parameter checks. It returns 3001 while another initialization is in
     * progress, and then no callback is invoked.
     */
    public final int init(Context context, QuaririaInitConfiguration quaririaInitConfiguration, QuaririaCallback quaririaCallback) {
        try {
            LogUtils.i("InitBusiness", "enter sdk init");

            if (quaririaCallback == null) {
                LogUtils.e(InitBusiness.class, "\u521d\u59cb\u5316\u63a5\u53e3\u8c03\u7528\u53c2\u6570\u4f20\u8f93\u6709\u8bef");
                return 1;
            }

            this.callback = quaririaCallback;
            LogUtils.d(InitBusiness.class, "init() start...,sdkVersionName:3.0.0,sdkVersionCode:23");

            // The flag is set true further down, after the parameter checks, so an init that fails
            // those checks never blocks the next call.
            if (AppContextCache.getInstance().isInitializing()) {
                LogUtils.e(InitBusiness.class, "\u521d\u59cb\u5316\u8fdb\u884c\u4e2d\uff0c\u8bf7\u52ff\u91cd\u590d\u8c03\u7528");
                return 3001;
            }

            if (context == null) {
                LogUtils.e(InitBusiness.class, "\u521d\u59cb\u5316\u63a5\u53e3\u8c03\u7528\u53c2\u6570\u4f20\u8f93\u6709\u8bef");
                QuaririaException quaririaException = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "\u521d\u59cb\u5316\u4f20\u53c2\u6709\u8bef\uff0cContext is null");
                AppContextCache.getInstance().setInitializing(false);

                if (this.callback != null) {
                    this.callback.onError(quaririaException);
                }

                return 1;
            }

            if (!checkInitParams(context, quaririaInitConfiguration)) {
                return 1;
            }

            AppContextCache.getInstance();
            // sdkConfig.json is read from the app's assets and loaded into ConfigJsonManager
            // before the initializing flag is raised.
            LogUtils.d("InitBusiness", "加载configJson结果" + ConfigJsonManager.loadConfigJson(AssetReader.read(context, "sdkConfig.json")));
            ConfigJsonManager.updateConfig("");
            // From here until a callback fires the SDK counts as initializing and not initialized,
            // so isSdkReady returns false even if an earlier init had succeeded.
            AppContextCache.getInstance().setInitializing(true);
            AppContextCache.getInstance().setInitialized(false);
            StoneBusinessManager.getInstance().init(context);
            String baseUrl = quaririaInitConfiguration.getBaseUrl();
            String path = quaririaInitConfiguration.getPath();

            // An empty path leaves the server path in QuaririaSdkConfig unchanged.
            if (!TextUtils.isEmpty(path)) {
                QuaririaSdkConfig.setSdkServerPath(path);
            }

            AppContextCache.getInstance().setBaseUrl(baseUrl);
            AppContextCache.getInstance().setExtraFeatureList(quaririaInitConfiguration.getExtraFeatureList());
            String mobileNo = quaririaInitConfiguration.getMobile();
            String lockCompanyId = quaririaInitConfiguration.getCompanyId();
            String userId = quaririaInitConfiguration.getUserId();
            String appToken = quaririaInitConfiguration.getAppToken();
            String sessionId = quaririaInitConfiguration.getSession();
            String appId = quaririaInitConfiguration.getAppId();
            String deviceId = quaririaInitConfiguration.getDeviceId();

            // A device id from the configuration takes priority; QuaririaDeviceUtils supplies one
            // only when it is empty.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = QuaririaDeviceUtils.getDeviceId(context);
            }

            // This compares against the values saved by the previous init, so it must stay before
            // the save below. If mobile, user id, app id or base URL differs, the stored
            // authorization is emptied, and offlineVerifyListener then falls through to the online
            // token request.
            if (!mobileNo.equals(CacheManager.getInstance().getMobile())
                    || !userId.equals(CacheManager.getInstance().getUserId())
                    || !appId.equals(CacheManager.getInstance().getAppId())
                    || !baseUrl.equals(CacheManager.getInstance().getBaseUrl())) {

                LogUtils.i(this, "mobile or userId changed, now delete authorization");
                CacheManager.getInstance().setAuthorization("");
            }

            SPHelper.getIns(context).setUserId(userId);
            // Loads the stored cache, overwrites the user's settings and saves it; authorization
            // and auth time are not set here, so they survive unless cleared above.
            CacheManager.getInstance().load(context)
                    .setUserId(userId)
                    .setCompanyId(lockCompanyId)
                    .setBaseUrl(baseUrl)
                    .setMobile(quaririaInitConfiguration.getMobile())
                    .setAppToken(appToken)
                    .setAppId(appId)
                    .setDeviceId(deviceId)
                    .setSession(sessionId)
                    .onSave(context);

            AnalyticsManager.getInstance().init(getContext(), quaririaInitConfiguration, CacheManager.getInstance().getSdkToken());
            StringBuilder sb = new StringBuilder();
            sb.append("init() end... \n");
            sb.append(SDKInfo.getDetail(context));
            LogUtils.d(InitBusiness.class, sb.toString());
            this.configuration = quaririaInitConfiguration;

            // the environment checker is resolved at runtime and reports back through EnvCheckCallback
            Object checker;
            // Reflection wraps an exception thrown inside the constructor in an
            // InvocationTargetException, so the catch rethrows its cause when there is one and the
            // original error reaches the outer handler.
            try {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float maxVolume = AudioTrack.getMaxVolume();
                checker = ((Class) ClassLoaderHelper.loadClass(
                        (char) (5184 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 478,
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 26)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();

                if (cause != null) {
                    throw cause;
                }

                throw t;
            }

            EnvCheckCallback envCheckCallback = new EnvCheckCallback(this);
            try {
                // The invoked method receives the context and the EnvCheckCallback, which later
                // either ends this init through onFailure or continues it through onSuccess. The
                // array order must match the parameter types passed to getMethod.
                Object[] args = new Object[2];
                args[1] = envCheckCallback;
                args[0] = context;
                char classKey = (char) (5182 - ImageFormat.getBitsPerPixel(0));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ((Class) ClassLoaderHelper.loadClass(classKey,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 478,
                        27 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                        .getMethod("O00000oO", Context.class, EnvironmentChecker.CheckCallback.class).invoke(checker, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();

                if (cause != null) {
                    throw cause;
                }

                throw t;
            }

            // Reached once the reflective call returns, while the environment check's result may
            // still be pending.
            QuaririaVersionInfo.getInstance().setServerVersion();

            return 0;
        } catch (Throwable throwable) {
            // Any throwable from the steps above clears the initializing flag, so a later init is
            // not refused with 3001. It is then rethrown unchanged through sneakyThrow, even if
            // checked, without calling the callback.
            AppContextCache.getInstance().setInitializing(false);
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Stores the token as the app token in CacheManager using AppContextHolder's context; a null
     * or empty token is ignored and never overwrites a stored one.
     */
    public static void saveToken(String token) {
        if (token != null) {
            if (token.length() > 0) {
                CacheManager.getInstance().load(AppContextHolder.getContext()).setAppToken(token).onSave(AppContextHolder.getContext());
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased at runtime, so the cast does not check and the original
        // throwable is thrown as is; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
