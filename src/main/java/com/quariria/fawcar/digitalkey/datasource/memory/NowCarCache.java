/*
 * Tracks which car is current, stores its VIN under "last_vin" and its VMI number under
 * "last_car_vim_no", and publishes it through LiveData. setNowCar(List) runs after a list change:
 * it restores the saved VIN from CarCache's list, falls back to that list's first car, and
 * disconnects the saved car when it is absent from the given list and its connection status is 0.
 * setNowCar(CarEntity) switches to or refreshes a single car and saves its VIN, which the next
 * setNowCar(List) reads back.
 */
package com.quariria.fawcar.digitalkey.datasource.memory;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.library.saver.SaverOps;

import java.util.List;

/**
 * 当前车辆相关
 * */
public class NowCarCache {

    private MutableLiveData<String> licenseLiveData = new MutableLiveData<>();
    private CarEntity nowCar;
    private MutableLiveData<Boolean> noAvailableCarLiveData = new MutableLiveData<>();
    private MutableLiveData<CarEntity> nowCarLiveData = new MutableLiveData<>();

    /**
     * Searches CarCache's list, not the list passed to setNowCar, and keeps the last match.
     */
    private CarEntity getCarByVin(String vin) {
        CarEntity nowCar = null;
        if (TextUtils.isEmpty(vin)) {
            return null;
        }
        if (CarCache.getInstance().getCarList() != null) {
            for (CarEntity carEntityTemp : CarCache.getInstance().getCarList()) {
                if (carEntityTemp.getVinNo().equals(vin)) {
                    nowCar = carEntityTemp;
                }
            }
        }
        return nowCar;
    }

    private CarEntity getFirstCar() {
        return CarCache.getInstance().getCarList().size() > 0 ? CarCache.getInstance().getCarList().get(0) : null;
    }

    public static NowCarCache getInstance() {
        return NowCarCache.Holder.holder;
    }

    /**
     * Returns false whenever nowCar is null, so an unresolved saved VIN counts as absent.
     */
    private boolean isHaveNowCar(List<CarEntity> carList) {
        for (CarEntity carEntity : carList) {
            if (nowCar != null && carEntity.getVinNo().equals(nowCar.getVinNo())) {
                return true;
            }
        }
        return false;
    }

    private void saveNowCarVin(String vin) {
        SaverOps.getInstance().applyString("last_vin", vin);
    }

    public MutableLiveData<String> getLicenseLiveData() {
        if (licenseLiveData == null) {
            licenseLiveData = new MutableLiveData<>();
        }

        return licenseLiveData;
    }

    public MutableLiveData<Boolean> getNoAvailableCar() {
        return noAvailableCarLiveData;
    }

    public CarEntity getNowCar() {
        return nowCar;
    }

    public MutableLiveData<CarEntity> getNowCarLiveData() {
        return nowCarLiveData;
    }

    /**
     * With no current car, these getters return an empty string instead of null.
     */
    public String getVin() {
        return nowCar == null ? "" : nowCar.getVinNo();
    }

    public String getVmiName() {
        return nowCar != null ? nowCar.getVmiName() : "";
    }

    public String getVmiNo() {
        return nowCar != null ? nowCar.getVmiNo() : "";
    }

    /**
     * Replaces the MutableLiveData instances, so holders of the old ones must fetch them again.
     */
    public void init() {
        nowCar = null;
        noAvailableCarLiveData = new MutableLiveData<>();
        licenseLiveData = new MutableLiveData<>();
        nowCarLiveData = new MutableLiveData<>();
    }

    void setNowCar(List<CarEntity> carList) {

        // For a null or empty list: disconnect the current car if its status is 0, clear it,
        // signal noAvailableCarLiveData and blank the stored VMI number; nowCarLiveData keeps its
        // last value.
        if (carList == null || carList.size() == 0) {

            if (nowCar != null && QuaririaSecureKeyManager.getVehicleConnectionStatus(nowCar.getVinNo()) == 0) {
                ConnectManager.getInstance().disConnect(nowCar.getVinNo());
            }
            nowCar = null;
            noAvailableCarLiveData.setValue(true);
            SaverOps.getInstance().commitString("last_car_vim_no", "");
            return;
        }

        // For example, CarCache holds [A, B] and "last_vin" is B, so B is found, is present and
        // stays current. If "last_vin" names a removed car C, the lookup gives null, nothing is
        // disconnected, and A is chosen.
        nowCar = getCarByVin(SaverOps.getInstance().getString("last_vin"));
        if (!isHaveNowCar(carList)) {
            if (nowCar != null && QuaririaSecureKeyManager.getVehicleConnectionStatus(nowCar.getVinNo()) == 0) {
                ConnectManager.getInstance().disConnect(nowCar.getVinNo());
            }
        }

        if (nowCar == null || !isHaveNowCar(carList)) {
            nowCar = getFirstCar();
        }

        // getFirstCar must be non-null here, so CarCache's list must not be empty whenever this
        // list is not.
        SaverOps.getInstance().commitString("last_car_vim_no", nowCar.getVmiNo());
        nowCarLiveData.setValue(nowCar);
        licenseLiveData.setValue(nowCar.getShownLicenseNo());
    }

    //用于管理单辆车信息
    void setNowCar(CarEntity carEntity) {
        // Replaces the reference and saves its VIN when no car is current, the VIN differs or the
        // key state changed. Otherwise it copies the listed fields into the existing object, so
        // holders of that reference see them. carEntity must not be null.
        if (nowCar == null || !carEntity.getVinNo().equals(nowCar.getVinNo()) || carEntity.getKeyState() != nowCar.getKeyState()) {
            nowCar = carEntity;
            saveNowCarVin(nowCar.getVinNo());
        } else {
            nowCar.setLicenseNo(carEntity.getLicenseNo());
            nowCar.setVenNo(carEntity.getVenNo());
            nowCar.setShareKeys(carEntity.getShareKeys());
            nowCar.setPurchaseDate(carEntity.getPurchaseDate());
            nowCar.setBleMacAddress(carEntity.getBleMacAddress());
            nowCar.setOwner(carEntity.isOwner());
            nowCar.setStartDate(carEntity.getStartDate());
            nowCar.setEndDate(carEntity.getEndDate());
        }

        // Only licenseLiveData is posted here; nowCarLiveData changes only in setNowCar(List).
        licenseLiveData.setValue(nowCar.getShownLicenseNo());
    }

    //单例
    private static class Holder {
        private static NowCarCache holder = new NowCarCache();
    }
}
