/*
 * Forwards the user-certificate download result to the callback held by the CertVerifyListener
 * that started the download, so success or failure reaches the original caller of
 * downloadCertificatesForKey.
 */
package com.quariria.key.pki;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;

final class VerifyResultCallback implements QuaririaCallback {
    private CertVerifyListener parent;

    VerifyResultCallback(CertVerifyListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        this.parent.callback.onSuccess();
    }

    @Override
    public void onError(QuaririaException e) {
        this.parent.callback.onError(e);
    }
}
