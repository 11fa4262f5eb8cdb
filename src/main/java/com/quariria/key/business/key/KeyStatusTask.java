/*
 * Runnable that queryKeyStatus starts on its own thread to send the key status request for one
 * VIN; the array and lock stay package-visible so KeyStatusListener can store the result and
 * notify the waiter.
 */
package com.quariria.key.business.key;

import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.KeyStateRequest;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;

final class KeyStatusTask implements Runnable {
    private String vin;
    final KeyStatusBean[] beans;
    final Object lock;

    KeyStatusTask(String vin, KeyStatusBean[] beans, Object lock) {
        this.vin = vin;
        this.beans = beans;
        this.lock = lock;
    }

    public void run() {
        RequestCenter.requestKeyStatus(new KeyStateRequest(this.vin), new KeyStatusListener(this));
    }
}
