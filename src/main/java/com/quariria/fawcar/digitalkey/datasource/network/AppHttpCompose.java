package com.quariria.fawcar.digitalkey.datasource.network;

import com.quariria.fawcar.digitalkey.datasource.network.response.CheckErrorCodeFunction;

import io.reactivex.b0.b_2;
import io.reactivex.k;
import io.reactivex.p;
import io.reactivex.q;
import io.reactivex.w.b.a_2;

/**
 * Every emitted response goes through CheckErrorCodeFunction first. Because map comes before
 * observeOn, that check runs on the emitting thread, not the observing one.
 */
public class AppHttpCompose<T> implements q<T,T> {


    @Override
    public p<T> apply(k<T> upstream) {
        return upstream.map(new CheckErrorCodeFunction<>())
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }
}
