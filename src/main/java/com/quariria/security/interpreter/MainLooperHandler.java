package com.quariria.security.interpreter;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * BlobLoader's handler on the main looper. The import task of BlobLoader posts what = 1 to it when
 * it is done; the loader is held weakly.
 */
final class MainLooperHandler extends Handler {
    private final WeakReference<BlobLoader> loaderRef;

    MainLooperHandler(BlobLoader loader, Looper looper) {
        super(looper);
        this.loaderRef = new WeakReference<>(loader);
    }
}
