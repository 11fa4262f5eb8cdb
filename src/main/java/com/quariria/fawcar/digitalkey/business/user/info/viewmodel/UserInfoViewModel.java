/*
 * Backs the user profile screens. getUserInfo loads profile fields into UserOps, and a set of
 * modify calls sends edits of birthday, email, identity number, sex and mobile number. Each
 * outcome is reported through a LiveData flag. Changing the mobile number passes through
 * checkMobileCorrect twice: once before requesting an SMS code with type "3", and again before
 * submitting the change with that code. The birthday and sex fields are plain values held by their
 * setters and getters, and no request here reads them.
 */
package com.quariria.fawcar.digitalkey.business.user.info.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.UserEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

import java.util.regex.Pattern;

public class UserInfoViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> getUserInfoSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> smsSucceed = new MutableLiveData<>();
    /**
     * Shared by the email, identity number and mobile edits, so an observer cannot tell which of
     * them succeeded.
     */
    private MutableLiveData<Boolean> modifySucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> modifyBirthdaySucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> modifySexSucceed = new MutableLiveData<>();
    /**
     * True when logout returns code 0, false for any other code.
     */
    private MutableLiveData<Boolean> logoutData = new MutableLiveData<>();

    private String birthday;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public MutableLiveData<Boolean>  getLogoutData() {
        return logoutData;
    }

    public MutableLiveData<Boolean> getModifyBirthdaySucceed() {
        return modifyBirthdaySucceed;
    }

    public MutableLiveData<Boolean> getModifySexSucceed() {
        return modifySexSucceed;
    }

    public MutableLiveData<Boolean> getModifySucceed() {
        return modifySucceed;
    }

    public String getSex() {
        return sex;
    }

    public void getSmsCode(String loginMobile, String newMobile) {

        // On a failed check, checkMobileCorrect has already set a toast and no SMS is requested.
        if (!checkMobileCorrect(loginMobile, newMobile)) {
            return;
        }

        NetRepository.getInstance()
                .getSmsCode(newMobile, "3")
                .subscribe(new NetObserver<HttpResponse>(this, 18) {

                    @Override
                    public void onError(Throwable throwable) {
                        // Only delegates to the default error handling.
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        if (statusResponse.isSucceed()) {
                            smsSucceed.setValue(true);
                        } else {
                            // A non-success response surfaces the server's own message as a toast.
                            getToastMessage().setValue(statusResponse.getMsg());
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getSmsSucceed() {
        return smsSucceed;
    }

    public MutableLiveData<Boolean> getUserInfoSucceed() {
        return getUserInfoSucceed;
    }

    /**
     * Sends the parameter, not the birthday field, and reports through modifyBirthdaySucceed.
     */
    public void modifyBirthday(String birthday) {
        NetRepository.getInstance()
                .modifyBirthday(UserOps.getUserId(), birthday)
                .subscribe (new NetObserver<HttpResponse>(this, 18) {

                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        if (statusResponse.isSucceed()) {
                            modifyBirthdaySucceed.setValue(true);
                        }
                    }
                });
    }

    public void modifyEmail(String email) {
        NetRepository.getInstance()
                .modifyEmail(UserOps.getUserId(), email)
                .subscribe (new NetObserver<HttpResponse>(this, 18) {

                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        if (statusResponse.isSucceed()) {
                            modifySucceed.setValue(true);
                        }
                    }
                });
    }

    public void modifyIdentityNo(String identityNo) {
        NetRepository.getInstance()
                .modifyIdentitfy(UserOps.getUserId(), identityNo)
                .subscribe (new NetObserver<HttpResponse>(this, 18) {

                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        if (statusResponse.isSucceed()) {
                            modifySucceed.setValue(true);
                        }
                    }
                });
    }

    public void modifyMobileNum(String loginMobile, String newMobile, String code) {
        // Re-runs the same check before submitting, so the numbers are validated again even if
        // they changed after the SMS request.
        if (!checkMobileCorrect(loginMobile, newMobile)) {
            return;
        }

        NetRepository.getInstance()
                .modifyMobileNumber(UserOps.getUserId(), loginMobile, newMobile, code)
                .subscribe (new NetObserver<HttpResponse>(this, 18) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Failures are logged with result 1 and the exception message as the
                        // reason.
                        addModifyMobileAnalytics(1, throwable.getMessage());
                    }

                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        if (statusResponse.isSucceed()) {
                            modifySucceed.setValue(true);
                            // Success is logged with result 0 and an empty reason. A non-success
                            // response logs nothing and posts nothing.
                            addModifyMobileAnalytics(0, "");
                        }
                    }
                });
    }

    /**
     * Records one modify-phone event tagged with the current user id, the result code and a reason
     * string.
     */
    private void addModifyMobileAnalytics(int result, String reason) {
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_DETERMINE_MODIFY_PHONE,
            new AnalyticsValue()
                    .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                    .put(AnalyticsConstants.KEY_RESULT, result)
                    .put(AnalyticsConstants.KEY_REASON, reason)
            );
    }

    /**
     * The checks run in order and the first failure wins. If the typed login number differs from
     * the account's number, the mismatch toast is shown. If it matches but equals the new number,
     * for example both are 13800000000, the same-number toast is shown instead.
     */
    private boolean checkMobileCorrect(String loginMobile, String newMobile) {
        if (!UserOps.getMobile().equals(loginMobile)) {
            getToastMessage().setValue("填写的登录手机号与当前登录账号不一致");
            return false;
        }
        if (loginMobile.equals(newMobile)) {
            getToastMessage().setValue("新手机号不可设置为当前手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks for eleven digits: a three-digit prefix from the allowed list followed by exactly
     * eight digits. For example, "13912345678" matches (139 then 12345678), while "12012345678"
     * fails because 120 is not in the list. The pattern is recompiled on every call.
     */
    public static boolean isMobile(String mobile) {
        String regular = "^((13[0-9])|(14[579])|(15([0-35-9]))|(16[6])|(17[0135678])|(18[0-9]|19[89]))\\d{8}$";
        return Pattern.compile(regular).matcher(mobile).matches();
    }

    public void getUserInfo() {
        NetRepository.getInstance()
                .getUserInfo(UserOps.getUserId())
                .subscribe(new NetObserver<UserEntity>(this){
                    @Override
                    public void onNext(UserEntity userEntity) {
                        // Stores each profile field through UserOps before signalling success, so
                        // observers read the values from UserOps.
                        UserOps.saveBirthDay(userEntity.getBirthday());
                        UserOps.saveEmail(userEntity.getEmail());
                        if (userEntity.getSex() != null && userEntity.getSex().length() > 0) {
                            // A sex code of "1" is stored as 男 and any other non-empty code as 女.
                            // A null or empty code leaves the stored sex unchanged.
                            UserOps.saveSex(userEntity.getSex().equals("1")?"男":"女");
                        }
                        UserOps.saveIDCard(userEntity.getIdentityNo());
                        getUserInfoSucceed.setValue(true);
                    }
                } );
    }

    public void loginOut(){
        NetRepository.getInstance()
                .loginOut()
                .subscribe(new NetObserver<HttpResponse>(this, 18) {

                    @Override
                    public void onNext(HttpResponse statusResponse) {

                        // Uses the numeric code rather than isSucceed, and posts false for a
                        // non-zero code instead of staying silent.
                        if (statusResponse.getCode() == 0) {
                            logoutData.setValue(true);
                        }else{
                            logoutData.setValue(false);
                        }

                    }
                });
    }

    /**
     * Sends the parameter, not the sex field, and reports through modifySexSucceed.
     */
    public void modifySex(String sex) {
        NetRepository.getInstance()
                .modifySex(UserOps.getUserId(), sex)
                .subscribe (new NetObserver<HttpResponse>(this, 18) {

                    @Override
                    public void onNext(HttpResponse statusResponse) {
                        if (statusResponse.isSucceed()) {
                            modifySexSucceed.setValue(true);
                        }
                    }
                });
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
