package com.quariria.key.business;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;

import android.content.Context;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.analytics.AnalyticsManager;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.util.QuaririaDeviceUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Test support: the SDK's init for the signed-in app user with the app's configuration
 * (SafeInitManager.realToStartInit). Init stops at the obfuscator's hidden classes (SPHelper.setUserId
 * -> CryptoHelper, then the environment checker through ClassLoaderHelper); started() sets what init
 * sets around them, and session() runs init's own online step, the token request with
 * TokenFetchListener, so the SDK holds a session the server issued.
 */
public final class SdkSession {
    private SdkSession() {
    }

    /** Init under way for the app's signed-in user, up to its online step. */
    public static void started() {
        Context context = RuntimeEnvironment.getApplication();
        QuaririaInitConfiguration configuration = new QuaririaInitConfiguration.Builder()
                .setUserId(UserOps.getUserId()).setMobile(UserOps.getMobile()).setBaseUrl(HttpConfig.getSdkUrl())
                .setPath("/sdk/apis/v3/business/operation").setAppToken(UserOps.getToken()).setAppId("YOUR_APP_ID")
                .build();
        AppContextCache.setContext(context);
        AppContextCache.getInstance().setInitializing(true);
        AppContextCache.getInstance().setInitialized(false);
        QuaririaSdkConfig.setSdkServerPath(configuration.getPath());
        AppContextCache.getInstance().setBaseUrl(configuration.getBaseUrl());
        CacheManager.getInstance().setAuthorization(""); // another user than at the last init: dropped
        CacheManager.getInstance().load(context).setUserId(configuration.getUserId())
                .setBaseUrl(configuration.getBaseUrl()).setMobile(configuration.getMobile())
                .setAppToken(configuration.getAppToken()).setAppId(configuration.getAppId())
                .setDeviceId(QuaririaDeviceUtils.getDeviceId(context)).onSave(context);
        AnalyticsManager.getInstance().init(context, configuration, CacheManager.getInstance().getSdkToken());
        InitBusiness.getInstance().configuration = configuration;
    }

    /** Init's online step: the SDK's token request; TokenFetchListener finishes init. */
    public static void session() throws Exception {
        final AtomicReference<Object> outcome = new AtomicReference<>();
        InitBusiness business = InitBusiness.getInstance();
        business.callback = new QuaririaCallback() {
            @Override
            public void onSuccess() {
                outcome.set("success");
            }

            @Override
            public void onError(QuaririaException exception) {
                outcome.set(exception.getErrorCode());
            }
        };
        RequestCenter.requestTokenData(InitBusiness.buildTokenRequest(business.configuration),
                new TokenFetchListener(business, business.configuration));
        waitFor(() -> outcome.get() != null);
        if (!"success".equals(outcome.get()) || !InitBusiness.isSdkReady()) {
            throw new IllegalStateException("token request: " + outcome.get());
        }
    }
}
