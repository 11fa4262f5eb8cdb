package com.quariria.library.network.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers that HeaderInterceptor adds to every request. Kept in insertion order; setting a name
 * again replaces its value.
 */
public class AppHeaders {

    private static final Map<String, String> HEADERS = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public static void addHeader(String key, String value) {
        HEADERS.put(key, value);
    }

    public static void deleteHeader(String key) {
        HEADERS.remove(key);
    }

    /**
     * A copy, so callers may iterate while headers change.
     */
    public static Map<String, String> getHeaders() {
        synchronized (HEADERS) {
            return new LinkedHashMap<>(HEADERS);
        }
    }
}
