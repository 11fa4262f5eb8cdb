/*
 * Replaces every header of each outgoing request with the set from AppHeaders.getHeaders(),
 * rebuilt on each call, and passes the rewritten request down the chain.
 */
package com.quariria.library.network.interceptor;

import com.quariria.library.network.util.AppHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder addBuilder = chain.request().newBuilder();
        Headers headers = getHeaders();
        // Request.Builder.headers replaces the whole header set, so any header the request already
        // carried is not kept.
        addBuilder.headers(headers);
        return chain.proceed(addBuilder.build());
    }

    private Headers getHeaders() {
        Headers.Builder builder = new Headers.Builder();
        // Headers.Builder.add keeps repeated names, so each map entry becomes exactly one header
        // line.
        for (Map.Entry<String, String> set : AppHeaders.getHeaders().entrySet()) {
            builder.add(set.getKey(), set.getValue());
        }
        return builder.build();
    }
}
