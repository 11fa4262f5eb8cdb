package com.quariria.library.network.interceptor;

import com.quariria.library.network.util.AppHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.b0;
import okhttp3.t;
import okhttp3.u;
import okhttp3.z;

/**
 * Adds every entry from AppHeaders to each outgoing request, then passes it down the chain.
 */
public class HeaderInterceptor implements u {
    @Override
    public b0 intercept(u.a_2 chain) throws IOException {
        z.a_2 addBuilder = chain.request().f();
        t headers = getHeaders();
        addBuilder.a(headers);
        return chain.proceed(addBuilder.a());
    }

    /**
     * Reads AppHeaders on every call, so each request gets the current set.
     */
    private t getHeaders() {
        t.a_2 builder = new t.a_2();
        for (Map.Entry<String, String> set : AppHeaders.getHeaders().entrySet()) {
            builder.a(set.getKey(), set.getValue());
        }
        return builder.a();
    }
}
