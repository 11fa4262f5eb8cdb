package com.quariria.security;

/**
 * Result of a security engine call: code 0 on success, a negative code otherwise, the output data
 * and a message that says what failed.
 */
public class SecureResult {
    public int code;
    public byte[] data;
    public String message;
}
