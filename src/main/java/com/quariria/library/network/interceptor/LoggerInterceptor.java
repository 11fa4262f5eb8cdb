package com.quariria.library.network.interceptor;

import com.quariria.library.network.util.NetWorkLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.b0;
import okhttp3.t;
import okhttp3.u;
import okhttp3.z;

import okio.c_2;

/**
 * Reports the URL, body and headers of each request through the callback, then forwards that same
 * request object unchanged.
 */
public class LoggerInterceptor implements u {

    public static final String TAG = "LoggerInterceptor";
    private LoggerInterceptorCallback callback;


    /**
     * The callback is used without a null check, so it must be non-null.
     */
    public LoggerInterceptor(LoggerInterceptorCallback callback) {
        this.callback = callback;
    }
    @Override
    public b0 intercept(a_2 chain) throws IOException {
        z request = chain.request();
        NetWorkLog.showUrl("Url", request.g()
                .toString(), new NetWorkLog.NetworkLogCallback() {
            @Override
            public void printLog(String log) {
                callback.printRequestUrl(log);
            }
        });
        // Skipped when request.a() returns null; otherwise its content is written into a fresh
        // buffer and that text is logged.
        if (request.a() != null) {
            c_2 requestBuffer = new c_2();
            request.a().writeTo(requestBuffer);
            NetWorkLog.showRequest("Request", requestBuffer.n().k(), new NetWorkLog.NetworkLogCallback() {
                @Override
                public void printLog(String log) {
                    callback.printRequestLog(log);
                }
            });
        }
        if (request.c() != null) {
            Map<String, String> stringMap = getSimpleHeaderMap(request.c());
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
     * Keeps only the first value per header name and drops names whose list is null or empty. If
     * an exception occurs, it is printed and the entries collected so far are returned. HashMap
     * does not keep header order.
     */
    private Map<String, String> getSimpleHeaderMap(t headers) {
        Map<String, String> map = new HashMap<>();
        try {
            Map<String, List<String>> headerMap = headers.c();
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
    public interface LoggerInterceptorCallback {
        void printRequestUrl(String log);
        void printRequestLog(String log);
        void printHeadersLog(String log);
    }
}
