/*
 * Backs a car detail screen: it holds the car being shown and sends delete and edit requests for
 * that car through the network repository, reporting each outcome through Boolean LiveData flags
 * and toast messages. setCarEntity must be called before deleteCar, modifyDate, modifyLicense or
 * modifyVen, because each reads the car's id from that field to address its request. A date edit
 * also writes the new purchase date into the in-memory car cache entry with this car's VIN, so
 * readers of the cache see it without a reload. The plain String and int fields hold screen state
 * that callers set and read back through the getters.
 */
package com.quariria.fawcar.digitalkey.business.garage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class CarDetailViewModel extends BaseViewModel {
    /**
     * Null until setCarEntity is called; in that state every request method throws when it reads
     * the id, while getVin falls back to an empty string.
     */
    private CarEntity carEntity;

    private String newDate, cards;

    private MutableLiveData<String> modifyVenNo = new MutableLiveData<>(), modifyLicenseNo = new MutableLiveData<>();

    /**
     * This class only ever posts true to these flags, so an observer reacts to the arrival of a
     * value rather than testing for false.
     */
    private MutableLiveData<Boolean> venSucceed = new MutableLiveData<>(), licenseSucceed = new MutableLiveData<>(),
            dateSucceed = new MutableLiveData<>(), deleteSucceed = new MutableLiveData<>();

    private int enterFrom;

    public void deleteCar() {
        // The car is addressed by its vcId; deleteSucceed and the toast are raised only when the
        // response reports success, and a failed call goes only through the base observer's
        // onError.
        NetRepository.getInstance().deleteCar(carEntity.getVcId()).subscribe(new NetObserver<HttpResponse>(this, 18) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                if (httpResponse.isSucceed()) {
                    deleteSucceed.setValue(true);
                    getToastMessage().setValue("删除车辆成功");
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

    public MutableLiveData<Boolean> getDateSucceed() {
        return dateSucceed;
    }

    public MutableLiveData<Boolean> getDeleteSucceed() {
        return deleteSucceed;
    }

    public int getEnterFrom() {
        return enterFrom;
    }

    public MutableLiveData<Boolean> getLicenseSucceed() {
        return licenseSucceed;
    }

    public MutableLiveData<String> getModifyLicenseNo() {
        return modifyLicenseNo;
    }

    public MutableLiveData<String> getModifyVenNo() {
        return modifyVenNo;
    }

    public String getNewDate() {
        return newDate;
    }

    public MutableLiveData<Boolean> getVenSucceed() {
        return venSucceed;
    }

    public String getVin() {
        // Returns an empty string instead of null when no car is set, so callers can use the
        // result without a null check.
        return carEntity != null ? carEntity.getVinNo() : "";
    }

    public void modifyDate(final String date) {
        // Judging by the three modify methods, the repository call takes the engine number, plate
        // number and date in that order; each method passes null for the other two, so this one
        // sends only the date.
        NetRepository.getInstance().modifyCarInfo(getCarEntity().getVcId(), null, null, date).subscribe(
                new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // The local variable shadows the field, so the field's VIN is reached
                        // through CarDetailViewModel.this; when the car is not in the cache the
                        // lookup returns null and only dateSucceed is raised.
                        CarEntity carEntity = CarCache.getInstance().getCarByVin(CarDetailViewModel.this.carEntity.getVinNo());
                        if (carEntity != null) carEntity.setPurchaseDate(date);
                        dateSucceed.setValue(true);
                    }
                }
        );
    }

    public void modifyLicense(String licenseNo) {
        NetRepository.getInstance().modifyCarInfo(getCarEntity().getVcId(), null, licenseNo, null).subscribe(
                new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        getToastMessage().setValue("车牌号修改成功");
                        licenseSucceed.setValue(true);
                    }
                }
        );
    }

    public void modifyVen(String venNo) {
        NetRepository.getInstance().modifyCarInfo(getCarEntity().getVcId(), venNo, null, null).subscribe(
                new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        getToastMessage().setValue("发动机号修改成功");
                        venSucceed.setValue(true);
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

    /**
     * The setters replace the LiveData object itself, so an observer attached to the previous
     * instance sees no later values.
     */
    public void setDateSucceed(MutableLiveData<Boolean> dateSucceed) {
        this.dateSucceed = dateSucceed;
    }

    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setLicenseSucceed(MutableLiveData<Boolean> licenseSucceed) {
        this.licenseSucceed = licenseSucceed;
    }

    public void setModifyLicenseNo(MutableLiveData<String> modifyLicenseNo) {
        this.modifyLicenseNo = modifyLicenseNo;
    }

    public void setModifyVenNo(MutableLiveData<String> modifyVenNo) {
        this.modifyVenNo = modifyVenNo;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public void setVenSucceed(MutableLiveData<Boolean> venSucceed) {
        this.venSucceed = venSucceed;
    }
}
