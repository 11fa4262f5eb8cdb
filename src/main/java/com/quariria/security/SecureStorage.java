package com.quariria.security;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The secure storage session a BlobSource hands out (BlobSource.getSession), made for an app
 * context (create); the context is held weakly.
 */
public class SecureStorage {
    private final WeakReference<Context> contextRef;

    private SecureStorage(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static SecureStorage create(Context context) {
        return new SecureStorage(context);
    }
}
