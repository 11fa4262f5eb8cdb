/*
 * Asks the server for the account's logout status and publishes the returned entity through
 * LiveData for the screen to observe.
 */
package com.quariria.fawcar.digitalkey.business.mine.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LogoutStatusEntity;

public class SafeSettingViewModel extends BaseViewModel{

    /**
     * Stays empty until inquireLogoutStatus gets a response, then holds the latest one.
     */
    private MutableLiveData<LogoutStatusEntity> logoutStatusLiveData = new MutableLiveData<>();


    public MutableLiveData<LogoutStatusEntity> getLogoutStatusLiveData() {
        return logoutStatusLiveData;
    }

    public void inquireLogoutStatus(){
        NetRepository.getInstance().inquireLogoutStatus()
                .subscribe(new NetObserver<LogoutStatusEntity>(this, 17) {
                    @Override
                    public void onNext(LogoutStatusEntity o) {
                        // LiveData.setValue must run on the main thread, so onNext has to be
                        // delivered there.
                        logoutStatusLiveData.setValue(o);
                    }
                });

    }
}
