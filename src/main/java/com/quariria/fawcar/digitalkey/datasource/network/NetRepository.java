/*
 * Gathers the app's server calls behind one shared instance. Each public method turns plain
 * arguments into a request object, hands it to a Retrofit-generated INetEngine and returns an
 * RxJava Observable composed with AppHttpCompose. Methods whose return type is an entity add
 * map(new HttpResponseFunction) to turn the HttpResponse into that entity; the rest hand the
 * HttpResponse itself to the caller. Passwords pass through RsaUtils.returnCryptString before they
 * go into a request. All methods share the single netEngine field, which is built once when
 * getInstance is first called.
 */
package com.quariria.fawcar.digitalkey.datasource.network;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CheckAppVersionEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.DrivingLicenseEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LoginEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LogoutStatusEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.MessageResonse;
import com.quariria.fawcar.digitalkey.datasource.network.entity.UserEntity;
import com.quariria.fawcar.digitalkey.datasource.network.request.CheckImageCaptchaRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.CheckSmsCodeRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.DrivingLicenseRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.FeedBackRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.GetImageCaptchaRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.GetMessageListRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.GetSmsCodeRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.LoginByPwdRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.LoginBySmsRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.MessageIdsRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.ModifyCarRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.ModifyUserInfoRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.PatternLockRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.PushCancelDigitalKeyRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.PushNewMsgRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.PushShareDigitalKeyRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.RegisterAccountRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.RegisterCarRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.RegisterPushIdRequest;
import com.quariria.fawcar.digitalkey.datasource.network.request.ResetPassWordRequest;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponseFunction;
import com.quariria.fawcar.digitalkey.datasource.network.server.NetManager;
import com.quariria.fawcar.digitalkey.util.RsaUtils;
import com.quariria.library.utils.DeviceUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Holds no per-call state apart from netEngine, so one instance serves every caller and every
 * method can be called in any order.
 */
public class NetRepository {
    /**
     * Built once in the constructor and never reassigned, so every method below sends through the
     * same Retrofit service proxy.
     */
    private INetEngine netEngine;

    /**
     * Private so that the only instance is the one Holder creates; that instance uses whatever
     * Retrofit NetManager holds when the constructor runs.
     */
    private NetRepository() {
        netEngine = NetManager.getInstance().getRetrofit().create(INetEngine.class);
    }

    /**
     * Holder is initialized only when getInstance first reads Holder.holder, and the JVM runs
     * class initialization once, so concurrent first callers all get the same NetRepository.
     */
    private static class Holder {
        private static NetRepository holder = new NetRepository();
    }

    public static NetRepository getInstance()
    {
        return Holder.holder;
    }

