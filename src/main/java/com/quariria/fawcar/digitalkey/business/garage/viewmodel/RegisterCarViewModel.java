/*
 * Drives the add-car flow. getDrivingLicense looks up licence details for a VIN and publishes them
 * through licenseLiveData, or publishes null on failure. registerCar sends the registration and,
 * on success, publishes the returned car and signals the global add-car LiveData. setPurchaseDate
 * must be called before registerCar, because the date is read from the field rather than passed as
 * an argument.
 */
package com.quariria.fawcar.digitalkey.business.garage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.cache.GlobalLiveDataLiveData;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.DrivingLicenseEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class RegisterCarViewModel extends BaseViewModel {
    private MutableLiveData<CarEntity> registerSucceed = new MutableLiveData<>();

    private MutableLiveData<DrivingLicenseEntity> licenseLiveData = new MutableLiveData<>();

    /**
     * Written only by setPurchaseDate and read only by registerCar; if it was never set, null is
     * sent as the date.
     */
    private String purchaseDate;

    public void getDrivingLicense(String vin) {
        NetRepository.getInstance().getDrivingLicenseInfo(0, vin).subscribe(
                new NetObserver<DrivingLicenseEntity>(this, 18) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posting null on error lets an observer tell that the lookup has finished
                        // without data, rather than waiting for a value that never comes.
                        licenseLiveData.setValue(null);
                    }

                    @Override
                    public void onNext(DrivingLicenseEntity drivingLicenseEntity) {
                        licenseLiveData.setValue(drivingLicenseEntity);
                    }
                }
        );
    }

    public MutableLiveData<DrivingLicenseEntity> getLicenseLiveData() {
        return licenseLiveData;
    }

    public MutableLiveData<CarEntity> getRegisterSucceed() {
        return registerSucceed;
    }

    public void registerCar(String vin, String vhclmodelcde, String plateno, String recordcde) {
        // The VIN, model code and plate number come from the arguments, and the date comes from
        // the purchaseDate field.
        NetRepository.getInstance().registerCar(vin, vhclmodelcde, plateno, purchaseDate).subscribe(
                new NetObserver<HttpResponse<CarEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResponse<CarEntity> userEntityHttpResponse) {
                        if (userEntityHttpResponse.isSucceed()) {
                            registerSucceed.setValue(userEntityHttpResponse.getData());
                            // Setting the shared add-car flag lets observers of the global holder,
                            // outside this screen, learn that a car was added.
                            GlobalLiveDataLiveData.getInstance().getAddCarLiveData().setValue(true);
                        }

                        getToastMessage().setValue("添加车辆成功");
                    }
                });
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }
}
