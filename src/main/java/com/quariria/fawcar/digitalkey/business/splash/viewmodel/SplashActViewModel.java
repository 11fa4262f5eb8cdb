/*
 * Fetches two values the splash screen needs from the server and keeps them in local storage
 * through SaverOps: the privacy agreement version and a public key. Only getServerPrivacyVersion
 * reports back, by setting privacyVersionSucceed to true after the version is stored. getPublicKey
 * stores its result and signals nothing. The two requests share no state, so they can run in
 * either order.
 */
package com.quariria.fawcar.digitalkey.business.splash.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CheckPrivacyAgreementEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.library.saver.SaverOps;

import java.util.Map;

public class SplashActViewModel extends BaseViewModel {

    /**
     * Stays unset until a response with data arrives; no false value is ever posted, so observers
     * learn only of success.
     */
    private MutableLiveData<Boolean> privacyVersionSucceed = new MutableLiveData<>();

    public MutableLiveData<Boolean> getPrivacyVersionSucceed() {
        return privacyVersionSucceed;
    }

    public SplashActViewModel() {
    }

    public void getServerPrivacyVersion(){
        NetRepository.getInstance().checkPrivacyUpdate("0.0.0")
                .subscribe(new NetObserver<HttpResponse>(this,18) {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // A response without data is ignored, which leaves the stored version
                        // unchanged.
                        if (httpResponse.getData()!= null) {
                            // The cast is unchecked, so data must be a map of strings; a missing
                            // "version" key gives null.
                            Map<String, String> data = (Map<String, String>) httpResponse.getData();
                            CheckPrivacyAgreementEntity response = new CheckPrivacyAgreementEntity();
                            SaverOps.getInstance().commitString(
                                    "privacy_protocol_version",
                                    data.get("version"));
                            privacyVersionSucceed.setValue(true);
                        }
                    }
                });
    }

    public void getPublicKey() {
        NetRepository.getInstance().inquirePublicKey().subscribe(new NetObserver<HttpResponse>(this) {
            @Override
            public void onNext(HttpResponse httpResponse) {
                Log.e("--------getPublicKey:", httpResponse.getData().toString());
                //将publicKey保存在SaverOps中
                SaverOps.getInstance().applyString("PUBLIC_KEY",httpResponse.getData().toString());
            }
        });
    }
}
