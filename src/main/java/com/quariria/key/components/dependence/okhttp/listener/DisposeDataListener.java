package com.quariria.key.components.dependence.okhttp.listener;

import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;

/**
 * Result of an SDK server request, delivered on the main thread.
 */
public interface DisposeDataListener {

    void onSuccess(Object responseObj);

    void onFailure(OkHttpException failureEvent);
}
