/*
 * Process-wide access to stored cars through one Room database named fawcar_database. Writes run
 * synchronously on the caller's thread; reads query on the io scheduler and deliver on the Android
 * main thread.
 */
package com.quariria.fawcar.digitalkey.datasource.db;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import com.quariria.fawcar.digitalkey.datasource.db.dao.CarDao;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.BaseApp;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DBRepository {
    private CarDao carDao;

    public static DBRepository getInstance() {
        return Holder.holder;
    }

    /**
     * Replaces the stored cars: deleting every row first keeps cars missing from the new list from
     * remaining.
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

    public Observable<List<CarEntity>> getAllCars() {
        return carDao.getCarList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    public Flowable<CarEntity> getCarByVin(String vinNo) {
        return carDao.getCarByVin(vinNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static class Holder {
        /**
         * Created when Holder first loads, on the first getInstance call, which gives one lazily
         * built instance.
         */
        private static DBRepository holder = new DBRepository();
    }

    private DBRepository() {
        RoomDatabase.Builder builder = Room.databaseBuilder(BaseApp.getInstance(), AppDatabase.class, "fawcar_database");
        // Lets the synchronous write methods run even when called on the main thread.
        builder.allowMainThreadQueries();
        // On a schema version change with no migration, Room drops and recreates the tables, which
        // discards the saved cars.
        builder.fallbackToDestructiveMigration();
        carDao = ((AppDatabase) builder.build()).getCarDao();
    }
}
