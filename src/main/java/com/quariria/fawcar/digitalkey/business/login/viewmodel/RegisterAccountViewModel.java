/*
 * Handles the first step of registration: it sends an SMS code to a mobile number and verifies the
 * entered code, both with the type string "0". Success on each step posts true to its flag, while
 * a null or unsuccessful response, or an error, posts nothing. smsSucceed is public and is also
 * returned by its getter, so callers reach the same instance either way.
 */
package com.quariria.fawcar.digitalkey.business.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class RegisterAccountViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> smsSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkSucceed = new MutableLiveData<>();

    public void getSmsCode(String mobile) {
        NetRepository.getInstance().getSmsCode(mobile, "0")
                .subscribe(new NetObserver<HttpResponse>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // On success the server's message is shown as a toast alongside the flag;
                        // a refused request shows no message here.
                        if (httpResponse != null && httpResponse.isSucceed()) {
                            smsSucceed.setValue(true);
                            getToastMessage().setValue(httpResponse.getMsg());
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getSmsSucceed() {
        return smsSucceed;
    }

    public void checkSmsCode(String mobile, String code) {
        NetRepository.getInstance().checkSmsCode(mobile, code, "0")
                .subscribe(new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        if (httpResponse != null && httpResponse.isSucceed()) {
                            checkSucceed.setValue(true);
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getCheckSucceed() {
        return checkSucceed;
    }
}
