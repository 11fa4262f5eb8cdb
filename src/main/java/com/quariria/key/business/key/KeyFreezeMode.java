package com.quariria.key.business.key;

/**
 * Whether a shared key is to be frozen or thawed.
 */
public enum KeyFreezeMode {
    FREEZE_SHARED_KEY,
    THAW_SHARED_KEY
}
