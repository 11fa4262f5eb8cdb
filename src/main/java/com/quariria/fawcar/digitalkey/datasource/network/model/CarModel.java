/*
 * Holds a car-list result as a success flag plus a list of CarEntity. Both can be reached as
 * public fields or through getters and setters, which read and write the same fields.
 */
package com.quariria.fawcar.digitalkey.datasource.network.model;

import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

import java.util.List;

public class CarModel {

    public boolean succeed;
    public List<CarEntity> carEntities;

    public List<CarEntity> getCarEntities() {
        return carEntities;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setCarEntities(List<CarEntity> carEntities) {
        this.carEntities = carEntities;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
