package com.quariria.security;

/**
 * Session data a caller registers for a key (see SecurityEngine.registerSessionInfo).
 */
public class SessionInfo {
}
