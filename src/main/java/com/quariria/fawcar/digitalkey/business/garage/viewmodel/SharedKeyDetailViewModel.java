/*
 * Holds the shared-key entity for a key detail screen, so the view can set it once and read it
 * back; this class makes no requests.
 */
package com.quariria.fawcar.digitalkey.business.garage.viewmodel;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.entity.SharedKeyEntity;

public class SharedKeyDetailViewModel extends BaseViewModel {
    private SharedKeyEntity keyEntity;

    public SharedKeyEntity getKeyEntity() {
        return keyEntity;
    }

    public void setKeyEntity(SharedKeyEntity keyEntity) {
        this.keyEntity = keyEntity;
    }
}
