/*
 * Starts the DKTAHelper initialization for the configured user, handing it
 * InitBusiness.offlineVerifyListener, whose result chooses between offline and online
 * authorization.
 */
package com.quariria.key.business;

import com.quariria.key.helper.DKTAHelper;

final class OfflineAuthRunnable implements Runnable {
    private InitBusiness business;

    OfflineAuthRunnable(InitBusiness initBusiness) {
        this.business = initBusiness;
    }

    @Override
    public final void run() {
        DKTAHelper.getInstance();
        DKTAHelper.init(InitBusiness.getContext(), this.business.configuration.getUserId(), this.business.offlineVerifyListener);
    }
}
