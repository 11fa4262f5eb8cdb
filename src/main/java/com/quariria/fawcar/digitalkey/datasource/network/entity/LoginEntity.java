/*
 * Holds the result of a login as three strings (the token, the user id under the field name usrid,
 * and the pattern lock value), with plain accessors and no defaults.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

public class LoginEntity {
    private String patternLock;
    private String token;
    private String usrid;

    public String getPatternLock() {
        return patternLock;
    }

    public String getToken() {
        return token;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setPatternLock(String patternLock) {
        this.patternLock = patternLock;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }
}
