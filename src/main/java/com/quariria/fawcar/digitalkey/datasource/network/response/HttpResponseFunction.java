/*
 * RxJava mapping step that unwraps an HttpResponse into its data payload and drops the wrapper.
 */
package com.quariria.fawcar.digitalkey.datasource.network.response;

import io.reactivex.functions.Function;

public class HttpResponseFunction<T> implements Function<HttpResponse<T>, T> {
    @Override
    public T apply(HttpResponse<T> response) {
        // RxJava 2 does not allow a mapper to return null, so a response with null data ends the
        // stream with an error.
        return response.getData();
    }
}
