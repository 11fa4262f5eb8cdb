package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.viewmodel;

import androidx.lifecycle.n;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetErrorCode;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.library.network.exception.ApiException;
import com.quariria.library.network.util.NetUtil;

/**
 * Verifies an entered pattern. It checks against the server when the network is available,
 * otherwise against the locally saved pattern.
 */
public class CheckPatternViewModel extends BaseViewModel {

    private n<Boolean> checkPatternSucceed = new n<>();
    private n<Boolean> serviceFailed = new n<>();

    public n<Boolean> getCheckPatternSucceed() {
        if (this.checkPatternSucceed == null) {
            this.checkPatternSucceed = new n<>();
        }
        return checkPatternSucceed;
    }

    public n<Boolean> getServiceFailed() {
        return this.serviceFailed;
    }

    public void checkPatternLock(String patternValue) {
        if (NetUtil.isNetworkAvailable()) {
            NetRepository.getInstance()
                    .checkPatternLock(patternValue)
                    .subscribe(new NetObserver<HttpResponse>(this) {
                        @Override
                        public void onNext(HttpResponse statusResponse) {
                            // The result follows the response's success flag, so a non-success
                            // response also reports a failed check.
                            checkPatternSucceed.a(statusResponse.isSucceed());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            // Only an ApiException carrying PATTERN_FAILED counts as a wrong
                            // pattern. Every other error goes to serviceFailed, so it is not shown
                            // as a mismatch.
                            if (!(throwable instanceof ApiException)) {
                                serviceFailed.a(true);
                            } else {
                                ApiException apiException = (ApiException) throwable;
                                if (apiException.getErrorCode() == NetErrorCode.PATTERN_FAILED) {
                                    checkPatternSucceed.a(false);
                                } else {
                                    serviceFailed.a(true);
                                }
                            }
                        }
                    });
        } else {
            // Offline: compare against the locally stored pattern
            checkPatternSucceed.a(patternValue.equals(UserOps.getPatternLock()));
        }
    }
}
