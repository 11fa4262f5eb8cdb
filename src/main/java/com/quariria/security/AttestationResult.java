package com.quariria.security;

/**
 * Result of a key attestation request.
 */
public class AttestationResult<T> {
}
