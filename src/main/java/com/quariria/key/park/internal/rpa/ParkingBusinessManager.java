/*
 * Singleton cache of RpaBusiness objects keyed by VIN. generate builds an RpaBusiness from nowVin,
 * so getParkingBusiness stores the VIN before calling the inherited get.
 */
package com.quariria.key.park.internal.rpa;

import com.quariria.key.cache.BleDataSource;

/**
 * @Description: 泊车业务缓存类
 */
public class ParkingBusinessManager extends BleDataSource<RpaBusiness> {
    private String nowVin = "";

    public static ParkingBusinessManager getInstance() {
        return Holder.holder;
    }

    public RpaBusiness getParkingBusiness(String vin) {
        nowVin = vin;
        return get(vin);
    }

    @Override
    protected RpaBusiness generate() {
        return new RpaBusiness(nowVin);
    }

    private static class Holder {

        private static final ParkingBusinessManager holder = new ParkingBusinessManager();

    }
}
