/*
 * Checks a new password typed twice, then either registers an account or resets its password,
 * using the mobile number and SMS code set beforehand through the setters. Both register and
 * resetPassWord run the same local check first. When the check fails they post a toast and send
 * nothing. Results reach the screen through two LiveData flags that only ever receive true, so a
 * failure leaves them untouched. A successful registration also stores the returned user id,
 * token, mobile and pattern lock through UserOps.
 */
package com.quariria.fawcar.digitalkey.business.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LoginEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

import java.util.regex.Pattern;

public class CreatePwdViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> registerSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> resetPwdSucceed = new MutableLiveData<>();

    private String mobile;
    private String smsCode;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int enterFrom;

    public int getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    /**
     * mobile and smsCode must already be set, since both fields are sent along with pwd1; pwd2
     * serves only the equality check.
     */
    public void register(String pwd1, String pwd2) {
        if (!checkPassWordSucceed(pwd1, pwd2)) {
            return;
        }
        NetRepository.getInstance().registerAccount(mobile, smsCode, pwd1)
                .subscribe(new NetObserver<LoginEntity>(this, 18) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        // A null entity posts nothing, so the screen gets no success signal;
                        // errors are left to NetObserver, as onError is not overridden here.
                        if (loginEntity != null) {
                            registerSucceed.setValue(true);
                            UserOps.saveUserInfo(loginEntity.getUsrid(), loginEntity.getToken(), mobile);
                            UserOps.savePatternLock(loginEntity.getPatternLock());
                        }
                    }
                });
    }

    /**
     * Posts one toast for the first rule that fails, and the mismatch is checked before the
     * format. pwd1 must not be null, since equals is called on it.
     */
    private boolean checkPassWordSucceed(String pwd1, String pwd2) {
        if (!pwd1.equals(pwd2)) {
            getToastMessage().setValue("\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
            return false;
        }
        // 8 to 20 characters, not made up only of digits, only of letters or only of special symbols
        String pattern = "(?!^(\\d+|[a-zA-Z]+|[~!@#$%^&*?]+)$)^[\\w~!@#$%^&*?]{8,20}$";

        // Worked cases: "abcd1234" passes (8 characters, letters and digits mixed); "12345678"
        // fails the lookahead as all digits; "abc123" fails the 8 to 20 length; "abcd-1234" fails
        // because a hyphen is neither a word character nor one of the listed symbols.
        if (!Pattern.compile(pattern).matcher(pwd1).matches()) {
            getToastMessage().setValue("\u5bc6\u7801\u9700\u5305\u542b\u5927\u5199\uff0c\u5c0f\u5199\uff0c\u6570\u5b57\uff0c\u7279\u6b8a\u7b26\u53f7\u56db\u79cd\u4e2d\u7684\u81f3\u5c11\u4e24\u79cd\uff0c\u957f\u5ea6\u4e3a8\u523020\u4e2a\u5b57\u7b26");
            return false;
        }
        return true;
    }

    public void resetPassWord(String pwd1, String pwd2) {

        if (!checkPassWordSucceed(pwd1, pwd2)) {
            return;
        }

        // Any response that reaches onNext marks success; its content is not inspected here.
        NetRepository.getInstance().resetPassWord(mobile, smsCode, pwd1)
                .subscribe(new NetObserver<HttpResponse>(this) {
                    @Override
                    public void onNext(HttpResponse response) {
                        resetPwdSucceed.setValue(true);
                    }
                });
    }

    public MutableLiveData<Boolean> getRegisterSucceed() {
        return registerSucceed;
    }

    public MutableLiveData<Boolean> getResetPwdSucceed() {
        return resetPwdSucceed;
    }
}
