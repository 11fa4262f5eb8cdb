/*
 * Carries the fields of an app version check result as plain values, with no parsing or defaults
 * of its own. Text fields stay null and the numbers stay 0 when unset.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

public class CheckAppVersionEntity {
    private String appId;
    private String appVersion;
    private String content;
    private String createTime;
    private String downloadUrl;
    /**
     * Read through isForce() and written through setForce(), so the accessor names differ from the
     * field name.
     */
    private boolean isForce;
    /**
     * Held as a plain int rather than a boolean, and the class gives no meaning to its values.
     */
    private int isDeleted;
    private int osType;
    private String updateTime;

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returned as stored; nothing here checks that the text is a usable address.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getOsType() {
        return osType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
