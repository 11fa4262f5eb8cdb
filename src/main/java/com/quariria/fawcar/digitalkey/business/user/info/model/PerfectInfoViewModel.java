/*
 * Sends the user's profile to the server. Birthday and sex are collected through setters first;
 * setUserInfo then adds the name and ID number and posts all five fields with the current user id.
 * A successful reply sets perfectSucceed to true for the screen to observe.
 */
package com.quariria.fawcar.digitalkey.business.user.info.model;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class PerfectInfoViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> perfectSucceed = new MutableLiveData<>();

    private String birthday;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public MutableLiveData<Boolean> getPerfectSucceed() {
        return perfectSucceed;
    }

    public String getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Birthday and sex are read at call time, so they must be set beforehand or null is sent; a
     * failed reply leaves perfectSucceed untouched.
     */
    public void setUserInfo(String name, String id_card) {
        NetRepository.getInstance().perfectUserInfo(UserOps.getUserId(), name, birthday, id_card, sex)
                .subscribe(new NetObserver<HttpResponse>(this,18) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        if (httpResponse.isSucceed()) {
                            perfectSucceed.setValue(true);
                        }
                    }
                });
    }
}
