/*
 * Holds a list of cars in memory as a process-wide singleton and derives views from it: VIN
 * lookups, license labels, cars able to share a key, and the reason when none can. setCarList is
 * the write path for the whole list. It copies the entries into the owned list, posts to
 * carListLiveData, and then passes the list to NowCarCache, which reads this class's list back to
 * pick the current car. addCar only signals refreshCarList, and getCarListFromNet only saves
 * fetched cars to the database.
 */
package com.quariria.fawcar.digitalkey.datasource.memory;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.db.DBRepository;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CarCache extends Observable {

    public MutableLiveData<Integer> refreshCarList = new MutableLiveData<>();
    private List<CarEntity> carList;
    private MutableLiveData<List<CarEntity>> carListLiveData = new MutableLiveData<>();
    /**
     * Given to NetObserver in getCarListFromNet; it stays null until init(BaseViewModel) runs.
     */
    private BaseViewModel baseViewModel;

    public static CarCache getInstance() {
        return Holder.holder;
    }

    public void addCar() {
        //通知刷新车辆列表
        refreshCarList.setValue(1);
    }

    /**
     * Drops every car with this VIN and republishes the rest through setCarList, so [A, B, C]
     * minus B gives [A, C]; if B was current, NowCarCache no longer finds it and falls back to A.
     */
    public void deleteCar(String vin) {
        List<CarEntity> carListNew = new ArrayList<>(2);
        CarEntity carEntity;
        for (CarEntity carEntityTemp : getCarList()) {
            if (carEntityTemp.getVinNo().equals(vin)) {
                continue;
            } else {
                carEntity = carEntityTemp;
            }
            carListNew.add(carEntity);
        }
        setCarList(carListNew);
    }

    /**
     * Checks in priority order. First, no owned car at all, which includes an empty list. Next,
     * the first owned car in list order that is either not at status "1" or at key state 5 picks
     * the activation or the frozen message. Otherwise the share-limit message is returned. For
     * example, owned [X(status "1", key state 5), Y(status "0")] stops at X and gives the frozen
     * message.
     */
    public String getCanNotShareReason() {
        boolean allNotOwner = true;
        for (CarEntity carEntityTemp : getCarList()) {
            if (carEntityTemp.isOwner()) {
                allNotOwner = false;
                break;
            }
        }
        if (allNotOwner) {
            return "您暂时没有可分享的自有车辆，可以先绑定并激活车辆后分享";
        }

        boolean noActive = false;
        boolean noKeyShare = false;

        for (CarEntity carEntityTemp : getCarList()) {
            if (carEntityTemp.isOwner() && !carEntityTemp.getStatus().equals("1")) {
                noActive = true;
            } else if (carEntityTemp.isOwner() && carEntityTemp.getKeyState() == 5) {
                noKeyShare = true;
            } else {
                continue;
            }
            break;
        }
        if (noActive) {
            return "您暂未激活车辆钥匙，激活后即可分享钥匙";
        } else if (noKeyShare) {
            return "钥匙已冻结，暂不能分享";
        }
        return "您已分享的钥匙个数已达上限，暂无法继续分享";
    }

    /**
     * Returns the last VIN match, or null for an empty VIN or when nothing matches.
     */
    public CarEntity getCarByVin(String vin) {
        CarEntity nowCar = null;
        if (TextUtils.isEmpty(vin)) {
            return null;
        }
        if (getInstance().getCarList() != null) {
            for (CarEntity carEntityTemp : getInstance().getCarList()) {
                if (carEntityTemp.getVinNo().equals(vin)) {
                    nowCar = carEntityTemp;
                }
            }
        }
        return nowCar;
    }

    public List<CarEntity> getCarList() {
        if (carList == null) {
            carList = new ArrayList<>(1);
        }
        return carList;
    }

    public void getCarListFromNet() {
        NetRepository.getInstance()
                .getCarList()
                .subscribe(new NetObserver<List<CarEntity>>(baseViewModel) {
                    @Override
                    public void onNext(List<CarEntity> list) {
                        DBRepository.getInstance().saveAllCars(list);
                    }
                });
    }

    public MutableLiveData<List<CarEntity>> getCarListLiveData() {
        return carListLiveData;
    }

    public List<String> getLicenseList() {
        List<String> licenseList = new ArrayList<>(3);
        for (CarEntity carEntity : getCarList()) {
            licenseList.add(carEntity.getShownLicenseNo());
        }
        return licenseList;
    }

    /**
     * An empty VIN and an unknown VIN both return 0, which looks the same as the first car.
     */
    public int getNowCarPosition(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return 0;
        }
        for (int i = 0; i < getCarList().size(); i++) {
            if (getCarList().get(i).getVinNo().equals(vin)) {
                return i;
            }
        }
        return 0;
    }

    public MutableLiveData<Integer> getRefreshCarList() {
        return refreshCarList;
    }

    /**
     * A car qualifies when it is owned, at status "1", has fewer than 3 shared keys and is not at
     * key state 5. getShareKeys must parse as an int, and NowCarCache must hold a current car
     * whenever any car qualifies.
     */
    public List<CarEntity> getSharedList() {
        List<CarEntity> sharedList = new ArrayList<>(2);
        for (CarEntity carEntity : getCarList()) {
            if (carEntity.isOwner() && carEntity.getStatus().equals("1") && Integer.parseInt(carEntity.getShareKeys()) < 3 &&
                    carEntity.getKeyState() != 5) {
                //如果是当前车辆的排序优先级排在前面
                if (carEntity.getVinNo().equals(NowCarCache.getInstance().getNowCar().getVinNo())) {
                    // Index 0 moves the current car to the front, so qualifying [A, B, C] with B
                    // current gives [B, A, C].
                    sharedList.add(0, carEntity);
                } else {
                    sharedList.add(carEntity);
                }
            }
        }
        return sharedList;
    }

    /**
     * Replaces the MutableLiveData instances, so anything holding the old ones must fetch them again.
     */
    public void init() {
        // Nulling the field instead of clearing it leaves lists already returned by getCarList
        // intact; the next call creates a fresh one.
        carList = null;
        carListLiveData = new MutableLiveData<>();
        refreshCarList = new MutableLiveData<>();
    }

    public void init(BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
    }

    /**
     * The vin must be in the list, since an unknown one yields null; the entity is edited in place
     * and nothing is posted.
     */
    public void modifyDate(String vin, String date) {
        CarEntity carEntity = getCarByVin(vin);
        carEntity.setPurchaseDate(date);
    }

    public void modifyLicense(String vin, String license) {
        CarEntity carEntity = getCarByVin(vin);
        carEntity.setLicenseNo(license);
        // Re-posting the same instance is what tells observers that the license changed.
        carListLiveData.setValue(carList);
    }

    public void modifyVen(String vin, String ven) {
        CarEntity carEntity = getCarByVin(vin);
        carEntity.setVenNo(ven);
    }

    public void setCarList(List<CarEntity> carList) {
        if (carList != null) {
            // Refilling keeps the instance that getCarList hands out; a null argument leaves it
            // alone, yet still posts null and clears the current car.
            getCarList().clear();
            getCarList().addAll(carList);
        }
        carListLiveData.setValue(carList);
        // Must follow the copy, because NowCarCache resolves the saved VIN and the first car from
        // this class's list.
        NowCarCache.getInstance().setNowCar(carList);
    }

    /**
     * Reads the carList field directly, so the list must already exist; an out-of-range position
     * still re-posts the list.
     */
    public void setSelected(int position) {
        if (carList.size() > position) {
            CarEntity carEntity = carList.get(position);
            if (carEntity != null) {
                NowCarCache.getInstance().setNowCar(carEntity);
            }
        }
        // A copy is passed because setCarList clears the internal list before addAll, and passing
        // carList itself would empty it. NowCarCache then reloads the car just saved as the last
        // VIN.
        setCarList(new ArrayList<>(carList));
    }

    private CarCache() {
    }

    //单例
    private static class Holder {
        /**
         * Created once, on the first getInstance call, through class initialization.
         */
        private static CarCache holder = new CarCache();
    }
}