    //检测最新的App版本
    public Observable<CheckAppVersionEntity> checkAppVersion()
    {
        // The constant 2 goes to the server as the first argument unchanged; the map step gives
        // callers a CheckAppVersionEntity instead of the HttpResponse.
        return netEngine.checkAppVersion(2)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    //拉取公钥
    public Observable<HttpResponse> inquirePublicKey()
    {
        // Has no map step, so the caller reads the key from the HttpResponse itself.
        return netEngine.inquirePublicKey()
                .compose(new AppHttpCompose<>());
    }

    //用sms短信验证码(登陆)
    public Observable<LoginEntity> loginBySms(String mobileNo,String captchaNo)
    {
        LoginBySmsRequest request = new LoginBySmsRequest(mobileNo,captchaNo);
        return netEngine.loginBySms(request)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    //登录
    public Observable<LoginEntity> loginByPwd(String mobileNo,String password) {
        // Only the password is encrypted through RsaUtils; the mobile number goes into the request
        // as given.
        LoginByPwdRequest request = new LoginByPwdRequest(mobileNo,
                RsaUtils.returnCryptString(password));
        return netEngine.loginByPwd(request)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    //登出
    public Observable<HttpResponse> loginOut()
    {
        // Returns the raw HttpResponse, so the caller inspects its status itself; this method
        // clears nothing locally.
        return netEngine.loginOut()
                .compose(new AppHttpCompose<>());
    }

    //图形验证码
    public Observable<String> getImageCaptcha(String mobileNo,String usage)
    {
        GetImageCaptchaRequest request = new GetImageCaptchaRequest(mobileNo,usage);
        // The declared result is a String, so after the map step the caller receives the response
        // body as a String rather than an entity.
        return netEngine.getImageCaptcha(request)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    //验证图形验证码
    public Observable<HttpResponse> checkImageCaptcha(String mobileNo,String captchaNo,String usage)
    {
        CheckImageCaptchaRequest request = new CheckImageCaptchaRequest(mobileNo,captchaNo,usage);
        // The same three values (mobile number, typed code, usage) are passed as given, so usage
        // should match the value used in getImageCaptcha for the same flow.
        return netEngine.checkImageKaptcha(request)
                .compose(new AppHttpCompose<>());
    }

    //获取短信验证码
    public Observable<HttpResponse> getSmsCode(String mobileNo,String usage)
    {
        GetSmsCodeRequest request = new GetSmsCodeRequest(mobileNo,usage);
        // Only requests the code; checking it is a separate call through checkSmsCode.
        return netEngine.getSmsCode(request)
                .compose(new AppHttpCompose<>());
    }

    //验证短信验证码
    public Observable<HttpResponse> checkSmsCode(String mobileNo,String captchaNo,String usage)
    {
        CheckSmsCodeRequest request = new CheckSmsCodeRequest(mobileNo,captchaNo,usage);
        return netEngine.checkSmsCode(request)
                .compose(new AppHttpCompose<>());
    }

    //车辆注册
    public Observable<HttpResponse<CarEntity>> registerCar(String vinNo,String venNo,String licenseNo,String purchaseDate)
    {
        // Fields are set one by one with setters; any null argument is placed in the request
        // unchanged.
        RegisterCarRequest request = new RegisterCarRequest();
        request.setVinNo(vinNo);
        request.setVenNo(venNo);
        request.setLicenseNo(licenseNo);
        request.setPurchaseDate(purchaseDate);
        // No map step, but the result keeps its CarEntity type parameter, so the caller takes the
        // new car from HttpResponse<CarEntity>.
        return netEngine.registerCar(request)
                .compose(new AppHttpCompose<>());
    }

    //手机注册
    public Observable<LoginEntity> registerAccount(String mobileNo,String captchaNo,String password)
    {
        RegisterAccountRequest request = new RegisterAccountRequest();
        request.setMobileNo(mobileNo);
        request.setCaptchaNo(captchaNo);
        // Encrypted like the login and reset passwords, so the server receives the same form of
        // password on every path.
        request.setPassword(RsaUtils.returnCryptString(password));
        // The device id is read through the application instance, so FawCarApp.getInstance must
        // already return a live application when this runs.
        request.setDeviceId(DeviceUtil.getDeviceId(FawCarApp.getInstance()));
        return netEngine.registerAccount(request)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    //获取个人信息
    public Observable<UserEntity> getUserInfo(String userId)
    {
        // userId is passed straight to the engine; the map step yields a UserEntity.
        return netEngine.getUserInfo(userId)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    //修改性别
    public Observable<HttpResponse> modifySex(String userId, String sex)
    {
        // Only sex is set; the other ModifyUserInfoRequest fields keep whatever the constructor
        // leaves, which lets one endpoint serve each single-field edit below.
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(userId);
        request.setSex(sex);
        return netEngine.modifyUserInfo(request)
                .compose(new AppHttpCompose<>());
    }

    //修改出生日期
    public Observable<HttpResponse> modifyBirthday(String userId, String birthday)
    {
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(userId);
        request.setBirthday(birthday);
        return netEngine.modifyUserInfo(request)
                .compose(new AppHttpCompose<>());
    }

    //修改手机号
    public Observable<HttpResponse> modifyMobileNumber(String userId,String oldMobileNo, String newMobileNo,String captchaNo)
    {
        // A number change sends the old number, the new number and a captcha together in one
        // request.
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(userId);
        request.setOldMobileNo(oldMobileNo);
        request.setMobileNo(newMobileNo);
        request.setCaptchaNo(captchaNo);
        return netEngine.modifyUserInfo(request)
                .compose(new AppHttpCompose<>());
    }

    //修改身份证号
    public Observable<HttpResponse> modifyIdentitfy(String userId,String identityNo)
    {
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(userId);
        request.setIdentityNo(identityNo);
        return netEngine.modifyUserInfo(request)
                .compose(new AppHttpCompose<>());
    }

    //修改邮箱号
    public Observable<HttpResponse> modifyEmail(String userId,String email)
    {
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(userId);
        request.setEmail(email);
        return netEngine.modifyUserInfo(request)
                .compose(new AppHttpCompose<>());
    }

    //完善个人信息(身份证,出生日期,邮箱，性别)
    public Observable<HttpResponse> perfectUserInfo(String userId, String identityNo,String birthday, String email, String sex)
    {
        // Sets four fields in one ModifyUserInfoRequest, so one call replaces four separate modify
        // calls.
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(userId);
        request.setIdentityNo(identityNo);
        request.setBirthday(birthday);
        request.setEmail(email);
        request.setSex(sex);
        return netEngine.modifyUserInfo(request)
                .compose(new AppHttpCompose<>());
    }

    //注销
    public Observable<HttpResponse> accountDel()
    {
        // Takes no arguments, so the engine call gets nothing from this class to name the account.
        return netEngine.delAccount()
                .compose(new AppHttpCompose<>());
    }

    //重置密码
    public Observable<HttpResponse> resetPassWord(String mobileNo,String captchaNo,String password)
    {
        // The password is encrypted and the mobile number and captcha pass as given.
        ResetPassWordRequest request = new ResetPassWordRequest(mobileNo,captchaNo,
                RsaUtils.returnCryptString(password));
        return netEngine.resetPassWord(request)
                .compose(new AppHttpCompose<>());
    }

    //查询注销状态
    public Observable<LogoutStatusEntity> inquireLogoutStatus()
    {
        // The map step turns the response into a LogoutStatusEntity for the caller.
        return netEngine.inquireLogoutStatus()
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    //检测隐私协议是否有更新
    public Observable<HttpResponse> checkPrivacyUpdate(String userId)
    {
        // The constant 1 is sent unchanged together with userId.
        return netEngine.checkPrivacyUpdate(1,userId)
                .compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> checkPatternLock(String patternLock)
    {
        // The pattern string is sent as given, without RsaUtils, through the same request type
        // that setPatternLock uses.
        PatternLockRequest request = new PatternLockRequest(patternLock);
        return netEngine.checkPatternLock(request)
                .compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> setPatternLock(String patternLock)
    {
        PatternLockRequest request = new PatternLockRequest(patternLock);
        return netEngine.setPatternLock(request)
                .compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> modifyCarInfo(String carId, String carNickName, String licenseNo,String purchaseDate)
    {
        // All four values go into the constructor unchanged; nulls are not filtered here.
        ModifyCarRequest request = new ModifyCarRequest(carId, carNickName, licenseNo,purchaseDate);
        return netEngine.modifyCarInfo(request).compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> deleteCar(String carIds)
    {
        // Several car ids travel in one String; this method does not split or check it, so its
        // format is the caller's concern.
        return netEngine.deleteCar(carIds)
                .compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> setMessageRead(String messageIds)
    {
        // Like deleteMessage, wraps the id string unchanged in a MessageIdsRequest; only the
        // engine method differs.
        MessageIdsRequest request = new MessageIdsRequest(messageIds);
        return netEngine.setMessageRead(request)
                .compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> deleteMessage(String messageIds)
    {
        MessageIdsRequest request = new MessageIdsRequest(messageIds);
        return netEngine.deleteMessage(request)
                .compose(new AppHttpCompose<>());
    }

    public Observable<MessageResonse> getMessageList(int pageNo)
    {
        GetMessageListRequest request = new GetMessageListRequest();
        // The page number goes over the wire as text: pageNo 3 is sent as "3".
        request.setPageNo(String.valueOf(pageNo));
        return netEngine.getMessageList(request)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    public Observable<List<CarEntity>> getCarList()
    {
        // The map step yields the whole car list as one List<CarEntity> emission.
        return netEngine.getCarList()
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    public Observable<DrivingLicenseEntity> getDrivingLicenseInfo(int type, String imgBase64)
    {
        DrivingLicenseRequest request = new DrivingLicenseRequest();
        // The caller must already have Base64-encoded the image; type is stored as the card type
        // without checking its range.
        request.setCardType(type);
        request.setImgBase64(imgBase64);
        return netEngine.getDrivingLicenseInfo(request)
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    public Observable<HttpResponse> registerPushId(String userId,String pushId)
    {
        RegisterPushIdRequest request = new RegisterPushIdRequest(userId,pushId);
        // The userId and pushId are passed unchanged to the engine's registerMiPushId call.
        return netEngine.registerMiPushId(request)
                .compose(new AppHttpCompose<>());
    }

    public Observable<LoginEntity> refreshAppToken()
    {
        // Returns a LoginEntity, the same type the login methods give, so callers can treat a
        // refreshed token like a fresh login.
        return netEngine.refreshAppToken()
                .compose(new AppHttpCompose<>())
                .map(new HttpResponseFunction<>());
    }

    public Observable<HttpResponse> getUnreadMsgCount()
    {
        // The unread count is left inside the raw HttpResponse for the caller to read.
        return netEngine.getUnreadMsgCount().compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> sendFeedBack(String mobileNo)
    {
        // Only the mobile number goes into the FeedBackRequest.
        FeedBackRequest request = new FeedBackRequest(mobileNo);
        return netEngine.sendFeedBack(request).compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> pushShareDigitalKey(String phoneNumber,String venNo,String url)
    {
        // Phone number, VEN number and url are wrapped unchanged for the share push.
        PushShareDigitalKeyRequest request = new PushShareDigitalKeyRequest(phoneNumber,venNo,url);
        return netEngine.shareDigitalKey(request).compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> pushCancelDigitalKey(String phoneNumber,String venNo,String keyId)
    {
        // Cancelling names the key by keyId beside the phone and VEN numbers.
        PushCancelDigitalKeyRequest request = new PushCancelDigitalKeyRequest(phoneNumber,venNo,keyId);
        return netEngine.cancelDigitalKey(request).compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> sendMsgToMsgCenter(String venNo, String carKey)
    {
        PushNewMsgRequest request = new PushNewMsgRequest(venNo,carKey);
        // venNo and carKey are wrapped unchanged in a PushNewMsgRequest.
        return netEngine.sendMsgToMsgCenter(request).compose(new AppHttpCompose<>());
    }

    public Observable<HttpResponse> uploadFiles(List<String> files)
    {
        // Gets one part per path; an empty list yields an empty parts list, which is still passed
        // to uploadFiles.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for(String file : files)
        {
            // The path is not checked here; OkHttp reads a File body only when the request is
            // written, so a missing file fails at send time rather than in this loop.
            File f = new File(file);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), f);
            // Each part reuses the form field name files and takes its file name from the path, so
            // photos/a.jpg is sent as a.jpg.
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", f.getName(), requestBody);
            parts.add(body);
        }
        return netEngine.uploadFiles(parts).compose(new AppHttpCompose<>());
    }
}
