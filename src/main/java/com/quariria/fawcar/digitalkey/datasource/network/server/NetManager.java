/*
 * Holds one process-wide Retrofit instance that is built once, when getInstance is first called.
 * Requests go through OkHttp with a header interceptor, then a logging interceptor, and each of
 * the connect, read and write timeouts is 10 seconds. Responses are parsed by a Gson converter
 * that logs the raw body, and calls can be returned as RxJava 2 types. The base URL is read from
 * HttpConfig only during that single build, so this Retrofit keeps its first base URL for the life
 * of the process. addHeader and deleteHeader only edit the static AppHeaders store and never
 * rebuild the client.
 */
package com.quariria.fawcar.digitalkey.datasource.network.server;

import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.library.network.covert.GsonConverterFactory;
import com.quariria.library.network.interceptor.HeaderInterceptor;
import com.quariria.library.network.interceptor.LoggerInterceptor;
import com.quariria.library.network.util.AppHeaders;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetManager {
    public static final String TAG = "NetManager";

    /**
     * Sends the header, request and URL logs to LogUtils.e under TAG, so all network logging shows
     * at error level.
     */
    private LoggerInterceptor.LoggerInterceptorCallback loggerInterceptorCallback = new LoggerInterceptor.LoggerInterceptorCallback() {

        @Override
        public void printHeadersLog(String message) {
            LogUtils.e(TAG, message);
        }

        @Override
        public void printRequestLog(String message) {
            LogUtils.e(TAG, message);
        }

        @Override
        public void printRequestUrl(String message) {
            LogUtils.e(TAG, message);
        }
    };

    /**
     * Receives each response body that the Gson converter logs.
     */
    private GsonConverterFactory.ResponseBodyLogCallback responseBodyLogCallback = message -> LogUtils.e(TAG, message);

    private Retrofit retrofit;

    private void creteRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the logger sees the
        // request as HeaderInterceptor passed it down the chain.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new LoggerInterceptor(loggerInterceptorCallback));
        // With 10 seconds for each phase, a slow server surfaces as a timeout error in the RxJava
        // stream.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        //retrofit对象实例化
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(HttpConfig.getAppUrl())//baseurl,
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //数据返回的统一解析转换
                .addConverterFactory(GsonConverterFactory.create(responseBodyLogCallback))
                .build();
    }

    /**
     * Writes to the shared static AppHeaders store rather than to this instance, so any caller of
     * NetManager affects the same header set.
     */
    public void addHeader(String key, String data) {
        AppHeaders.addHeader(key, data);
    }

    public void deleteHeader(String key) {
        AppHeaders.deleteHeader(key);
    }

    /**
     * Holder idiom: the JVM initialises Holder, and so creates the single NetManager, on the first
     * getInstance call, with thread-safe class initialisation.
     */
    private static class Holder {
        private static NetManager holder = new NetManager();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Building here means getRetrofit never returns null once an instance exists.
     */
    private NetManager() {
        creteRetrofit();
    }

    public static NetManager getInstance() {
        return Holder.holder;
    }
}
