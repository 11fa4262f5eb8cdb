/*
 * Backs SMS-based login in two steps: getSmsCode asks the server to send a code using the type
 * string "1", and login exchanges the mobile and that code for a session. Unlike the register and
 * forgotten-password flows, both flags receive false as well as true, so the screen can react to
 * failure. A successful login stores the user id, token, mobile and pattern lock through UserOps
 * before reporting true.
 */
package com.quariria.fawcar.digitalkey.business.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LoginEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class LoginBySmsViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> smsSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> loginSucceed = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoginSucceed() {
        return loginSucceed;
    }

    public void getSmsCode(final String mobile) {

        NetRepository.getInstance().getSmsCode(mobile, "1")
                .subscribe(new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smsSucceed.setValue(false);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // Mirrors the server's own success flag, so a refused request posts false
                        // without showing its message. The response must not be null.
                        smsSucceed.setValue(httpResponse.isSucceed());
                    }
                });
    }

    public MutableLiveData<Boolean> getSmsSucceed() {
        return smsSucceed;
    }

    public void login(final String mobile, final String smsCode) {
        NetRepository.getInstance().loginBySms(mobile, smsCode)
                .subscribe(new NetObserver<LoginEntity>(this, 18) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error and a null entity both end in false, so a failed attempt
                        // still reports a value.
                        loginSucceed.setValue(false);
                    }

                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        if (loginEntity != null) {
                            UserOps.saveUserInfo(loginEntity.getUsrid(), loginEntity.getToken(), mobile);
                            UserOps.savePatternLock(loginEntity.getPatternLock());
                            loginSucceed.setValue(true);
                        } else {
                            loginSucceed.setValue(false);
                        }
                    }
                });
    }
}
