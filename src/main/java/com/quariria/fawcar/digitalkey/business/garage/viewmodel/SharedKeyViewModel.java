/*
 * Collects the inputs for sharing a digital car key (receiver mobile, name, remark, validity
 * window, permission value and car) and submits them through
 * QuaririaSecureKeyManager.shareSecureKey. The screen is expected to call the setters, or
 * getShownEndDate for a default end time, before share(), because getShareBean reads only the
 * stored fields. share() shows a loading cover and then reports the outcome through a toast and
 * sharedResultLiveData and records an analytics event. On success it also sends a push request and
 * triggers a car list refresh. getShareCarList and getSharedLicenses choose the offered cars from
 * enterFrom.
 */
package com.quariria.fawcar.digitalkey.business.garage.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.garage.model.ShareExtModel;
import com.quariria.fawcar.digitalkey.business.garage.ui.ShareKeyActivity;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.custom.ByteTools;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SharedKeyViewModel extends BaseViewModel {

    /**
     * Set to true only in the success callback of share(); observers use it as the "share done"
     * signal.
     */
    private MutableLiveData<Boolean> sharedResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> shareFailedLiveData = new MutableLiveData<>();
    /**
     * Normalized receiver mobile; it is used for the key package, the push request and analytics.
     */
    private String recMobile;
    private String name;
    private String remark;
    private CarEntity defaultEntity;
    /**
     * Validity window in epoch milliseconds, copied as is into the start and end timestamps of the
     * key package.
     */
    private long startDate;
    private long endDate;
    private long keyPermission;
    /**
     * Compared with ShareKeyActivity.ENTER_FROM_HOME to decide which cars getShareCarList returns.
     */
    private int enterFrom;

    // 分享结果分析
    private void addShareAnalytics(int mResult, String mReason) {
        // Reads getCarEntity().getVinNo(), so a car must have been set before either callback of
        // share() runs; mResult is 0 on success and 1 on error.
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_DIALOG_SHARE_KEY,
                new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                        .put(AnalyticsConstants.KEY_VIN, getCarEntity().getVinNo())
                        .put(AnalyticsConstants.KEY_RESULT, mResult)
                        .put(AnalyticsConstants.KEY_REASON, mReason)
                        .put(AnalyticsConstants.KEY_RECEIVER_MOBILE, recMobile)
                        .put(AnalyticsConstants.KEY_START_DATE, startDate)
                        .put(AnalyticsConstants.KEY_END_DATE, endDate)
                        .put(AnalyticsConstants.KEY_PERMISSION, getKeyPermission()));
    }

    /**
     * 设置被分享人手机号
     *
     * @param mobile 手机号
     */
    public void setRecMobile(String mobile) {
        // Strips dashes, then spaces, then the "+86" prefix, so "+86 123-4567" becomes "+8612345
        // 67" → "+861234567" → "1234567"; mobile must be non-null since replace is called on it.
        this.recMobile = mobile.replace("-", "");
        this.recMobile = this.recMobile.replace(" ", "");
        recMobile = recMobile.replace("+86", "");
    }

    public void setCarEntity(CarEntity carEntity) {
        defaultEntity = carEntity;
    }

    public CarEntity getCarEntity() {
        return defaultEntity;
    }

    /**
     * 设置被分享人昵称
     *
     * @param name 昵称
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 设置分享时的开始时间
     *
     * @param date 开始时间
     */
    public void setStartDate(long date) {
        startDate = date;
    }

    /**
     * 获取分享时的开始时间
     *
     * @return 开始时间
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * 将结束时间设为三天后并返回其显示文本
     *
     * @return 默认结束时间
     */
    public String getShownEndDate() {
        // Three days is 1000*60*60*24*3 = 259,200,000 ms after now; the method also stores this as
        // endDate, so calling it overwrites any end date set earlier.
        long defaultEndDate = System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 3);
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        setEndDate(defaultEndDate);
        return dateFormat.format(new Date(defaultEndDate));
    }

    /**
     * 设置分享时的备注
     *
     * @param remark 备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取结束日期
     *
     * @return 结束日期
     */
    public long getEndDate() {
        return endDate;
    }

    /**
     * 设置结束日期
     *
     * @param endDate 结束日期
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * 设置keyPermission 权限信息
     *
     * @param keyPermission 权限信息
     */
    public void setKeyPermission(long keyPermission) {
        this.keyPermission = keyPermission;
    }

    /**
     * 获取keyPermission 权限信息
     *
     * @return keyPermission 权限信息
     */
    public long getKeyPermission() {
        return keyPermission;
    }

    public MutableLiveData<Boolean> getShareFailedLiveData() {
        return shareFailedLiveData;
    }

    /**
     * 获取被分享人手机号
     *
     * @return 手机号
     */
    public String getMobile() {
        return recMobile;
    }

    /**
     * 获取分享的车辆信息
     *
     * @return 默认分享车辆
     */
    public List<CarEntity> getShareCarList() {
        // When entering from home, the list holds only the current car, or is empty if there is
        // none; otherwise it holds every car in the cached shared list.
        List<CarEntity> shareCars = new ArrayList<>(2);
        if (enterFrom == ShareKeyActivity.ENTER_FROM_HOME) {
            //从首页点击的分享进入
            if (NowCarCache.getInstance().getNowCar() != null) {
                shareCars.add(NowCarCache.getInstance().getNowCar());
            }
        } else {
            shareCars.addAll(CarCache.getInstance().getSharedList());
        }
        return shareCars;
    }

    public List<String> getSharedLicenses() {
        List<String> licenses = new ArrayList<>(2);
        for (CarEntity carEntity : getShareCarList()) {
            // Falls back to the shown VIN when the license number is empty, so there is one label
            // per car, in the same order as getShareCarList.
            licenses.add(TextUtils.isEmpty(carEntity.getLicenseNo()) ? carEntity.getShownVin() : carEntity.getLicenseNo());
        }
        return licenses;
    }

    /**
     * 设置从哪里进入的标记
     *
     * @param enterFrom 进入来源标记
     */
    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }

    /**
     * 获取从哪里进入的标记
     *
     * @return 进入来源标记
     */
    public int getEnterFrom() {
        return enterFrom;
    }

    public MutableLiveData<Boolean> getSharedResultLiveData() {
        return sharedResultLiveData;
    }

    /**
     * 获取分享包
     *
     * @return 分享包
     */
    private QuaririaSharedSecureKey getShareBean() {
        // Requires defaultEntity to be set; the VIN, window, mobile and permission come straight
        // from the fields.
        QuaririaSharedSecureKey shareSecureKey = new QuaririaSharedSecureKey();
        shareSecureKey.setVin(defaultEntity.getVinNo());
        shareSecureKey.setStartTimestamp(startDate);
        shareSecureKey.setEndTimestamp(endDate);
        shareSecureKey.setReceiverMobile(recMobile);
        shareSecureKey.setKpre(getKeyPermission());
        byte[] keybyte = new byte[6];
        // Only the log uses these bytes: byte 0 takes bits 40–47 and byte 1 takes bits 32–39 of
        // the permission, and bytes 2–5 stay zero; for example 0x123400000000 gives 0x12 and 0x34.
        keybyte[0] = (byte) (getKeyPermission() >> 40);
        keybyte[1] = (byte) ((getKeyPermission() << 8) >> 40);
        LogUtils.i(FawCarApp.LOG_TAG, ByteTools.hexBytes2String(keybyte));

        // Backslashes are removed from the stored name itself before it is serialized, so later
        // calls also see the stripped name.
        if (name != null && name.contains("\\")) {
            name = name.replace("\\", "");
        }

        ShareExtModel shareExtModel = new ShareExtModel();
        // Null name or remark become empty strings, so the JSON ext always carries both fields.
        shareExtModel.setReceiveName(name == null ? "" : name);
        shareExtModel.setPostscript(remark == null ? "" : remark);
        shareSecureKey.setExt(new Gson().toJson(shareExtModel));

        shareSecureKey.setLatitude("0");
        shareSecureKey.setLongitude("0");
        return shareSecureKey;
    }

    private void pushShareDigital() {
        // Only the success is logged; the toast and LiveData updates in share() do not wait for
        // this request.
        NetRepository.getInstance()
                .pushShareDigitalKey(recMobile, defaultEntity.getVinNo(), UserOps.getMobile())
                .subscribe(new NetObserver<HttpResponse>(this, 17) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        //推送分享数字钥匙成功
                        LogUtils.i("faw_d058", "推送分享钥匙成功");
                    }

                });
    }

    /**
     * 分享数字钥匙
     */
    public void share() {
        getCoverLoading().setValue(true);//设置加载中转圈
        // getShareBean runs synchronously here, before the SDK call, so the fields must already be
        // set when share() is called.
        QuaririaSecureKeyManager.shareSecureKey(getShareBean(), new QuaririaCallback() {
            @Override
            public void onError(QuaririaException e) {
                getCoverLoading().setValue(false);//取消加载中转圈
                String showMsg;
                // Three SDK error codes map to fixed messages; any other code is resolved through
                // ErrorMsgManager, and the same text goes to the toast and to the analytics
                // reason.
                if (e.getErrorCode() == 3000) {
                    showMsg = "手机号输入错误";
                } else if (e.getErrorCode() == 2016) {
                    showMsg = "钥匙已冻结，暂不能分享";
                } else if (e.getErrorCode() == 2020) {
                    showMsg = "被分享人钥匙被冻结不能分享";
                } else {
                    showMsg = ErrorMsgManager.getErrorMsg(e);
                }
                getToastMessage().setValue(showMsg);
                addShareAnalytics(1, showMsg);
            }

            @Override
            public void onSuccess() {
                // The push request is started before the UI updates; sharedResultLiveData and the
                // car list refresh are set only on this path.
                pushShareDigital();
                getCoverLoading().setValue(false);
                getToastMessage().setValue("钥匙分享成功");
                sharedResultLiveData.setValue(true);//通知分享钥匙成功
                CarCache.getInstance().getRefreshCarList().setValue(0);//更新分享车辆列表
                addShareAnalytics(0, "");
            }
        });
    }
}
