/*
 * Receives the key status HTTP result for KeyStatusTask, writes the parsed KeyStatusBean or null
 * into the task's one-element array, and then wakes the thread blocked in
 * KeyManager.queryKeyStatus by notifying on the task's lock.
 */
package com.quariria.key.business.key;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;

final class KeyStatusListener implements DisposeDataListener {
    private KeyStatusTask owner;

    KeyStatusListener(KeyStatusTask task) {
        this.owner = task;
    }

    public void onFailure(OkHttpException exception) {
        // A failed request leaves null, which queryKeyStatus then returns.
        this.owner.beans[0] = null;
        synchronized (this.owner.lock) {
            this.owner.lock.notifyAll();
            return;
        }
    }

    public void onSuccess(Object response) {
        KeyStatusBean ksb = null;
        String str = ((SimpleResponse) response).getClearJson();
        LogUtils.d("DigitalKeyManager", "key type online result:" + str);
        try {
            ksb = (KeyStatusBean) new Gson().fromJson(str, KeyStatusBean.class);
            this.owner.beans[0] = ksb;
        } catch (Exception e) {
            LogUtils.e("DigitalKeyManager", "转换KeyStatusBean出错" + e.toString());
            this.owner.beans[0] = null;
        }
        // The slot is written before notifying; notifyAll must hold the lock's monitor, or Java
        // throws IllegalMonitorStateException.
        synchronized (this.owner.lock) {
            this.owner.lock.notifyAll();
            return;
        }
    }
}
