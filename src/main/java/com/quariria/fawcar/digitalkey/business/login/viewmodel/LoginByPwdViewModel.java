/*
 * Logs in with mobile and password and reports the outcome on loginSucceed, which receives false
 * on a network error or a null entity and true otherwise. On success the returned user id, token
 * and pattern lock are stored through UserOps along with the entered mobile.
 */
package com.quariria.fawcar.digitalkey.business.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LoginEntity;

public class LoginByPwdViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> loginSucceed = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoginSucceed() {
        return loginSucceed;
    }

    public void login(final String mobile, String password) {
        NetRepository.getInstance().loginByPwd(mobile, password)
                .subscribe(new NetObserver<LoginEntity>(this, 18) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loginSucceed.setValue(false);
                    }

                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        // Credentials are saved before true is posted, since setValue notifies
                        // active observers at once and a listener may read the stored session
                        // straight away.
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
