/*
 * Holds the vehicle VIN and a key permission value kpre, and reports which controls are allowed. A
 * kpre of 0 counts as unrestricted, so every check returns true. Any other value is tested through
 * KeyPermission, and the window control needs the full permission. Find-car is always allowed.
 */
package com.quariria.fawcar.digitalkey.business.car.viewmodel;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.garage.KeyPermission;

public class ControlViewModel extends BaseViewModel {

    public long getKpre() {
        return kpre;
    }

    public String getVin() {
        return vin;
    }

    public ControlViewModel() {
        vin = "";
        kpre = 0;
    }

    public String vin;
    public long kpre;

    public void setKpre(long kpre) {
        this.kpre = kpre;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public boolean hasCentralLock() {
        if (kpre == 0) {
            return true;
        } else {
            return KeyPermission.hasCentralPermission(kpre);
        }
    }

    public boolean hasWindow() {
        if (kpre == 0) {
            return true;
        } else {
            return KeyPermission.hasAllPermission(kpre);
        }
    }

    public boolean hasFindCar() {
        return true;
    }

    public boolean hasTrunk() {
        if (kpre == 0) {
            return true;
        } else {
            return KeyPermission.hasTrunkPermission(kpre);
        }
    }
}
