/*
 * Verifies a drawn pattern against the user's saved one. When a network is available the server
 * decides; otherwise the pattern is compared with the copy stored by UserOps. Results are split
 * across two LiveData. checkPatternSucceed carries the true/false verdict, and serviceFailed is
 * set to true when no verdict could be obtained. A PATTERN_FAILED API error counts as a wrong
 * pattern, not as a service failure.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetErrorCode;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.library.network.exception.ApiException;
import com.quariria.library.network.util.NetUtil;

public class CheckPatternViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> checkPatternSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> serviceFailed = new MutableLiveData<>();

    /**
     * Recreates the LiveData if the field is null, although the field is already initialised at
     * declaration.
     */
    public MutableLiveData<Boolean> getCheckPatternSucceed() {
        if (this.checkPatternSucceed == null) {
            this.checkPatternSucceed = new MutableLiveData<>();
        }
        return checkPatternSucceed;
    }

    public MutableLiveData<Boolean> getServiceFailed() {
        return this.serviceFailed;
    }

    public void checkPatternLock(String patternValue) {
        if (NetUtil.isNetworkAvailable()) {
            NetRepository.getInstance()
                    .checkPatternLock(patternValue)
                    .subscribe(new NetObserver<HttpResponse>(this) {
                        @Override
                        public void onNext(HttpResponse statusResponse) {
                            // The verdict follows the response's succeed flag, so a non-success
                            // response also reports a wrong pattern.
                            checkPatternSucceed.setValue(statusResponse.isSucceed());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // NetObserver's own error handling runs first; the branch below then
                            // decides which LiveData to set.
                            super.onError(throwable);

                            // Errors that are not ApiException, such as transport failures, leave
                            // the pattern unjudged and are reported as a service failure.
                            if (!(throwable instanceof ApiException)) {
                                serviceFailed.setValue(true);
                            } else {
                                ApiException apiException = (ApiException) throwable;
                                // Only this error code means the server rejected the pattern
                                // itself. Any other API error code is treated as a service
                                // failure.
                                if (apiException.getErrorCode() == NetErrorCode.PATTERN_FAILED) {
                                    checkPatternSucceed.setValue(false);
                                } else {
                                    serviceFailed.setValue(true);
                                }
                            }
                        }
                    });
        } else {
            // Offline: compare against the locally stored pattern
            checkPatternSucceed.setValue(patternValue.equals(UserOps.getPatternLock()));
        }
    }
}
