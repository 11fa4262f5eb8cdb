/*
 * Supplies the garage screen's car list. getCarsFromNets fetches the account's cars and hands them
 * to the database repository, and getCarListWithOrder reorders a given list so the car held in the
 * current-car cache comes first. Nothing in this class sets carsLiveData.
 */
package com.quariria.fawcar.digitalkey.business.garage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.db.DBRepository;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

import java.util.ArrayList;
import java.util.List;

public class CarGarageViewModel extends BaseViewModel {
    private MutableLiveData<List<CarEntity>> carsLiveData = new MutableLiveData<>();

    /**
     * Reused buffer: each call to getCarListWithOrder clears and refills it and returns this same
     * instance, so a list returned earlier changes on the next call.
     */
    private List<CarEntity> shownCarList = new ArrayList<>(2);

    // The currently selected car is moved to the front of the list
    public List<CarEntity> getCarListWithOrder(List<CarEntity> carList) {
        shownCarList.clear();
        for (CarEntity carEntity : carList) {
            // Example: input [A, B, C] with B current gives [B, A, C]; with no current car every
            // entry is appended and the input order is kept. Each entry's VIN must be non-null for
            // the equals call.
            if (NowCarCache.getInstance().getNowCar() != null && carEntity.getVinNo().equals(NowCarCache.getInstance().getNowCar().getVinNo())) {
                shownCarList.add(0, carEntity);
            } else shownCarList.add(carEntity);

        }
        return shownCarList;
    }

    public void getCarsFromNets() {
        NetRepository.getInstance().getCarList().subscribe(
                new NetObserver<List<CarEntity>>(this, 18) {
                    @Override
                    public void onNext(List<CarEntity> carEntities) {
                        // The fetched list is only saved to the database; this callback posts
                        // nothing to carsLiveData.
                        DBRepository.getInstance().saveAllCars(carEntities);
                    }
                });
    }

    public MutableLiveData<List<CarEntity>> getCarsLiveData() {
        return carsLiveData;
    }
}
