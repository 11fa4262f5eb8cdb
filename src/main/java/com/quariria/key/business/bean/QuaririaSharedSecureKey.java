package com.quariria.key.business.bean;

/**
 * A key to share: vehicle, receiver mobile, validity, permission bits (kpre), extra data (ext)
 * and parking position.
 */
public class QuaririaSharedSecureKey extends QuaririaSecureKey {
}
