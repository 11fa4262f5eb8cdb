/*
 * Each show method builds one text and passes it to print, which drops it when no callback is
 * given. Nothing is written anywhere else, so the callback decides where the text goes.
 */
package com.quariria.library.network.util;

import java.util.Map;

/**
 * Formats the parts of an HTTP exchange as log text and hands each line to a callback.
 */
public class NetWorkLog {

    public interface NetworkLogCallback {
        void printLog(String log);
    }

    /**
     * The text is "label: url"; string concatenation turns a null url into "null".
     */
    public static void showUrl(String label, String url, NetworkLogCallback callback) {
        print(label + ": " + url, callback);
    }

    public static void showRequest(String label, String body, NetworkLogCallback callback) {
        print(label + ": " + body, callback);
    }

    /**
     * One "name: value" line per header.
     */
    public static void showHeaders(Map<String, String> headers, NetworkLogCallback callback) {
        // A null map logs nothing, not even the heading.
        if (headers == null) {
            return;
        }
        // The whole block goes out as one string in a single callback call: {"A":"1","B":"2"}
        // gives "Headers:\nA: 1\nB: 2", and an empty map gives just "Headers:".
        StringBuilder builder = new StringBuilder("Headers:");
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
        }
        print(builder.toString(), callback);
    }

    public static void showResponse(String label, String body, NetworkLogCallback callback) {
        print(label + ": " + body, callback);
    }

    private static void print(String text, NetworkLogCallback callback) {
        if (callback != null) {
            callback.printLog(text);
        }
    }
}
