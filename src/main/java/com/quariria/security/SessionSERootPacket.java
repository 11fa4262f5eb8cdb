package com.quariria.security;

/**
 * A session packet answering an SE-root auth: the encrypted SE-root public key, the ephemeral
 * public key and the signature over both.
 */
class SessionSERootPacket {
    byte[] encryptedKey;
    byte[] ephemeralKey;
    byte[] signature;
}
