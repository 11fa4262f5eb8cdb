/*
 * Thin Android service that forwards its lifecycle to AliveServiceManager and returns
 * START_STICKY. The system may then recreate it with a null intent, which the manager treats as a
 * system restart.
 */
package com.quariria.vck.alive.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DigitalKeyService extends Service {

    /**
     * Binding returns this empty binder, which exposes no methods.
     */
    private LocalBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AliveServiceManager.getInstance().onServiceCreated(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AliveServiceManager.getInstance().handleStartCommand(this, intent);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        AliveServiceManager.getInstance().onServiceDestroyed(this);
        super.onDestroy();
    }

    public class LocalBinder extends Binder {

    }

}
