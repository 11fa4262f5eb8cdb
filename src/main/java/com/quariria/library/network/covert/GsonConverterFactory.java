/*
 * A Retrofit converter factory that uses one Gson instance in both directions. Request bodies are
 * serialized through RequestBodyConverter. Response bodies are parsed through ResponseBodyConvert,
 * which also passes a log of each parsed response to the callback given at creation. For every
 * converter Retrofit asks for, the adapter for the declared type comes from gson.getAdapter.
 */
package com.quariria.library.network.covert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private ResponseBodyLogCallback callback;

    public static GsonConverterFactory create(ResponseBodyLogCallback callback) {
        // A default Gson, so no custom type adapters or naming policies apply.
        return create(new Gson(), callback);
    }

    public static GsonConverterFactory create(Gson gson, ResponseBodyLogCallback callback) {
        // Only gson is checked. The callback is stored as given.
        if (gson == null) {
            throw new NullPointerException("gson ==null");
        }
        return new GsonConverterFactory(gson, callback);
    }

    private GsonConverterFactory(Gson gson, ResponseBodyLogCallback callback) {
        this.gson = gson;
        this.callback = callback;
    }
    /**
     * Returns a {@link Converter} from {@code type} to {@link a0}, serializing the value with Gson.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>(gson,gson.getAdapter(TypeToken.get(type)));
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConvert<>(gson,gson.getAdapter(TypeToken.get(type)),callback);
    }

    /**
     * Receives the log text that NetWorkLog builds for each parsed response body.
     */
    public interface ResponseBodyLogCallback{
        void printResponseBodyLog(String log);
    }
}
