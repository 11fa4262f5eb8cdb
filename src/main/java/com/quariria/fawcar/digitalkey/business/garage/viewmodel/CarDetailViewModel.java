package com.quariria.fawcar.digitalkey.business.garage.viewmodel;

import androidx.lifecycle.n;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

/**
 * Holds one car for the detail screen. setCarEntity must run before deleteCar or any modify call,
 * because those read the car's vcId without a null check.
 */
public class CarDetailViewModel extends BaseViewModel {
    private CarEntity carEntity;

    private String newDate, cards;

    private n<String> modifyVenNo = new n<>(), modifyLicenseNo = new n<>();

    private n<Boolean> venSucceed = new n<>(), licenseSucceed = new n<>(),
            dateSucceed = new n<>(), deleteSucceed = new n<>();

    private int enterFrom;

    /**
     * Deletes by vcId. Only a response with isSucceed true passes true to deleteSucceed and shows
     * the toast. A failed response sends no signal.
     */
    public void deleteCar() {
        NetRepository.getInstance().deleteCar(carEntity.getVcId()).subscribe(new NetObserver<HttpResponse>(this, 18) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                if (httpResponse.isSucceed()) {
                    deleteSucceed.a(true);
                    getToastMessage().a("删除车辆成功");
                }
            }
        });
    }


    public CarEntity getCarEntity() {
        return carEntity;
    }

    public String getCards() {
        return cards;
    }

    public n<Boolean> getDateSucceed() {
        return dateSucceed;
    }

    public n<Boolean> getDeleteSucceed() {
        return deleteSucceed;
    }

    public int getEnterFrom() {
        return enterFrom;
    }

    public n<Boolean> getLicenseSucceed() {
        return licenseSucceed;
    }

    public n<String> getModifyLicenseNo() {
        return modifyLicenseNo;
    }

    public n<String> getModifyVenNo() {
        return modifyVenNo;
    }

    public String getNewDate() {
        return newDate;
    }

    public n<Boolean> getVenSucceed() {
        return venSucceed;
    }

    /**
     * Returns an empty string, not null, while no car is set.
     */
    public String getVin() {
        return carEntity != null ? carEntity.getVinNo() : "";
    }

    /**
     * modifyVen, modifyLicense and modifyDate use the same request and differ only in which of the
     * last three arguments is non-null.
     */
    public void modifyDate(final String date) {
        NetRepository.getInstance().modifyCarInfo(getCarEntity().getVcId(), null, null, date).subscribe(
                new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // The local name shadows the field, so the field is reached through
                        // CarDetailViewModel.this. Only a car found in CarCache by VIN is updated.
                        // If the VIN is missing from the cache, the update is skipped but
                        // dateSucceed still receives true.
                        CarEntity carEntity = CarCache.getInstance().getCarByVin(CarDetailViewModel.this.carEntity.getVinNo());
                        if (carEntity != null) carEntity.setPurchaseDate(date);
                        dateSucceed.a(true);
                    }
                }
        );
    }

    public void modifyLicense(String licenseNo) {
        // Unlike modifyDate, this does not touch CarCache. Only the toast and licenseSucceed
        // follow the response.
        NetRepository.getInstance().modifyCarInfo(getCarEntity().getVcId(), null, licenseNo, null).subscribe(
                new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        getToastMessage().a("车牌号修改成功");
                        licenseSucceed.a(true);
                    }
                }
        );
    }

    public void modifyVen(String venNo) {
        // Does not touch CarCache either. Only the toast and venSucceed follow the response.
        NetRepository.getInstance().modifyCarInfo(getCarEntity().getVcId(), venNo, null, null).subscribe(
                new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        getToastMessage().a("发动机号修改成功");
                        venSucceed.a(true);
                    }
                }
        );
    }

    public void setCarEntity(CarEntity carEntity) {
        this.carEntity = carEntity;

    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public void setDateSucceed(n<Boolean> dateSucceed) {
        this.dateSucceed = dateSucceed;
    }

    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setLicenseSucceed(n<Boolean> licenseSucceed) {
        this.licenseSucceed = licenseSucceed;
    }

    public void setModifyLicenseNo(n<String> modifyLicenseNo) {
        this.modifyLicenseNo = modifyLicenseNo;
    }

    public void setModifyVenNo(n<String> modifyVenNo) {
        this.modifyVenNo = modifyVenNo;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public void setVenSucceed(n<Boolean> venSucceed) {
        this.venSucceed = venSucceed;
    }
}
