/*
 * Logs the user out on the server and reports the outcome to observers as a Boolean. Every
 * response that reaches onNext posts a value.
 */
package com.quariria.fawcar.digitalkey.business.mine.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class SettingViewModel extends BaseViewModel {
    /**
     * Observers read true for a logout the server accepted and false for any rejected one.
     */
    private MutableLiveData<Boolean> logoutData = new MutableLiveData<>();
    public MutableLiveData<Boolean> getLogoutData() {
        return logoutData;
    }

    public void loginOut(){
        NetRepository.getInstance().loginOut()
                .subscribe(new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse o) {
                        // Only code 0 counts as success. For example, code 0 posts true, and codes
                        // 1 or -1 post false.
                        if (o.getCode() == 0) {
                            logoutData.setValue(true);
                        } else {
                            logoutData.setValue(false);
                        }
                    }
                });
    }
}
