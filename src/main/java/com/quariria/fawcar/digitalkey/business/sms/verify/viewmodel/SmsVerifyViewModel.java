/*
 * Runs three account requests through NetRepository (sending an SMS code, checking a code and
 * deleting the account) and reports each outcome through its own LiveData, which the screen
 * observes. The value given to setSmsType is sent as a decimal string with both SMS requests, so
 * it has to be set before they are called. Every request is subscribed with a NetObserver that is
 * tied to this view model.
 */
package com.quariria.fawcar.digitalkey.business.sms.verify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class SmsVerifyViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> sendSmsResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkSmsResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> accountDelResult = new MutableLiveData<>();
    /**
     * Defaults to 0, so "0" is sent if setSmsType is never called.
     */
    private int smsType;

    public MutableLiveData<Boolean> getAccountDelResult() {
        return accountDelResult;
    }

    public MutableLiveData<Boolean> getCheckSmsResult() {
        return checkSmsResult;
    }

    public MutableLiveData<Boolean> getSendSmsResult() {
        return sendSmsResult;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    private String getSmsType() {
        return String.valueOf(smsType);
    }

    public void getSmsCode(String mobile) {

        NetRepository.getInstance().getSmsCode(mobile, getSmsType())
            .subscribe(new NetObserver<HttpResponse>(this, 18) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed send still posts false after the base handling, so observers can
                    // leave their waiting state.
                    sendSmsResult.setValue(false);
                }

                @Override
                public void onNext(HttpResponse httpResponse) {
                    sendSmsResult.setValue(httpResponse.isSucceed());
                }
            });

    }

    public void checkSmsCode(String mobile, String smsCode) {
        NetRepository.getInstance().checkSmsCode(mobile, smsCode, getSmsType())
            .subscribe(new NetObserver<HttpResponse>(this, 18) {
                @Override
                public void onNext(HttpResponse httpResponse) {
                    // Only success is posted; a rejected code leaves checkSmsResult unchanged, so
                    // observers only ever see true.
                    if (httpResponse.isSucceed()) {
                        checkSmsResult.setValue(true);
                    }
                }
            });
    }

    public void accountDel() {
        NetRepository.getInstance().accountDel().subscribe(new NetObserver<HttpResponse>(this, 18) {
            @Override
            public void onNext(HttpResponse httpResponse) {
                // As in checkSmsCode, only true is ever posted here.
                if (httpResponse.isSucceed()) {
                    accountDelResult.setValue(true);
                }
            }
        });
    }

}
