package com.quariria.key.tee.adapter;

import android.content.Context;

import com.quariria.key.callback.tee.InitCallback;

/**
 * A trusted application in a phone's TEE as the SDK drives it (GemaltoBaseTa is the
 * implementation): its info, whether it is ready, installing/opening it and whether the TEE changed.
 */
public abstract class BaseTa {

    public abstract TeeInfo getTaInfo();

    public abstract boolean checkTaReady(Context context);

    public abstract void init(Context context, InitCallback initCallback);

    public abstract boolean isTeeChanged();
}
