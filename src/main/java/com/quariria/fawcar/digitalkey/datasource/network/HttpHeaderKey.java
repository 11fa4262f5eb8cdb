/*
 * Header names kept as shared constants, so every request uses the same spelling for each header.
 */
package com.quariria.fawcar.digitalkey.datasource.network;

public class HttpHeaderKey {

    public static final String KEY_APP_ID = "appid";
    public static final String KEY_DEVICE_ID = "Device-Id";
    public static final String KEY_MANUFACTURE = "manufacturer";
    public static final String KEY_TOKEN = "Authorization";
    public static final String KEY_USER_AGENT = "User-Agent";
}
