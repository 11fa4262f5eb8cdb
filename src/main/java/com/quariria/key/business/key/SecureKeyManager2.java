/*
 * Lazily created singleton using double-checked locking, plus a static parser that does not use
 * the instance: an empty secure key gives null, and any other value is looked up through
 * LocalKeyQuery.
 */
package com.quariria.key.business.key;

import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.util.TextUtils;

public class SecureKeyManager2 {
    private static SecureKeyManager2 instance = null;

    private SecureKeyManager2() {
    }

    public static SecureKeyManager2 getInstance() {
        if (instance == null) {
            synchronized (SecureKeyManager2.class) {
                if (instance == null) {
                    instance = new SecureKeyManager2();
                }
            }
        }
        return instance;
    }

    public static QuaririaSecureKey parseSecureKey(String secureKey) {
        if (TextUtils.isNotEmpty(secureKey)) {
            return new LocalKeyQuery().queryLocalKey(secureKey);
        }
        return null;
    }
}
