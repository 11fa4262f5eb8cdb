/*
 * Builds JSON records for events and ended sessions on the caller's thread, then hands their text
 * to a single worker thread that stores it in RecordStore and, once BATCH_SIZE records wait, runs
 * uploadAll. Every store access, upload and strategy fetch runs on that worker, so they never
 * overlap and records are stored in the order save was called. The upload URL and encryption
 * callback are read from the shared AresContext configuration on each upload, so a merge from init
 * or from the fetched strategy applies to the next batch.
 */
package com.quariria.ares.analytics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quariria.ares.AnalyticsValue;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AresContext;
import com.quariria.ares.core.AresManager;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.ares.log.AresLog2;
import com.quariria.ares.session.Session;
import com.quariria.ares.session.SessionTracker;
import com.quariria.ares.core.AresSdk;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Records events and sessions in {@link RecordStore} and posts them to the configured upload URL
 * in batches: when {@link #BATCH_SIZE} records are waiting, on every init, and when the app goes to
 * the background. A batch is removed only after the server answered it with code 0, so records
 * wait while no upload URL is configured or the server cannot be reached.
 *
 * <p>Upload: POST uploadUrl, JSON
 * {"appId","guid","deviceId","data":"&lt;EncryptCallBack.onEncrypt(JSON array of records)&gt;"};
 * answer {"code":0}. One record:
 * {"type":"click"|"execute"|"session","eventId","time":ms,"sessionId","params":{..},"common":{..}}.
 *
 * <p>Strategy: POST configUrl, JSON {"appId","guid","deviceId"}; answer
 * {"code":0,"data":{"baseCollectUrl",...}}; a non-empty baseCollectUrl becomes the upload URL.
 */
public final class AresManagerImpl implements AresManager {

    /**
     * Both the number of waiting records that starts an upload and the most rows sent in one POST;
     * with 45 waiting, uploadAll sends 20, then 20, then 5.
     */
    static final int BATCH_SIZE = 20;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final AresContext aresContext;
    private final RecordStore store;
    private final Gson gson = new Gson();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    public AresManagerImpl(AresContext aresContext) {
        this.aresContext = aresContext;
        this.store = new RecordStore(aresContext.getContext());
    }

    public AresContext getAresContext() {
        return aresContext;
    }

    @Override
    public void addEvent(String type, String eventId, AnalyticsValue value) {
        JsonObject record = newRecord(type, eventId);
        // A null value still gives an empty params object, so every event record carries the key.
        record.add("params", paramsOf(value == null ? new AnalyticsValue().getAll() : value.getAll()));
        save(record);
    }

    /**
     * Records an ended session.
     *
     * @param session the session
     * @param eventId the event id to record it under; empty for a plain session record
     */
    public void addRecord(Session session, String eventId) {
        if (session == null) {
            return;
        }
        // The session's own id is added below because newRecord adds the tracker's current id only
        // to non-session records.
        JsonObject record = newRecord("session", eventId);
        record.addProperty("sessionId", session.getSessionId());
        JsonObject params = new JsonObject();
        params.addProperty("startTime", session.getStartTime());
        params.addProperty("endTime", session.getEndTime());
        record.add("params", params);
        save(record);
    }

    @Override
    public void reloadRemoteConfig() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Fetched first so that a baseCollectUrl delivered now is already the upload URL
                // when uploadAll reads it.
                fetchRemoteConfig();
                uploadAll();
            }
        });
    }

    @Override
    public void flush() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                uploadAll();
            }
        });
    }

    private JsonObject newRecord(String type, String eventId) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("eventId", eventId == null ? "" : eventId);
        record.addProperty("time", System.currentTimeMillis());
        SessionTracker tracker = AresSdk.getSessionTracker();
        if (tracker != null && !"session".equals(type)) {
            record.addProperty("sessionId", tracker.getSession().getSessionId());
        }
        // The common fields are copied when the record is made, so a later setUserId or setVin
        // does not change events already recorded.
        record.add("common", gson.toJsonTree(aresContext.snapshotCommonParams()));
        return record;
    }

    private void save(final JsonObject record) {
        // Serialized on the caller's thread, so the worker stores text that nothing can change
        // afterwards.
        final String text = gson.toJson(record);
        AresLog2.log("record " + text);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    store.add(text);
                    // Checked after every insert; once 20 or more records wait, each new record
                    // retries the upload, for example while no upload URL is set.
                    if (store.count() >= BATCH_SIZE) {
                        uploadAll();
                    }
                } catch (RuntimeException e) {
                    AresLog2.log("store record failed: " + e);
                }
            }
        });
    }

    /**
     * Runs on the worker: posts batch after batch until none is left or one fails.
     */
    private void uploadAll() {
        AresConfiguration configuration = aresContext.getConfiguration();
        String url = configuration.getUploadUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            while (true) {
                List<RecordStore.Row> rows = store.oldest(BATCH_SIZE);
                if (rows.isEmpty()) {
                    return;
                }
                // Each row already holds one record's JSON text, so the batch is joined into an
                // array without parsing; rows A and B give [A,B].
                StringBuilder array = new StringBuilder("[");
                for (int i = 0; i < rows.size(); i++) {
                    if (i > 0) {
                        array.append(',');
                    }
                    array.append(rows.get(i).content);
                }
                array.append(']');
                String data = array.toString();
                EncryptCallBack encryptCallBack = configuration.getEncryptCallBack();
                if (encryptCallBack != null) {
                    // The callback gets the whole array text, and its result is sent as the string
                    // value of data.
                    data = encryptCallBack.onEncrypt(data);
                }
                JsonObject body = envelope();
                body.addProperty("data", data);
                JsonObject answer = post(url, body);
                // The loop stops at the first refused batch and leaves it stored, so the next
                // trigger starts again from the same oldest rows.
                if (answer == null || !isCodeZero(answer)) {
                    AresLog2.log("upload refused, records kept");
                    return;
                }
                // Ids only grow under AUTOINCREMENT and rows were read in id order, so deleting up
                // to the last id removes exactly this batch.
                store.removeUpTo(rows.get(rows.size() - 1).id);
                AresLog2.log("uploaded " + rows.size() + " records");
            }
        } catch (RuntimeException e) {
            // Covers failures of the store and of the encryption callback too; rows not yet
            // confirmed stay stored.
            AresLog2.log("upload failed: " + e);
        }
    }

    private void fetchRemoteConfig() {
        String url = aresContext.getConfiguration().getConfigUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JsonObject answer = post(url, envelope());
        // An unreachable server, a non-zero code or a missing data object leaves the configuration
        // as it is.
        if (answer == null || !isCodeZero(answer) || !answer.has("data") || !answer.get("data").isJsonObject()) {
            return;
        }
        JsonObject data = answer.getAsJsonObject("data");
        String baseCollectUrl = stringOf(data.get("baseCollectUrl"));
        if (!TextUtils.isEmpty(baseCollectUrl)) {
            AresConfiguration update = new AresConfiguration();
            update.setUploadUrl(baseCollectUrl);
            aresContext.applyConfiguration(update);
        }
    }

    private JsonObject envelope() {
        Map<String, String> common = aresContext.snapshotCommonParams();
        JsonObject body = new JsonObject();
        // Taken from the merged configuration and the device id; an unset appId or guid is sent as
        // JSON null.
        body.addProperty("appId", common.get("appId"));
        body.addProperty("guid", common.get("guid"));
        body.addProperty("deviceId", common.get("deviceId"));
        return body;
    }

    /**
     * Null when the server could not be reached, answered with an HTTP error or with no JSON.
     */
    private JsonObject post(String url, JsonObject body) {
        Request request;
        try {
            // OkHttp rejects a malformed URL here with IllegalArgumentException, which is then
            // treated like an unreachable server.
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, gson.toJson(body))).build();
        } catch (IllegalArgumentException e) {
            AresLog2.log("bad url " + url);
            return null;
        }
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // A body that is not a JSON object throws and ends in the catch below; an empty body
            // gives null.
            return gson.fromJson(response.body().string(), JsonObject.class);
        } catch (IOException | RuntimeException e) {
            AresLog2.log("post to " + url + " failed: " + e);
            return null;
        }
    }

    /**
     * Takes the map from AnalyticsValue.getAll: null values are dropped, numbers and booleans keep
     * their JSON type, anything else becomes its toString(); {n=3, ok=true, d=null, u=uri} gives
     * {"n":3,"ok":true,"u":"<uri text>"}. Anything that is not a Map goes through Gson as a whole.
     */
    private JsonElement paramsOf(Object all) {
        if (!(all instanceof Map)) {
            return gson.toJsonTree(all);
        }
        JsonObject params = new JsonObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) all).entrySet()) {
            Object v = entry.getValue();
            String key = String.valueOf(entry.getKey());
            if (v == null) {
                continue;
            } else if (v instanceof Number) {
                params.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                params.addProperty(key, (Boolean) v);
            } else {
                params.addProperty(key, v.toString());
            }
        }
        return params;
    }

    private static boolean isCodeZero(JsonObject answer) {
        try {
            // A string "0" also counts because Gson parses it; a missing code, another number or a
            // value that cannot be read as an int gives false.
            return answer.has("code") && answer.get("code").getAsInt() == 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String stringOf(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
