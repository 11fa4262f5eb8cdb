/*
 * Home-screen view model that loads the car list, keeps it in one shared list and CarCache, and
 * tells observers through getListSucceedLiveData when a load has finished. The network is tried
 * first; a successful response is written to the database and the cache, and a failed one falls
 * back to the database read, which also runs directly when the device is offline. The class also
 * fetches the unread message count, sends the stored privacy agreement version for checking,
 * renews the login token and sets it as the request header, and registers a push id built from the
 * user id and device id.
 */
package com.quariria.fawcar.digitalkey.business.home.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.custom.ByteTools;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.db.DBRepository;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CheckPrivacyAgreementEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LoginEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.fawcar.digitalkey.datasource.network.server.NetManager;
import com.quariria.key.util.TextUtils;
import com.quariria.library.impl.BaseObserver;
import com.quariria.library.network.util.NetUtil;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivityViewModel extends BaseViewModel {
  /**
   * Set to true when any load path finishes, including a failed database read, so true means
   * "CarCache was refreshed", possibly with an empty or older list.
   */
  private MutableLiveData<Boolean> getListSucceedLiveData = new MutableLiveData();
  /**
   * Holds the unread count as a Double because getNewMsgCount only accepts a Double payload.
   */
  private MutableLiveData<Double> msgCountLiveData = new MutableLiveData();
  private MutableLiveData<CheckPrivacyAgreementEntity> checkPrivacyLiveData = new MutableLiveData();
  /**
   * Shared by the network and database paths; each successful load clears and refills this same
   * list before handing it to CarCache.
   */
  private List<CarEntity> carList = new ArrayList();

  public MutableLiveData<Boolean> getListSucceedLiveData() {
    return getListSucceedLiveData;
  }

  public MutableLiveData<Double> getMsgCountLiveData() {
    return msgCountLiveData;
  }

  public MutableLiveData<CheckPrivacyAgreementEntity> getPrivacyAgreementLiveData() {
    return checkPrivacyLiveData;
  }

  /**
   * The isBackground flag only chooses NetObserver's second argument, 17 instead of 16; the
   * success and error handling is the same for both.
   */
  private void getCarListFromNet(boolean isBackground) {
    NetRepository.getInstance().getCarList().subscribe(new NetObserver<List<CarEntity>>(this,
        isBackground ? 17 : 16) {
      @Override public void onNext(List<CarEntity> carEntities) {
        if (carList == null) {
          carList = new ArrayList<>(1);
        }
        // Clearing first makes the load replace the list rather than append to it, so calling the
        // load twice does not duplicate cars.
        carList.clear();
        carList.addAll(carEntities);

        // 存DB 存内存
        DBRepository.getInstance().saveAllCars(carList);
        CarCache.getInstance().setCarList(carList);
        getListSucceedLiveData.setValue(true);

        LogUtils.i(FawCarApp.LOG_TAG, "通过网络获取车辆列表成功，activity");
      }

      @Override public void onError(Throwable t) {
        // The network error is passed to NetObserver's own handling first, then the database read
        // supplies the list, so observers still get a result.
        super.onError(t);
        // 取DB
        getCarListFromDB();
        LogUtils.i(FawCarApp.LOG_TAG, "通过网络获取车辆列表失败，activity");
      }
    });
  }

  public void getCarFromNetOrDB() {
    if (NetUtil.isNetworkAvailable()) {
      getCarListFromNet(false);
    } else {
      getCarListFromDB();
    }
  }

  public void getCarInBackGround(){
    if (NetUtil.isNetworkAvailable()) {
      getCarListFromNet(true);
    } else {
      getCarListFromDB();
    }
  }

  /**
   * Only reads the database; nothing is written back, since this list came from there.
   */
  public void getCarListFromDB() {
    DBRepository.getInstance().getAllCars().subscribe(new BaseObserver<List<CarEntity>>() {
      @Override public void onNext(List<CarEntity> carEntities) {
        super.onNext(carEntities);
        if (carList == null) {
          carList = new ArrayList<>(1);
        }
        carList.clear();
        carList.addAll(carEntities);
        CarCache.getInstance().setCarList(carList);
        getListSucceedLiveData.setValue(true);
        LogUtils.i(FawCarApp.LOG_TAG, "通过数据库获取车辆列表成功，activity");
      }

      @Override public void onError(Throwable t) {
        super.onError(t);
        LogUtils.i("从数据库读取数据失败，activity");
        if (carList == null) {
          carList = new ArrayList<>(1);
        }
        // On a failed read the cache gets whatever carList already holds: the previous load's
        // cars, or an empty list if nothing has loaded yet.
        CarCache.getInstance().setCarList(carList);
        getListSucceedLiveData.setValue(true);
      }
    });
  }

  /**
   * Unlike getCarFromNetOrDB, this does nothing when offline, so getListSucceedLiveData gets no
   * new value in that case.
   */
  public void getCarOnlyFromNet() {
    if (NetUtil.isNetworkAvailable()) {
      getCarListFromNet(false);
    }
  }

  public void getNewMsgCount() {
    NetRepository.getInstance().getUnreadMsgCount().subscribe(new NetObserver<HttpResponse>(this, 17) {
      @Override public void onNext(HttpResponse httpResponse) {
        // The response must report success and carry data, and only a Double payload is posted; a
        // count of any other type is dropped without an update.
        if (httpResponse.isSucceed() && httpResponse.getData() != null) {
          if (httpResponse.getData() instanceof Double) {
            msgCountLiveData.setValue((Double) httpResponse.getData());
          }
        }
      }
    });
  }

  public void checkPrivacyUpdate(){
    // A missing or empty stored version is replaced by "0.0.0", so the request always carries a
    // version string.
    String version = SaverOps.getInstance().getString("privacy_protocol_version");
    if(!TextUtils.isNotEmpty(version)){
      version = "0.0.0";
    }
    NetRepository.getInstance().checkPrivacyUpdate(version).subscribe(new NetObserver<HttpResponse>(this, 18) {

      @Override
      public void onNext(HttpResponse httpResponse) {
        if(httpResponse.getData() != null){
          // The data is read as a raw Map: type and isSendPush are converted with
          // ByteTools.ObjectToString, while content, version and sendMsg are cast straight to
          // String.
          Map map = (Map) httpResponse.getData();
          CheckPrivacyAgreementEntity privacyEntity = new CheckPrivacyAgreementEntity();
          privacyEntity.setType(ByteTools.ObjectToString(map.get("type")));
          privacyEntity.setContent((String) map.get("content"));
          privacyEntity.setVersion((String) map.get("version"));
          privacyEntity.setIsSendPush(ByteTools.ObjectToString(map.get("isSendPush")));
          privacyEntity.setSendMsg((String) map.get("sendMsg"));
          // Posted only when the response has data; a null payload leaves the previous value in
          // place.
          checkPrivacyLiveData.setValue(privacyEntity);
        }
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
      }
    });
  }

  /**
   * Token续期
   */
  public void refreshAppToken() {
    NetRepository.getInstance().refreshAppToken()
        .subscribe(new NetObserver<LoginEntity>(this, 17) {

          @Override
          public void onNext(LoginEntity loginEntity) {
            if (loginEntity != null) {
              // The new token is both saved and set as the Authorization header on NetManager, so
              // later requests use it without a new login; a null entity changes nothing.
              UserOps.saveToken(loginEntity.getToken());
              NetManager.getInstance()
                  .addHeader("Authorization", loginEntity.getToken());
              UserOps.saveUserId(loginEntity.getUsrid());
            }
          }
        });
  }

  // 注册RegisId
  public void registerRegId(Context context) {
    // The id is the user id and the device id joined into one string, so the emptiness check below
    // applies to the combined value.
    String regId = UserOps.getUserId() + DeviceUtil.getDeviceId(FawCarApp.getInstance());
    LogUtils.e(HomeActivityViewModel.class, "获取regisid==" + regId);
    if (!android.text.TextUtils.isEmpty(regId)) {
      NetRepository.getInstance()
          .registerPushId(regId,
              "2")
          .subscribe(new NetObserver<HttpResponse>(this, 17) {
            @Override
            public void onNext(HttpResponse httpResponse) {
              LogUtils.i(FawCarApp.LOG_TAG, "RegisterId注册成功");
            }

            @Override
            public void onError(Throwable t) {
              // Does not call super, so a failed registration is only logged and NetObserver's own
              // error handling is skipped.
              LogUtils.i(FawCarApp.LOG_TAG, "RegisterId注册失败");
            }
          });
    }
  }

  public void sendMsgToMsgCenter(String msgContent,String carModel){
    // Forwards to NetRepository; nothing here observes a result.
    NetRepository.getInstance().sendMsgToMsgCenter(msgContent,carModel);
  }
}
