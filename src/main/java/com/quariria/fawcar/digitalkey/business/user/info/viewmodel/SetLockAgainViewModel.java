/*
 * Uploads a confirmed pattern value to the server and reports the outcome through setLockSucceed.
 * SetLockAgainFragment observes that flag to store the pattern locally and close the screen.
 */
package com.quariria.fawcar.digitalkey.business.user.info.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class SetLockAgainViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> setLockSucceed = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSetLockSucceed() {
        return setLockSucceed;
    }

    public void saveLock(String value) {
        NetRepository.getInstance()
                .setPatternLock(value)
                .subscribe(new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        // Any response reaching onNext posts true without reading isSucceed.
                        // Errors go to NetObserver and leave the flag unset.
                        setLockSucceed.setValue(true);
                    }
                });
    }
}
