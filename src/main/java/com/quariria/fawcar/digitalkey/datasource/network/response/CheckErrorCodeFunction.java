/*
 * RxJava mapping step that passes each value through unchanged, but turns a failed HttpResponse
 * into an ApiException so that the stream ends in onError instead.
 */
package com.quariria.fawcar.digitalkey.datasource.network.response;

import com.quariria.library.network.exception.ApiException;

import io.reactivex.functions.Function;

public class CheckErrorCodeFunction<T> implements Function<T, T> {

    @Override
    public T apply(T t) throws Exception {

        // Values that are not HttpResponse, null included, skip the check and are returned as they
        // are.
        if (t instanceof HttpResponse) {
            HttpResponse response = (HttpResponse) t;
            //服务器异常
            if (!response.isSucceed()) {
                //基本上是非正常数据，抛出异常
                throw new ApiException(response.getCode(), response.getMsg());
            }
        }
        return t;
    }
}
