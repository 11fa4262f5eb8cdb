/*
 * Parses a Retrofit response body into T with a Gson TypeAdapter and rejects bodies that have
 * content after the first JSON value. It then serializes the result again and hands it to
 * NetWorkLog for logging.
 */
package com.quariria.library.network.covert;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.quariria.library.network.util.NetWorkLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConvert<T> implements Converter<ResponseBody,T> {
    private Gson gson;
    private TypeAdapter<T> adapter;
    private GsonConverterFactory.ResponseBodyLogCallback callback;

    public ResponseBodyConvert(Gson gson, TypeAdapter<T> adapter, GsonConverterFactory.ResponseBodyLogCallback callback){
        this.gson = gson;
        this.adapter = adapter;
        this.callback = callback;
    }
    @Override
    public T convert(ResponseBody value) throws IOException {
        // newJsonReader applies the Gson instance's own reader settings, such as leniency.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T obj = null;
        try {
            obj = adapter.read(jsonReader);
            // For example, a body of {"a":1}{"b":2} reads the first object, then peek finds
            // another token and the call fails rather than silently dropping the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            // Logs gson.toJson of the parsed object rather than the raw body, so JSON fields that
            // T does not map are absent from the log.
            NetWorkLog.showResponse("Response", gson.toJson(obj), new NetWorkLog.NetworkLogCallback() {
                @Override
                public void printLog(String log) {
                    callback.printResponseBodyLog(log);
                }
            });
        } finally {
            // Closing in finally releases the response stream even when parsing or the trailing
            // check throws.
            value.close();
        }
        return obj;
    }
}
