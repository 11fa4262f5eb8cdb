/*
 * Shows the digital keys linked to one car and lets a key be revoked. getKeyListFromNet picks the
 * query by the car's isOwner flag: true asks the secure-key manager for shared keys, false for
 * owned keys. Both queries use one callback that publishes the page and clears the loading
 * indicators. refreshList and loadMore set the page counter and then re-query. cancelShare revokes
 * a key and records the result in analytics; on success it also sends a cancellation push,
 * decrements the cached share count, reloads from page one and asks the car cache to refresh its
 * list.
 */
package com.quariria.fawcar.digitalkey.business.garage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.ares.AnalyticsValue;
import com.quariria.base.util.TimeUtil;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.exception.QuaririaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the keys of one car through QuaririaSecureKeyManager. Results are paged by pageSize, which
 * is used as the page number and starts at 1.
 */
public class ShareListViewModel extends BaseViewModel {
    private CarEntity carEntity;

    private MutableLiveData<List<QuaririaSecureKey>> sharedListLiveData = new MutableLiveData<>();

    /**
     * loadMore increments this before querying, so the first loadMore asks for page 2, and
     * isFirstLoad is true only while it is 1.
     */
    private int pageSize = 1;

    /**
     * recMobile and ownMobile are captured by cancelShare from the key being revoked and read
     * later by the analytics event and pushCancelDigital. vin is set only through setVin and is
     * independent of carEntity.
     */
    private String vin, recMobile, ownMobile;

    /**
     * Both list queries share this callback, and each success replaces sharedListLiveData with
     * just that page, so the view must merge pages itself. getLoadComplete receives the opposite
     * of the boolean delivered with the keys. On error both loading indicators are cleared and the
     * exception is mapped to a message by ErrorMsgManager.
     */
    private QuaririaKeysCallback callback = new QuaririaKeysCallback() {
        @Override
        public void onError(QuaririaException e) {
            getShowGlobalLoading().setValue(false);
            getCoverLoading().setValue(false);
            getToastMessage().setValue(ErrorMsgManager.getErrorMsg(e));
        }

        @Override
        public void onSuccess(List<QuaririaSecureKey> keys, boolean b) {
            sharedListLiveData.setValue(keys);
            getShowGlobalLoading().setValue(false);
            getCoverLoading().setValue(false);
            getLoadComplete().setValue(!b);
        }
    };

    /**
     * A success is recorded as result 0 with an empty reason, and an error as result 1 with its
     * message; the start and end dates are the key's own timestamps.
     */
    private void addCancelKeyAnalytics(int result, String reason, QuaririaSecureKey secureKey) {
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_DIALOG_CANCLE_KEY,
                new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()).put(AnalyticsConstants.KEY_VIN, getVin())
                        .put(AnalyticsConstants.KEY_RESULT, result)
                        .put(AnalyticsConstants.KEY_REASON, reason)
                        .put(AnalyticsConstants.KEY_RECEIVER_MOBILE, recMobile)
                        .put(AnalyticsConstants.KEY_START_DATE, secureKey.getCreateTimestamp())
                        .put(AnalyticsConstants.KEY_END_DATE, secureKey.getEndTimestamp())
        );

    }

    /**
     * This constant is sent as keyStatus in every list query.
     */
    private int getDataType() {
        return 127;
    }

    // Query parameters for the key list, covering the last twelve months
    private HashMap<String, Object> getMap(List<String> vins, int keyStyle, int dataType, int pageNo) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("vinList", vins);
        maps.put("keyStyle", keyStyle);
        maps.put("keyStatus", dataType);
        maps.put("pageNo", pageNo);
        maps.put("startTimestamp", TimeUtil.getMonthsTime(-12));
        maps.put("endTimestamp", TimeUtil.getMonthsTime(0));
        return maps;
    }

    private void getOwnedLists(List<String> vins, QuaririaKeysCallback callback) {
        // Owned and shared queries differ only in keyStyle (6 here, 1 below) and the manager
        // method; both read the current pageSize.
        QuaririaSecureKeyManager.getOwnedSecureKeys(getMap(vins, 6, getDataType(), pageSize), callback);
    }

    private void getSharedLists(List<String> vins, QuaririaKeysCallback callback) {
        QuaririaSecureKeyManager.getSharedSecureKeys(getMap(vins, 1, getDataType(), pageSize), callback);
    }

    private void pushCancelDigital() {
        // Uses the mobiles saved by the latest cancelShare and takes the VIN from carEntity, not
        // from the revoked key, so carEntity must be set. Only onNext is overridden: success is
        // just logged, and errors go to the base observer.
        NetRepository.getInstance().pushCancelDigitalKey(recMobile, carEntity.getVinNo(), ownMobile)
                .subscribe(new NetObserver<HttpResponse>(this, 17) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        LogUtils.i("faw_d058", "推送取消授权成功");
                    }
                });
    }

    public void cancelShare(QuaririaSecureKey bean) {
        recMobile = bean.getReceiverMobile();
        ownMobile = bean.getOwnerMobile();
        // The cover indicator stays on while the revocation runs. onError clears it, and on
        // success the reloaded list's callback clears it.
        getCoverLoading().setValue(true);
        QuaririaSecureKeyManager.revokeSharedSecureKey(bean.getKeyId(), bean.getVin(), new QuaririaCallback() {
            @Override
            public void onError(QuaririaException e) {
                getCoverLoading().setValue(false);
                getToastMessage().setValue(e.getErrorMsg());
                addCancelKeyAnalytics(1, e.getErrorMsg(), bean);
            }

            @Override
            public void onSuccess() {
                addCancelKeyAnalytics(0, "", bean);
                pushCancelDigital();
                CarEntity carEntity = CarCache.getInstance().getCarByVin(bean.getVin());
                if (carEntity != null)
                    carEntity.setShareKeys(String.valueOf(carEntity.getShareKeyCount() - 1));
                // Reloading from page 1 drops any later pages already shown, so the displayed list
                // reflects the revocation.
                refreshList();
                CarCache.getInstance().getRefreshCarList().setValue(0);
                ToastUtil.showCenter("钥匙撤销成功");
            }
        });
    }

    public CarEntity getCarEntity() {
        return carEntity;
    }

    public void getKeyListFromNet() {
        // Without a car no query is made and no callback fires.
        if (carEntity != null) {
            List<String> vin = new ArrayList<>(1);
            vin.add(carEntity.getVinNo());
            if (carEntity.isOwner()) getSharedLists(vin, callback);
            else getOwnedLists(vin, callback);
        }
    }

    public MutableLiveData<List<QuaririaSecureKey>> getSharedListLiveData() {
        return sharedListLiveData;
    }

    public String getVin() {
        return vin;
    }

    public boolean isFirstLoad() {
        return pageSize == 1;
    }

    public void loadMore() {
        ++pageSize;
        getKeyListFromNet();
    }

    public void refreshList() {
        pageSize = 1;
        getKeyListFromNet();
    }

    public void setCarEntity(CarEntity carEntity) {
        this.carEntity = carEntity;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
