package com.quariria.key.components.implementation.http.request;

/**
 * Freezes (type 1) or thaws (type 0) a shared key. Sent as the reqData of its operation.
 */
public class FreezeOrThawSharedKeyRequest {

    private final String keyId;
    private final int type;

    public FreezeOrThawSharedKeyRequest(String keyId, int type) {
        this.keyId = keyId;
        this.type = type;
    }

    public String getKeyId() {
        return keyId;
    }

    public int getType() {
        return type;
    }
}
