/*
 * Drives the forgotten-password steps: it first requests an SMS code for a mobile number, then
 * checks the code the user enters, both with the type string "2". Each step reports success
 * through its own LiveData flag, which only ever receives true. The screen therefore advances on
 * the flag rather than waiting for a false.
 */
package com.quariria.fawcar.digitalkey.business.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class ForgetPwdViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> smsSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkSucceed = new MutableLiveData<>();

    public void checkSmsCode(String mobile, String code) {
        NetRepository.getInstance().checkSmsCode(mobile, code, "2")
                .subscribe(new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // A null or unsuccessful response posts nothing and shows no message,
                        // unlike getSmsCode below.
                        if (httpResponse != null && httpResponse.isSucceed()) {
                            checkSucceed.setValue(true);
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getCheckSucceed() {
        return checkSucceed;
    }

    public void getSmsCode(String mobile) {
        NetRepository.getInstance().getSmsCode(mobile, "2")
                .subscribe(new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // The response is assumed non-null here. A refusal posts the server's own
                        // message as a toast and leaves smsSucceed unchanged.
                        if (httpResponse.isSucceed()) {
                            smsSucceed.setValue(true);
                        } else {
                            getToastMessage().setValue(httpResponse.getMsg());
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getSmsSucceed() {
        return smsSucceed;
    }
}
