package com.quariria.fawcar.digitalkey.datasource.db;

import androidx.room.RoomDatabase;
import androidx.room.e;

import com.quariria.fawcar.digitalkey.datasource.db.dao.CarDao;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.BaseApp;

import io.reactivex.b0.b_2;
import io.reactivex.g;
import io.reactivex.k;
import io.reactivex.w.b.a_2;

import java.util.List;

public class DBRepository {
    private CarDao carDao;

    public static DBRepository getInstance() {
        return Holder.holder;
    }

    /**
     * Replaces the whole table: every stored car is deleted first, then the given list is
     * inserted.
     */
    public void saveAllCars(List<CarEntity> cars) {
        carDao.deleteAllCar();
        carDao.insetAllCar(cars);
    }

    public void deleteAllCars() {
        carDao.deleteAllCar();
    }

    public void deleteCar(CarEntity carEntity) {
        carDao.deleteCar(carEntity);
    }

    public void updateCar(CarEntity carEntity) {
        carDao.updateCar(carEntity);
    }

    public k<List<CarEntity>> getAllCars() {
        return carDao.getCarList()
                .b(b_2.b())
                .a(a_2.a())
                .c();
    }

    public g<CarEntity> getCarByVin(String vinNo) {
        return carDao.getCarByVin(vinNo)
                .b(b_2.b())
                .a(a_2.a());
    }

    /**
     * JVM class initialisation runs once, so one repository and one database are built, on the
     * first getInstance call.
     */
    private static class Holder {
        private static DBRepository holder = new DBRepository();
    }

    private DBRepository() {
        // BaseApp.getInstance() must already be available when the repository is first requested.
        RoomDatabase.a_2 builder = e.a(BaseApp.getInstance(), AppDatabase.class, "fawcar_database");
        builder.a();
        builder.c();
        carDao = ((AppDatabase) builder.b()).getCarDao();
    }
}
