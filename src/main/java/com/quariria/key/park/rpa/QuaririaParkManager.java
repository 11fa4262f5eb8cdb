/*
 * Gives callers one entry point for remote parking of a single vehicle, forwarding every call to a
 * per-VIN RpaBusiness. The constructor looks that object up by VIN and registers it with the BLE
 * manager under the same VIN. All other methods pass their arguments straight through without
 * checks, so behaviour and validation live in RpaBusiness.
 */
package com.quariria.key.park.rpa;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.park.internal.ble.ParkingBleManager;
import com.quariria.key.park.internal.rpa.ParkingBusinessManager;
import com.quariria.key.park.internal.rpa.RpaBusiness;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;

public class QuaririaParkManager {
    /**
     * Fixed at construction. Every public method delegates to it.
     */
    private final RpaBusiness rpaBusiness;

    public QuaririaParkManager(QuaririaVehicleProperty vehicleProperty) {
        // Throws NullPointerException if vehicleProperty is null. The lookup must come first,
        // because its result is what gets registered on the next line.
        this.rpaBusiness = ParkingBusinessManager.getInstance().getParkingBusiness(vehicleProperty.getVin());
        // The BLE manager singleton receives the same object this manager forwards to.
        ParkingBleManager.getInstance().registerRpa(vehicleProperty.getVin(), rpaBusiness);
    }

    public void setParkListener(QuaririaParkListener listener) {
        // Passed through as given. A null listener is handled, or not, by RpaBusiness.
        rpaBusiness.setParkListener(listener);
    }

    /**
     * 激活泊车
     */
    public void enableParkIn() {
        rpaBusiness.enableParkingIn();
    }

    /**
     * 取消泊车
     */
    public void cancelPark() {
        rpaBusiness.cancelParking();
    }

    /**
     * 开始泊出
     */
    public void parkOut() {
        rpaBusiness.startParkOut();
    }

    /**
     * 设置泊出方向
     *
     * @param direction 泊出方向
     */
    public void setParkOutDirection(int direction) {
        // The direction value goes through unchanged. Its meaning and range are defined in
        // RpaBusiness.
        rpaBusiness.setParkOutDirection(direction);
    }

    /**
     * 设置屏幕是否触摸
     *
     * @param effective true 屏幕处于触摸状态，false 未触摸
     */
    public void setEffectivelyTouching(boolean effective) {
        rpaBusiness.setEffectivelyTouching(effective);
    }

    /**
     * 查询车辆泊车功能配置
     */
    public QuaririaParkConfig queryVehicleParkConfig() {
        // Result comes directly from RpaBusiness, with no caching here.
        return rpaBusiness.queryVehicleConfig();
    }
}
