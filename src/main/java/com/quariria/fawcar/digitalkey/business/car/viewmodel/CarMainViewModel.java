/*
 * Loads the car list for the main car screen and keeps the car that is currently selected. It
 * tries the network first and uses the local database when offline or when the network call fails.
 * The loaded list goes to CarCache, and the attached fragment UI is then told through
 * loadCarListFinish. A network success also saves the list to the database. The selected car
 * supplies getVin and isOwner, and getCanNotShareReason builds the text shown when a key cannot be
 * shared.
 */
package com.quariria.fawcar.digitalkey.business.car.viewmodel;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.car.ui.IMainFragmentUi;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.db.DBRepository;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.impl.BaseObserver;
import com.quariria.library.network.exception.ApiException;
import com.quariria.library.network.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class CarMainViewModel extends BaseViewModel {
    /**
     * Optional UI listener; while it is null, loads still fill CarCache but nothing is notified.
     */
    private IMainFragmentUi mainFragmentUi;
    /**
     * Set from outside through setCarEntity; while it is null, getVin returns an empty string and
     * isOwner returns false.
     */
    private CarEntity carEntity;
    /**
     * Working list that both load paths clear and refill in place before handing it to CarCache.
     */
    private List<CarEntity> carList = new ArrayList<>();

    public CarMainViewModel() {
        LogUtils.i(FawCarApp.LOG_TAG, "重新生成了car main view model对象");
    }

    /**
     * 从数据库中获取车辆列表
     */
    private void getCarListFromDB() {
        // Runs both offline and as the fallback after a network failure; both callbacks end in
        // loadCarListFinish, so the UI always hears back from this path.
        DBRepository.getInstance().getAllCars().subscribe(new BaseObserver<List<CarEntity>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.i("从数据库读取数据失败");
                if (carList == null) {
                    carList = new ArrayList<>(1);
                }
                // On a read failure the cache gets whatever carList already holds: empty on a
                // first load, or the last successful result otherwise.
                CarCache.getInstance().setCarList(carList);
                loadCarListFinish();
                LogUtils.i(this, "通过数据库获取车辆列表失败，通知fragment");
            }

            @Override
            public void onNext(List<CarEntity> carEntityList) {
                super.onNext(carEntityList);
                if (carList == null) {
                    carList = new ArrayList<>(1);
                }
                // Clearing before addAll replaces the contents, so repeated loads don't duplicate
                // cars.
                carList.clear();
                carList.addAll(carEntityList);
                CarCache.getInstance().setCarList(carList);
                loadCarListFinish();
                LogUtils.i(this, "通过数据库获取车辆列表成功，通知fragment，获取车辆列表数为：" + carList.size());
            }
        });
    }

    /**
     * 从网络获取车辆列表
     */
    private void getCarListFromNet(boolean showLoading) {
        NetRepository.getInstance()
                .getCarList()
                .subscribe(new NetObserver<List<CarEntity>>(this, showLoading ? 0x11 : 0x10) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i(this, "通过网络获取车辆列表失败，从数据库读取数据");
                        // 错误码 2013 / 2007 时不回退到数据库
                        if (e instanceof ApiException && ((((ApiException) e).getErrorCode() == 2013) || (((ApiException) e).getErrorCode() == 2007))) {
                            // Returning here skips loadCarListFinish, so for these two codes the
                            // UI gets no finish callback from this load.
                            return;
                        }
                        // Any other Throwable falls back to the list stored by an earlier
                        // successful network load.
                        getCarListFromDB();
                    }

                    @Override
                    public void onNext(List<CarEntity> carEntityList) {
                        if (carList == null) {
                            carList = new ArrayList<>(1);
                        }
                        carList.clear();
                        carList.addAll(carEntityList);
                        // Saving the fresh list lets a later offline load, or a fallback after a
                        // failed request, read it back.
                        DBRepository.getInstance().saveAllCars(carList);
                        CarCache.getInstance().setCarList(carList);

                        LogUtils.i(this, "通过网络获取车辆列表成功，通知fragment");
                        loadCarListFinish();
                    }
                });
    }

    /**
     * 加载车辆列表结束
     */
    private void loadCarListFinish() {
        if (mainFragmentUi != null) {
            mainFragmentUi.loadCarListFinish();
        }
    }

    /**
     * Checks run in order and the first match wins: a status that is present and not "1", then
     * three or more shared keys, then key state 5. For example, status "0" with shareKeyCount 3
     * returns only the not-activated message. A null status skips straight to the count check. An
     * empty string means no reason applies or item is null.
     */
    public String getCanNotShareReason(CarEntity item) {
        if (item != null) {
            if (item.getStatus() != null && !item.getStatus().equals("1")) {
                return "您暂未激活车辆钥匙，激活后即可分享钥匙";
            } else if (item.getShareKeyCount() >= 3) {
                return "您已分享的钥匙个数已达上限，暂无法继续分享";
            } else if (item.getKeyState() == 5) {
                return "钥匙已冻结，暂不能分享";
            }
        }
        return "";
    }

    public CarEntity getCarEntity() {
        return carEntity;
    }

    /**
     * Entry point for loading; with a connection it uses the network with loading shown, otherwise
     * it reads the database directly.
     */
    public void getCarFromNetOrDB() {
        if (NetUtil.isNetworkAvailable()) {
            getCarListFromNet(true);
        } else {
            getCarListFromDB();
        }
    }

    public String getVin() {
        if (carEntity != null) {
            return carEntity.getVinNo();
        } else {
            return "";
        }
    }

    public boolean isOwner() {
        return carEntity != null && carEntity.isOwner();
    }

    public void setCarEntity(CarEntity carEntity) {
        this.carEntity = carEntity;
    }

    public void setMainFragmentUi(IMainFragmentUi mainFragmentUi) {
        this.mainFragmentUi = mainFragmentUi;
    }
}
