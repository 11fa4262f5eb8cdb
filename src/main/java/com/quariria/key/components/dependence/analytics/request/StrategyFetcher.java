/*
 * Single-shot asynchronous fetch: fetch builds the POST body, picks the URL at call time and
 * enqueues it on a shared OkHttp client, then returns at once. The response is checked in stages
 * (HTTP success, a body, code 0, a data object), and any failed stage, exception or network error
 * ends in a log line with the callback not called.
 */
package com.quariria.key.components.dependence.analytics.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quariria.key.components.dependence.analytics.config.DefaultConfig;
import com.quariria.key.components.dependence.analytics.store.StrategyStore;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.components.implementation.log.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the analytics strategy of an app from the analytics server: POST to the strategy URL
 * (the stored strategy's uploadStrategyUrl, else {@link DefaultConfig#defaultUploadStrategyUrl})
 * with {"appId":"..."}; the server answers {"code":0,"data":{StrategyBean fields}}. The callback
 * runs on the main thread and only for a strategy received; failures are logged.
 */
public final class StrategyFetcher {

    private static final String TAG = "StrategyFetcher";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all fetches, with 15-second connect and read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Receives the strategy fetched.
     */
    public interface StrategyCallback {
        void onFetched(StrategyBean strategy);
    }

    public void fetch(String appId, final StrategyCallback callback) {
        // Read on each call, so a strategy loaded or saved in StrategyStore since the last fetch
        // decides the URL of the next one.
        String url = strategyUrl();
        JsonObject body = new JsonObject();
        body.addProperty("appId", appId);
        Request request;
        // OkHttp rejects a malformed or non-HTTP URL with IllegalArgumentException; the fetch then
        // stops after logging, with no request sent.
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "bad strategy url: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "fetch strategy failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final StrategyBean strategy;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        LogUtils.e(TAG, "fetch strategy failed: http " + response.code());
                        return;
                    }
                    // The body is read once as a string and parsed as a generic JSON object before
                    // the envelope is checked.
                    JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
                    // For example {"code":1} or a data that is a string is refused; a code that is
                    // not a number throws and lands in the catch below.
                    if (answer == null || !answer.has("code") || answer.get("code").getAsInt() != 0
                            || !answer.has("data") || !answer.get("data").isJsonObject()) {
                        LogUtils.e(TAG, "fetch strategy refused: " + answer);
                        return;
                    }
                    strategy = new Gson().fromJson(answer.get("data"), StrategyBean.class);
                } catch (IOException | RuntimeException e) {
                    LogUtils.e(TAG, "fetch strategy failed: " + e);
                    return;
                } finally {
                    // Runs on every path, early returns included, so the response is closed before
                    // the main-thread post.
                    response.close();
                }
                // onResponse runs on an OkHttp worker thread; posting moves onFetched onto the
                // main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(strategy);
                    }
                });
            }
        });
    }

    private static String strategyUrl() {
        StrategyBean stored = StrategyStore.getInstance().getStrategy();
        if (stored != null && !TextUtils.isEmpty(stored.getUploadStrategyUrl())) {
            return stored.getUploadStrategyUrl();
        }
        return DefaultConfig.defaultUploadStrategyUrl;
    }
}
