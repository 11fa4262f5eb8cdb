/*
 * Keeps a second in-memory car list as a singleton, with the same read helpers as CarCache (VIN
 * lookup, license labels, shareable cars, and the reason none can share) and the same setCarList
 * write path. modifyDate, modifyLicense and modifyVen also hand the edited car to
 * NowCarCache.setNowCar, which makes it current when its VIN or key state differs from the current
 * car. NowCarCache resolves the saved VIN and the first car from CarCache's list, not from this
 * one, so selection through this class depends on CarCache holding the same cars.
 */
package com.quariria.fawcar.digitalkey.datasource.memory;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.datasource.db.DBRepository;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CarListManager extends Observable {

    private List<CarEntity> carList;
    public MutableLiveData<Integer> refreshCarList = new MutableLiveData<>();
    private MutableLiveData<List<CarEntity>> carListLiveData = new MutableLiveData<>();

    public static CarListManager getInstance() {
        return CarListManager.Holder.holder;
    }

    /**
     * Sets refreshCarList to 1 for observers and leaves this list unchanged; LiveData.setValue
     * must be called on the main thread.
     */
    public void addCar(CarEntity carEntity) {
        refreshCarList.setValue(1);
    }

    /**
     * Keeps every car whose VIN differs; a null vin matches nothing, so the list is re-posted
     * unchanged.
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
     * The first owned car in list order that is inactive or at key state 5 decides the message,
     * and later owned cars cannot override it. For example, owned [X(status "0"), Y(key state 5)]
     * gives the activation message. When every owned car is active and not at key state 5, the
     * share-limit message is returned whatever the share counts are.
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
     * The loop does not stop at a match, so duplicate VINs resolve to the last entry.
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

    /**
     * Never returns null, and the same instance persists until init() drops it.
     */
    public List<CarEntity> getCarList() {
        if (carList == null) {
            carList = new ArrayList<>(1);
        }
        return carList;
    }

    /**
     * onNext only saves the list to the database; the other callbacks are empty, so a failed fetch
     * changes nothing here.
     */
    public void getCarListFromNet() {
        NetRepository.getInstance()
                .getCarList()
                .subscribe(new Observer<List<CarEntity>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CarEntity> list) {
                        DBRepository.getInstance().saveAllCars(list);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                    }
                });
    }

    public MutableLiveData<List<CarEntity>> getCarListLiveData() {
        return carListLiveData;
    }

    /**
     * Index i matches getCarList().get(i), so a picker built from this list can pass its index to
     * setSelected.
     */
    public List<String> getLicenseList() {
        List<String> licenseList = new ArrayList<>(3);
        for (CarEntity carEntity : getCarList()) {
            licenseList.add(carEntity.getShownLicenseNo());
        }
        return licenseList;
    }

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
     * getShareKeys is read with Integer.parseInt, so it must hold digits. An owned car at status
     * "1" with fewer than 3 shared keys and a key state other than 5 is listed, and NowCarCache
     * must hold a current car when one is.
     */
    public List<CarEntity> getSharedList() {
        List<CarEntity> sharedList = new ArrayList<>(2);
        for (CarEntity carEntity : getCarList()) {
            if (carEntity.isOwner() && carEntity.getStatus().equals("1") && Integer.parseInt(carEntity.getShareKeys()) < 3 &&
                    carEntity.getKeyState() != 5) {
                //如果是当前车辆的排序优先级排在前面
                if (carEntity.getVinNo().equals(NowCarCache.getInstance().getNowCar().getVinNo())) {
                    // Index 0 moves the current car ahead, so qualifying [A, B] with B current
                    // gives [B, A].
                    sharedList.add(0, carEntity);
                } else {
                    sharedList.add(carEntity);
                }
            }
        }
        return sharedList;
    }

    /**
     * Replaces the MutableLiveData instances, so holders of the old ones must fetch them again.
     */
    public void init() {
        // After this, getCarList builds a new empty list, while lists handed out earlier keep
        // their cars.
        carList = null;
        carListLiveData = new MutableLiveData<>();
        refreshCarList = new MutableLiveData<>();
    }

    /**
     * An unknown vin yields null and fails here. Passing the edited car to NowCarCache makes it
     * current if its VIN or key state differs; otherwise its fields are copied into the current
     * car.
     */
    public void modifyDate(String vin, String date) {
        CarEntity carEntity = getCarByVin(vin);
        carEntity.setPurchaseDate(date);
        NowCarCache.getInstance().setNowCar(carEntity);
    }

    public void modifyLicense(String vin, String license) {
        CarEntity carEntity = getCarByVin(vin);
        carEntity.setLicenseNo(license);
        // Posting the unchanged instance signals the license edit to observers.
        carListLiveData.setValue(carList);
        NowCarCache.getInstance().setNowCar(carEntity);
    }

    public void modifyVen(String vin, String ven) {
        CarEntity carEntity = getCarByVin(vin);
        carEntity.setVenNo(ven);
        NowCarCache.getInstance().setNowCar(carEntity);
    }

    /**
     * Clearing and refilling preserve the instance that getCarList returned; a null argument posts
     * null and makes NowCarCache clear the current car.
     */
    public void setCarList(List<CarEntity> carList) {
        if (carList != null) {
            getCarList().clear();
            getCarList().addAll(carList);
        }
        carListLiveData.setValue(carList);
        // NowCarCache picks the current car from CarCache's list, so this step relies on that
        // list, not the one just filled.
        NowCarCache.getInstance().setNowCar(carList);
    }

    /**
     * The carList field must be non-null here, because it is read without getCarList.
     */
    public void setSelected(int position) {
        if (carList.size() > position) {
            CarEntity carEntity = carList.get(position);
            if (carEntity != null) {
                NowCarCache.getInstance().setNowCar(carEntity);
            }
        }
        // The copy is needed because setCarList clears the internal list before addAll; re-posting
        // makes NowCarCache look up the VIN saved above, in CarCache's list.
        setCarList(new ArrayList<>(carList));
    }

    private CarListManager() {
    }

    //单例
    private static class Holder {
        /**
         * Created once, on the first getInstance call, through class initialization.
         */
        private static CarListManager holder = new CarListManager();
    }
}
