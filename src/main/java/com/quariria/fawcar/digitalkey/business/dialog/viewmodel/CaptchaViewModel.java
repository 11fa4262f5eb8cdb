/*
 * Fetches an image captcha and checks a typed code against the server through NetRepository,
 * publishing results as LiveData for ImageCaptchaDialog to observe. loadImageCaptcha puts the
 * image string, or an empty string on error, into imageLiveData, and checkCaptcha puts true or
 * false into checkImageCode.
 */
package com.quariria.fawcar.digitalkey.business.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class CaptchaViewModel extends BaseViewModel {
    // 验证码图片，失败时为空串
    private MutableLiveData<String> imageLiveData = new MutableLiveData<>();
    //是否正确
    private MutableLiveData<Boolean> checkImageCode = new MutableLiveData<>();


    public void checkCaptcha(String mobile, String imgCode, String smsType) {
        // Any response reaching onNext counts as a correct code. An error reported to onError
        // yields false, which makes the dialog clear the input and reload.
        NetRepository.getInstance().checkImageCaptcha(mobile, imgCode, smsType).subscribe(new NetObserver<HttpResponse>(this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                checkImageCode.setValue(false);
            }

            @Override
            public void onNext(HttpResponse response) {
                checkImageCode.setValue(true);
            }
        });
    }

    public MutableLiveData<Boolean> getCheckImageCode() {
        return checkImageCode;
    }

    public MutableLiveData<String> getImageLiveData() {
        return imageLiveData;
    }

    public void loadImageCaptcha(String mobile, String smsType) {
        NetRepository.getInstance().getImageCaptcha(mobile, smsType).subscribe(new NetObserver<String>(this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // An empty string rather than null marks the failure, so the dialog's observer
                // still runs and stops its spinner.
                imageLiveData.setValue("");
            }

            @Override
            public void onNext(String base64) {
                if (base64.contains("=")) {
                    String replaceBase64 = base64.replace("=", "=");
                    imageLiveData.setValue(replaceBase64);
                }else {
                    imageLiveData.setValue(base64);
                }
            }
        });
    }
}
