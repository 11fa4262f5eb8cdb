package com.quariria.security;

/**
 * The keys for one direction of a link: AES key, IV and HMAC key.
 */
class SessionKey {
    byte[] aesKey;
    byte[] iv;
    byte[] macKey;
}
