package com.quariria.security;

/**
 * A session packet from the vehicle: certificate fingerprint, ephemeral public key and the
 * signature over both.
 */
class RemoteSession {
    byte[] fingerprint;
    byte[] publicKey;
    byte[] signature;
}
