/*
 * A plain holder of three strings, each null until its setter is called;
 * EngineSecurityProvider.getSdkInfo reads the version and the commit id from it as the SDK version
 * and build.
 */
package com.quariria.key.sdk;

/**
 * The SDK's version, release date and commit.
 */
public class QuaririaSDKVersion {

    private String version;
    private String releaseDate;
    private String commitId;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }
}
