/*
 * Reusable RxJava transformer for network Observables. Each emission passes through
 * CheckErrorCodeFunction, and the subscription runs on the io scheduler. That mapping also runs on
 * io because observeOn comes after it, so only downstream callbacks arrive on the Android main
 * thread.
 */
package com.quariria.fawcar.digitalkey.datasource.network;

import com.quariria.fawcar.digitalkey.datasource.network.response.CheckErrorCodeFunction;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppHttpCompose<T> implements ObservableTransformer<T,T> {


    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.map(new CheckErrorCodeFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
