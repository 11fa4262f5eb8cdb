/*
 * Data-access contract for stored CarEntity rows: bulk insert, delete and update with counts, plus
 * Flowable reads of all cars or one by VIN.
 */
package com.quariria.fawcar.digitalkey.datasource.db.dao;

import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface CarDao {

    List<Long> insetAllCar(List<CarEntity> cars);

    int deleteCar(CarEntity cars);

    int updateCar(CarEntity... cars);

    int deleteAllCar();

    Flowable<List<CarEntity>> getCarList();

    Flowable<CarEntity> getCarByVin(String vin);
}
