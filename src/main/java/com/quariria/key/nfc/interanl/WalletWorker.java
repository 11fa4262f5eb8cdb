package com.quariria.key.nfc.interanl;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.utils.NfcErrorCode;

/**
 * Runs a wallet operation off the caller's thread (the wallet calls block) and hands its response
 * to the callback; an exception becomes code 20000 with its message.
 */
public final class WalletWorker {

    public interface Job {
        NfcApiResponse run() throws Exception;
    }

    private WalletWorker() {
    }

    public static void start(final String name, final QuaririaNfcCallback callback, final Job job) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NfcApiResponse response;
                try {
                    response = job.run();
                } catch (Throwable e) {
                    LogUtils.e(name, "wallet operation failed: " + e);
                    response = new NfcApiResponse(NfcErrorCode.FAILED, String.valueOf(e));
                }
                callback.onResult(response);
            }
        }, name).start();
    }
}
