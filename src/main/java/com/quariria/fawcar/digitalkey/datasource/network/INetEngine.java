/*
 * Declares the app's server API as a Retrofit service: each method maps to one HTTP call and
 * returns an RxJava Observable of an HttpResponse wrapper. When HttpResponse has a type argument,
 * that argument is the payload type; methods typed with raw HttpResponse give callers no typed
 * payload. Retrofit serialises @Body objects, fills {name} placeholders from @Path arguments and
 * builds multipart parts from @Part. The Observables are cold: no request is sent until
 * subscription, and each new subscription sends a new request.
 */
package com.quariria.fawcar.digitalkey.datasource.network;

import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CheckAppVersionEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.DrivingLicenseEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LoginEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LogoutStatusEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.MessageResonse;
import com.quariria.fawcar.digitalkey.datasource.network.entity.SharedKeyEntity;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit resolves paths that start with a slash from the host root of its base URL, and paths
 * without one (version, privacy, public key, upload) against the base URL's own path. The two
 * forms reach the same place only when the base URL has no path of its own.
 */
public interface INetEngine {

    /**
     * osType is inserted as a path segment, so an argument of 1 requests
     * app/apis/v1/app/version/1.
     */
    @GET("app/apis/v1/app/version/{osType}")
    Observable<HttpResponse<CheckAppVersionEntity>> checkAppVersion(@Path("osType") int osType);

    /**
     * Takes no arguments and returns the vehicle list as a List of CarEntity inside HttpResponse.
     */
    @GET("/app/apis/v1/vehicles")
    Observable<HttpResponse<List<CarEntity>>> getCarList();

    /**
     * The registered vehicle comes back as a single CarEntity payload.
     */
    @POST("/app/apis/v1/vehicles/register")
    Observable<HttpResponse<CarEntity>> registerCar(@Body RegisterCarRequest registerCarRequest);

    /**
     * vcId is URL-encoded by Retrofit and placed in the path; the response carries no typed
     * payload.
     */
    @DELETE("/app/apis/v1/vehicles/{vcId}")
    Observable<HttpResponse> deleteCar(@Path("vcId") String vcId);

    /**
     * PUTs to the collection path, unlike deleteCar, so which vehicle changes is carried only in
     * the ModifyCarRequest body.
     */
    @PUT("/app/apis/v1/vehicles")
    Observable<HttpResponse> modifyCarInfo(@Body ModifyCarRequest modifyCarRequest);

    /**
     * usrid is URL-encoded into the path; the user record is parsed as UserEntity.
     */
    @GET("/app/apis/v1/users/{usrid}")
    Observable<HttpResponse<UserEntity>> getUserInfo(@Path("usrid") String usrid);

    /**
     * GETs users/getSimpleInfo and parses the payload as LogoutStatusEntity.
     */
    @GET("/app/apis/v1/users/getSimpleInfo")
    Observable<HttpResponse<LogoutStatusEntity>> inquireLogoutStatus();

    /**
     * Same users path as getUserInfo minus the id; the target user is defined only by the request
     * body.
     */
    @PUT("/app/apis/v1/users")
    Observable<HttpResponse> modifyUserInfo(@Body ModifyUserInfoRequest modifyUserInfoRequest);

    /**
     * PUT with neither body nor parameters.
     */
    @PUT("/app/apis/v1/loginOut")
    Observable<HttpResponse> loginOut();

    /**
     * Uses the v2 prefix, unlike most calls here.
     */
    @PUT("/app/apis/v2/forget")
    Observable<HttpResponse> resetPassWord(@Body ResetPassWordRequest resetPassWordRequest);

    /**
     * Same path and request type as deleteMessage; only the HTTP method, PUT here, tells the
     * server to mark rather than delete.
     */
    @PUT("/app/apis/v1/messages")
    Observable<HttpResponse> setMessageRead(@Body MessageIdsRequest messageIdsRequest);

    @HTTP(method = "DELETE", path = "/app/apis/v1/messages", hasBody = true)
    Observable<HttpResponse> deleteMessage(@Body MessageIdsRequest messageIdsRequest);

    /**
     * Uses POST so the GetMessageListRequest travels as a body; the result is parsed as
     * MessageResonse.
     */
    @POST("/app/apis/v1/users/messages")
    Observable<HttpResponse<MessageResonse>> getMessageList(@Body GetMessageListRequest getMessageListRequest);

    /**
     * Feedback is sent as a JSON body with no typed response payload.
     */
    @POST("/app/apis/v1/feedbacks")
    Observable<HttpResponse> sendFeedBack(@Body FeedBackRequest feedBackRequest);

