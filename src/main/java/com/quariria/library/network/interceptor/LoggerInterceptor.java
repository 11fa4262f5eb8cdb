/*
 * Reports each request before it is sent. The URL, the body text when there is a body, and one
 * value per header name are each formatted by NetWorkLog and handed to a different method of the
 * callback given at construction. The request is passed on unchanged, and the response is returned
 * without being logged.
 */
package com.quariria.library.network.interceptor;

import com.quariria.library.network.util.NetWorkLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class LoggerInterceptor implements Interceptor {

    public static final String TAG = "LoggerInterceptor";
    /**
     * Used inside each printLog callback without a null check.
     */
    private LoggerInterceptorCallback callback;


    public LoggerInterceptor(LoggerInterceptorCallback callback) {
        this.callback = callback;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetWorkLog.showUrl("Url", request.url()
                .toString(), new NetWorkLog.NetworkLogCallback() {
            @Override
            public void printLog(String log) {
                callback.printRequestUrl(log);
            }
        });
        // Skipped when request.body() returns null; otherwise its content is written into a fresh
        // buffer and that text is logged.
        if (request.body() != null) {
            Buffer requestBuffer = new Buffer();
            request.body().writeTo(requestBuffer);
            // The body is written into a local buffer only for logging, and the same request
            // object is what chain.proceed sends afterwards.
            NetWorkLog.showRequest("Request", requestBuffer.snapshot().utf8(), new NetWorkLog.NetworkLogCallback() {
                @Override
                public void printLog(String log) {
                    callback.printRequestLog(log);
                }
            });
        }
        if (request.headers() != null) {
            Map<String, String> stringMap = getSimpleHeaderMap(request.headers());
            NetWorkLog.showHeaders(stringMap, new NetWorkLog.NetworkLogCallback() {
                @Override
                public void printLog(String log) {
                    callback.printHeadersLog(log);
                }
            });
        }
        return chain.proceed(request);
    }
    /**
     * Reduces the header multimap to the first value of each name, so a name sent twice shows only
     * its first value. Names with an empty value list are left out, and an exception returns
     * whatever was collected up to that point.
     */
    private Map<String, String> getSimpleHeaderMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        try {
            Map<String, List<String>> headerMap = headers.toMultimap();
            for (String key : headerMap.keySet()) {
                List<String> list = headerMap.get(key);
                if (list != null && list.size() > 0) {
                    map.put(key, list.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * One method per logged part: the URL, the body text and the header map.
     */
    public interface LoggerInterceptorCallback {
        void printRequestUrl(String log);
        void printRequestLog(String log);
        void printHeadersLog(String log);
    }
}
