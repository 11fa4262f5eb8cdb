/*
 * Requests the app version from the server and shows the returned version as a centred toast.
 * Nothing is stored or exposed to observers.
 */
package com.quariria.fawcar.digitalkey.business.mine.viewmodel;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CheckAppVersionEntity;
import com.quariria.fawcar.digitalkey.util.ToastUtil;

public class VersionViewModel extends BaseViewModel {

    public void checkAppVersion(){
        NetRepository.getInstance().checkAppVersion().subscribe(new NetObserver<CheckAppVersionEntity>(this, 18) {
            @Override
            public void onNext(CheckAppVersionEntity checkAppVersionEntity) {
                // The server's version string is shown as is. It is not compared here with the
                // installed version.
                ToastUtil.showCenter(checkAppVersionEntity.getAppVersion());
            }
        });
    }
}
