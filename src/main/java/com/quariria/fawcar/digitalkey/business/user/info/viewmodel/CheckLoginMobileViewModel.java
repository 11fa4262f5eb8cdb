/*
 * Drives SMS verification of a mobile number. getSmsCode requests a code and checkSmsCode checks
 * the code the user entered. Both calls send a type string derived from enterFrom, so setEnterFrom
 * should be called before either request. Results are published on smsSucceed and checkSmsSucceed,
 * and only true is ever posted to them.
 */
package com.quariria.fawcar.digitalkey.business.user.info.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.ReSetPasswordActivity;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.library.network.exception.ApiException;

public class CheckLoginMobileViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> smsSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkSmsSucceed = new MutableLiveData<>();

    /**
     * Compared with ReSetPasswordActivity.ENTER_FROM_RESET_PASS_WORD: a match sends type "2" and
     * any other value, including the default 0, sends "4".
     */
    private int enterFrom;

    public MutableLiveData<Boolean> getCheckSmsSucceed() {
        return checkSmsSucceed;
    }

    public void getSmsCode(String mobile) {
        NetRepository.getInstance()
                .getSmsCode(mobile, enterFrom == ReSetPasswordActivity.ENTER_FROM_RESET_PASS_WORD ? "2" : "4")
                .subscribe(new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onError(Throwable throwable) {
                        // 3000: the server rejected the mobile number format
                        if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == 3000) {
                            // For this code the loading cover is hidden and a fixed format message
                            // is shown, instead of the base error handling.
                            getCoverLoading().setValue(false);
                            getToastMessage().setValue("手机号格式错误");
                        } else {
                            // All other errors go to NetObserver's default handling.
                            super.onError(throwable);
                        }
                    }

                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        // A non-success response posts nothing, so observers of smsSucceed simply
                        // see no change.
                        if (statusResponse.isSucceed()) {
                            smsSucceed.setValue(true);
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getSmsSucceed() {
        return smsSucceed;
    }

    /**
     * Uses the same type string as getSmsCode, so the code is checked under the same purpose it
     * was requested for.
     */
    public void checkSmsCode(String mobile, String code) {
        NetRepository.getInstance()
                .checkSmsCode(mobile, code, enterFrom == ReSetPasswordActivity.ENTER_FROM_RESET_PASS_WORD ? "2" : "4")
                .subscribe (new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        if (statusResponse.isSucceed()) {
                            checkSmsSucceed.setValue(true);
                        }
                    }
                });
    }

    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }
}
