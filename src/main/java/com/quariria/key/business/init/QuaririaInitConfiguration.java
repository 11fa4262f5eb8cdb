/*
 * Holds the settings passed to SDK initialisation. The Builder writes into one private instance
 * and build() returns that instance, so afterwards only the mobile can be replaced, through
 * resetMobile. No field is checked or defaulted here: any setter left uncalled leaves its field
 * null, and the extra feature map is kept as the same map object the caller passed.
 */
package com.quariria.key.business.init;

import java.util.HashMap;

/**
 * What initSecureKey needs: the user (id, mobile), the app (id, token), the SDK server (base URL
 * and path) and optional device, company, session and extra features. Made with its Builder.
 */
public class QuaririaInitConfiguration {

    private String userId;
    private String mobile;
    private String baseUrl;
    private String path;
    private String appToken;
    private String appId;
    private String companyId;
    private String session;
    private String deviceId;
    /**
     * Returned as the very map given to the Builder, so later changes the caller makes to that map
     * show through here.
     */
    private HashMap<String, Object> extraFeatureList;

    private QuaririaInitConfiguration() {
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    /** Replaces the mobile (init uses the user id when the mobile may be empty). */
    public void resetMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getSession() {
        return session;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public HashMap<String, Object> getExtraFeatureList() {
        return extraFeatureList;
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance and build() returns it without copying, so
         * setters called after build() still change the built configuration and building twice
         * yields the same object.
         */
        private final QuaririaInitConfiguration configuration = new QuaririaInitConfiguration();

        public Builder setUserId(String userId) {
            configuration.userId = userId;
            return this;
        }

        public Builder setMobile(String mobile) {
            configuration.mobile = mobile;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            configuration.baseUrl = baseUrl;
            return this;
        }

        public Builder setPath(String path) {
            configuration.path = path;
            return this;
        }

        public Builder setAppToken(String appToken) {
            configuration.appToken = appToken;
            return this;
        }

        public Builder setAppId(String appId) {
            configuration.appId = appId;
            return this;
        }

        public Builder setCompanyId(String companyId) {
            configuration.companyId = companyId;
            return this;
        }

        public Builder setSession(String session) {
            configuration.session = session;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            configuration.deviceId = deviceId;
            return this;
        }

        public Builder setExtraFeatureList(HashMap<String, Object> extraFeatureList) {
            configuration.extraFeatureList = extraFeatureList;
            return this;
        }

        public QuaririaInitConfiguration build() {
            return configuration;
        }
    }
}