    /**
     * 检测隐私协议是否更新
     */
    @GET("app/apis/v1/app/protoclVersion/{protoclType}_{protoclVersion}")
    Observable<HttpResponse> checkPrivacyUpdate(@Path("protoclType") int protoclType, @Path("protoclVersion") String protoclVersion);

    /**
     * 获取用户的所有共享数字钥匙
     */
    @GET("/app/apis/v1/vehicles/{vinNo}/shareOrders")
    Observable<HttpResponse<List<SharedKeyEntity>>> getSharedKeyLists(@Path("vinNo") String vinNo);

    /**
     * 注销账号
     */
    @GET("/app/apis/v1/users/cancelUser")
    Observable<HttpResponse> delAccount();


    /**
     * 获取图形验证码
     */
    @POST("/app/apis/v1/kaptcha")
    Observable<HttpResponse<String>> getImageCaptcha(@Body GetImageCaptchaRequest getImageCaptchaRequest);

    /* 获取公钥 **/
    @GET("app/apis/v2/users/key")
    Observable<HttpResponse> inquirePublicKey();

    /* 推送消息到消息中心 **/
    @POST("/app/apis/v1/messages")
    Observable<HttpResponse> sendMsgToMsgCenter(@Body PushNewMsgRequest pushNewMsgRequest);

    /* 获取未读消息数 **/
    @GET("/app/apis/v1/messages/total")
    Observable<HttpResponse> getUnreadMsgCount();

    /* 校验验证码是否正确 **/
    @POST("/app/apis/v1/captcha/verify")
    Observable<HttpResponse> checkSmsCode(@Body CheckSmsCodeRequest checkSmsCodeRequest);

    /* 更新推送id **/
    @POST("/app/apis/v1/miPush/registerDevice")
    Observable<HttpResponse> registerMiPushId(@Body RegisterPushIdRequest pushNewMsgRequest);

    /* 添加数字钥匙推送 **/
    @POST("/app/apis/v1/miPush/shareDigitalKey")
    Observable<HttpResponse> shareDigitalKey(@Body PushShareDigitalKeyRequest pushShareDigitalKeyRequest);

    /* 退出数字钥匙推送 **/
    @POST("/app/apis/v1/miPush/cancelDigitalKey")
    Observable<HttpResponse> cancelDigitalKey(@Body PushCancelDigitalKeyRequest pushCancelDigitalKeyRequest);

    /* 账号密码登录 **/
    @POST("/app/apis/v2/login")
    Observable<HttpResponse<LoginEntity>> loginByPwd(@Body LoginByPwdRequest loginByPwdRequest);

    /* 账户注册 **/
    @POST("/app/apis/v2/register")
    Observable<HttpResponse<LoginEntity>> registerAccount(@Body RegisterAccountRequest registerAccountRequest);

    /* 短信登录 **/
    @POST("/app/apis/v1/login2")
    Observable<HttpResponse<LoginEntity>> loginBySms(@Body LoginBySmsRequest loginBySmsRequest);

    /* 发送登录短信验证码 **/
    @POST("/app/apis/v1/captcha/send")
    Observable<HttpResponse> getSmsCode(@Body GetSmsCodeRequest getSmsCodeRequest);

    /* 发送注册短信验证码 **/
    @POST("/app/apis/v1/regCaptcha/send")
    Observable<HttpResponse> getSmsCodeForRegister(@Body GetSmsCodeRequest getSmsCodeRequest);

    /* 更新令牌 **/
    @POST("/app/apis/v1/token")
    Observable<HttpResponse<LoginEntity>> refreshAppToken();

    /* 图形验证码验证 **/
    @POST("/app/apis/v1/kaptcha/verify")
    Observable<HttpResponse> checkImageKaptcha(@Body CheckImageCaptchaRequest checkImageCaptchaRequest);

    /**
     * 发送手势密码
     */
    @POST("/app/apis/v1/users/patternlock")
    Observable<HttpResponse> setPatternLock(@Body PatternLockRequest pushNewMsgRequest);

    /**
     * 检测手势密码
     */
    @POST("/app/apis/v1/patternlock/verify")
    Observable<HttpResponse> checkPatternLock(@Body PatternLockRequest pushNewMsgRequest);

    /**
     * 通过图片获取行驶证信息
     */

    @POST("/app/apis/v1/users/getOCRInfo")
    Observable<HttpResponse<DrivingLicenseEntity>> getDrivingLicenseInfo(@Body DrivingLicenseRequest drivingLicenseRequest);


    @Multipart
    @POST("app/apis/v1/uploadFbImg")
    Observable<HttpResponse> uploadFiles(@Part List<MultipartBody.Part> multipartBody);


}
