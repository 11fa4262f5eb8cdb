package com.quariria.ares.config;

import com.quariria.ares.encrypt.EncryptCallBack;

/**
 * Settings of the analytics module: who reports (appId, guid), where records go (uploadUrl,
 * vehicleStatusUrl), where the strategy is fetched from (configUrl), whether the module logs, and
 * how uploads are encrypted. Built either with setters (the app) or with {@link Builder} (the key
 * SDK); a later AnalyticsOps.init overrides only the values it sets.
 */
public class AresConfiguration {

    private String appId;
    private String guid;
    private String configUrl;
    private String uploadUrl;
    private String vehicleStatusUrl;
    private Boolean enableLog;
    private EncryptCallBack encryptCallBack;

    public AresConfiguration() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getVehicleStatusUrl() {
        return vehicleStatusUrl;
    }

    public void setVehicleStatusUrl(String vehicleStatusUrl) {
        this.vehicleStatusUrl = vehicleStatusUrl;
    }

    public boolean isEnableLog() {
        return enableLog != null && enableLog;
    }

    /**
     * Null while never set, so a later configuration that does not set it keeps the earlier value.
     */
    public Boolean getEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public EncryptCallBack getEncryptCallBack() {
        return encryptCallBack;
    }

    public void setEncryptCallBack(EncryptCallBack encryptCallBack) {
        this.encryptCallBack = encryptCallBack;
    }

    /**
     * Copies into this configuration every value that {@code other} sets.
     */
    public void merge(AresConfiguration other) {
        if (other == null) {
            return;
        }
        if (other.appId != null) {
            appId = other.appId;
        }
        if (other.guid != null) {
            guid = other.guid;
        }
        if (other.configUrl != null) {
            configUrl = other.configUrl;
        }
        if (other.uploadUrl != null) {
            uploadUrl = other.uploadUrl;
        }
        if (other.vehicleStatusUrl != null) {
            vehicleStatusUrl = other.vehicleStatusUrl;
        }
        if (other.enableLog != null) {
            enableLog = other.enableLog;
        }
        if (other.encryptCallBack != null) {
            encryptCallBack = other.encryptCallBack;
        }
    }

    public static class Builder {

        private final AresConfiguration configuration = new AresConfiguration();

        public Builder setGuid(String guid) {
            configuration.setGuid(guid);
            return this;
        }

        public Builder setAppId(String appId) {
            configuration.setAppId(appId);
            return this;
        }

        public Builder setConfigUrl(String configUrl) {
            configuration.setConfigUrl(configUrl);
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            configuration.setUploadUrl(uploadUrl);
            return this;
        }

        public Builder setVehicleStatusUrl(String vehicleStatusUrl) {
            configuration.setVehicleStatusUrl(vehicleStatusUrl);
            return this;
        }

        public Builder setLogEnable(boolean enable) {
            configuration.setEnableLog(enable);
            return this;
        }

        public Builder setEncryptCallBack(EncryptCallBack encryptCallBack) {
            configuration.setEncryptCallBack(encryptCallBack);
            return this;
        }

        public AresConfiguration build() {
            return configuration;
        }
    }
}
