/*
 * Runs the activation of one vehicle's digital key. activate validates its inputs and calls
 * doActivate, which runs precondition checks, initializes a reflectively loaded component and
 * fetches the vehicle's MAC. It then downloads certificates, goes straight to server bind
 * verification, or downloads a temporary key and connects over BLE. After a non-digital-key
 * connection, a delayed main-thread message sends a BLE bind command. Its signature goes to the
 * server for authentication, then back to the vehicle for verification, then to the server for
 * final verification. The activating flag and vehicle field are shared across these asynchronous
 * steps, and failures funnel through actVehicleFail into callback, which clears the flag.
 */
package com.quariria.key.business.activate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;

import com.shield.dex.loader.runtime.ClassLoaderHelper;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.send.BleBindActivateRequest;
import com.quariria.key.ble.bean.send.BleBindVerifyRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.VehicleMacFetcher;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.key.KeyCallback;
import com.quariria.key.business.key.KeyManager;
import com.quariria.key.business.vehicle.DigitalKeyChecker;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaKeyEnabledStateCallback;
import com.quariria.key.compat.stone.business.check.rule.PreconditionChecker;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.ActAuthRequest;
import com.quariria.key.components.implementation.http.request.ActVerifyRequest;
import com.quariria.key.components.implementation.http.request.StateCheckRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.data.BleDataSource;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.helper.security.SecurityChecker;
import com.quariria.key.pki.PkiCertDownloader;
import com.quariria.key.registry.BleDeviceRegistry;
import com.quariria.key.tools.NetTool;

/**
 * 车辆激活流程
 */
public final class VehicleActivator {
    /**
     * Holds the caller's activation listener and enabled-state callback. activate and
     * checkActivateState replace them on every call, and pending steps read them only when a
     * result arrives, so a second call redirects results of a flow still in progress.
     */
    final ActivateCallbacks callbacks = new ActivateCallbacks();
    private final ActivateHelper stateHolder = new ActivateHelper();

    /**
     * 激活状态
     */
    private boolean activating = false;

    /**
     * Assigned in doActivate only after the precondition checks and the component call succeed.
     * Until then getVin and getVen read the previous value, or "" when it is null.
     */
    QuaririaVehicleProperty vehicle;

    /**
     * Terminal callback for every activation path. Both branches clear activating before notifying
     * the listener, so a listener may start a new activation from inside its own callback. Each
     * outcome is tracked as event "001001001", with state "1" or "0" plus the error code on
     * failure.
     */
    QuaririaCallback callback = new QuaririaCallback() {

        @Override
        public void onSuccess() {
            activating = false;
            callbacks.getActivateListener().onSuccess(getVin());
            AnalyticsReporter.getInstance().track("001001001",
                    new AnalyticsValue().put("vehicle_id", getVin()).put("state", "1"));
        }

        @Override
        public void onError(QuaririaException exception) {
            activating = false;
            callbacks.getActivateListener().onError(getVin(), exception);
            AnalyticsReporter.getInstance().track("001001001",
                    new AnalyticsValue().put("vehicle_id", getVin()).put("state", "0")
                            .put("error_code", String.valueOf(exception.getErrorCode())));
        }
    };

    /**
     * Returns 0 once the asynchronous flow has started and 3001 if an activation is already
     * running. It returns 1 when preconditions fail, after the failure has already gone through
     * callback. The 3001 case returns before the flag is set and fires no callback. Any throwable
     * from the synchronous part is rethrown unchanged after the flag is cleared.
     */
    private int doActivate(final QuaririaVehicleProperty vehicle) {
        try {
            AnalyticsReporter.getInstance().markStart();
            LogUtils.d("VehicleActivator", vehicle.getDescription());

            //检测当前系统状态和参数
            if (isActivating()) {
                LogUtils.e("VehicleActivator", "激活正在进行中...");
                return 3001;
            }
            // Set before the checks, so later failures must clear it through callback or the outer
            // catch. Otherwise every later call would return 3001.
            activating = true;

            // The checks cover the VIN, network, version, Bluetooth, digital key and permissions.
            // check yields null when activation may proceed, and otherwise an exception that fails
            // the activation.
            QuaririaException err = new PreconditionChecker()
                    .checkVin(vehicle.getVin())
                    .checkNetwork()
                    .checkVersion()
                    .checkBluetooth()
                    .checkDigitalKey()
                    .checkPermission()
                    .check(InitBusiness.getContext());
            if (err == null) {
                // 反射加载内部组件并以当前 Context 初始化
                Object component;
                try {
                    // Loads a class through ClassLoaderHelper with computed arguments and
                    // instantiates it with its no-argument constructor. A reflective failure is
                    // unwrapped to its cause, such as the target of an InvocationTargetException,
                    // so the outer catch rethrows the underlying error.
                    component = ((Class) ClassLoaderHelper.loadClass(
                            (char) (5183 - (android.os.Process.myPid() >> 22)),
                            PhoneNumberUtils.toaFromString("") + 350,
                            25 - TextUtils.lastIndexOf("", '0', 0)))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Falls back to the cached application context when InitBusiness has none.
                Context context = InitBusiness.getContext();
                if (context == null) {
                    context = AppContextCache.getInstance().getContext();
                }
                // Loads a second class the same way and invokes its method O00000oO on the
                // component. Arguments are passed in parameter order: the context first, then a
                // null CheckCallback. Any failure aborts doActivate through the outer catch.
                try {
                    Object[] args = new Object[2];
                    args[1] = null;
                    args[0] = context;
                    char key = (char) (5183 - View.MeasureSpec.getSize(0));
                    int offset = TextUtils.indexOf("", '0', 0) + 480;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) ClassLoaderHelper.loadClass(key, offset,
                            27 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                            .getMethod("O00000oO", Context.class, SecurityChecker.CheckCallback.class)
                            .invoke(component, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Stored only here. A precondition failure above is reported through callback
                // while vehicle still holds the previous value, so getVin reports that VIN or "".
                this.vehicle = vehicle;

                LogUtils.d("激活获取车辆信息！");
                // Once the MAC is known, a digital key downloads PKI certificates and then
                // connects. Activate type 1 skips BLE and calls bindActivate with an empty
                // signature. Any other vehicle downloads a temporary key, reports "001014001",
                // then connects.
                VehicleMacFetcher.fetchMacByVin(vehicle.getVin(), new QuaririaCallback() {
                    @Override
                    public void onSuccess() {
                        if (DigitalKeyChecker.isDigitalKey(vehicle)) {
                            PkiCertDownloader loader = new PkiCertDownloader();
                            loader.ensureCertificates(vehicle.getVin(), new QuaririaCallback() {
                                @Override
                                public void onSuccess() {
                                    connectForActivate();
                                }

                                @Override
                                public void onError(QuaririaException exception) {
                                    actVehicleFail(exception);
                                }
                            });
                            return;
                        }
                        if (SDKConfigManager.getActivateType() == 1) {
                            bindActivate(getVin(), "");
                            return;
                        }
                        //钥匙下载
                        final String vin = getVin();
                        KeyManager.downloadTempKey(vin, getVen(), new KeyCallback() {

                            @Override
                            public void onActivateResult(boolean ok, QuaririaException exception) {
                                AnalyticsReporter.getInstance().report("001014001", vin, ok ? "1" : "0",
                                        ok ? "" : String.valueOf(exception.getErrorCode()),
                                        ok ? "下载激活钥匙成功" : exception.getErrorMsg());
                                if (ok) {
                                    connectForActivate();
                                } else {
                                    actVehicleFail(exception);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(QuaririaException exception) {
                        actVehicleFail(exception);
                    }
                });
            } else {
                // Reports the precondition failure, then converts it with toVckException for
                // callback. The return value 1 arrives after the listener has already been told.
                AnalyticsReporter.getInstance().report("001001001", vehicle.getVin(), "0",
                        String.valueOf(err.getErrorCode()), err.getErrorMsg());
                actVehicleFail(err.toVckException());
                return 1;
            }

            return 0;
        } catch (Throwable undeclared) {
            // Clears the flag so an unexpected throw does not leave later activate calls stuck
            // returning 3001.
            activating = false;
            throw rethrow(undeclared);
        }
    }

    /**
     * The connector registered for the VIN performs the connection. The value returned by
     * connectWithCallback is only logged, and the outcome arrives on activateCallback.
     */
    private void connectForActivate() {
        LogUtils.d("VehicleActivator", "connectForActivate(): " + vehicle.getDescription());
        String vin = vehicle.getVin();
        LogUtils.d("VehicleActivator",
                String.valueOf(VehicleRegistry.getInstance().get(vin).connectWithCallback(vehicle, activateCallback)));
    }

    /**
     * Final server step. It sends the VIN, the signature (empty on the activate-type-1 path) and
     * the SDK channel, platform and SE version. Success disconnects and reports success; failure
     * disconnects and fails the activation.
     */
    private void bindActivate(final String vin, String signature) {
        ActivateHelper.StepCallback verifyKeyCallback = new ActivateHelper.StepCallback() {
            @Override
            public void onActVerifyResult(boolean isSuccess, QuaririaException exception) {
                AnalyticsReporter.getInstance().report("001014003", vin, isSuccess ? "1" : "0",
                        isSuccess ? "" : String.valueOf(exception.getErrorCode()),
                        isSuccess ? "下载真实钥匙成功，车辆激活成功了～" : exception.getErrorMsg());
                //下载真实钥匙成功
                if (isSuccess) {
                    LogUtils.d("VehicleActivator", "车辆激活成功了~");
                    VehicleRegistry.getInstance().get(vin).disconnect(vin);
                    // Called before the legacy reconnect, so activating is already cleared when
                    // the reconnect starts. The reconnect uses a fresh property that carries only
                    // the VIN.
                    callback.onSuccess();
                    if (SDKConfigManager.isLegacyVersion()) {
                        VehicleRegistry.getInstance().get(vin).reconnect(new QuaririaVehicleProperty().setVin(vin));
                    }
                } else {
                    //下载真实钥匙失败
                    VehicleRegistry.getInstance().get(vin)
                            .disconnect(vin);
                    actVehicleFail(exception);
                }
            }
        };
        DKTAHelper dktaHelper = DKTAHelper.getInstance();
        String ven1 = dktaHelper.getSdkChannel();
        DKTAHelper dktaHelper1 = DKTAHelper.getInstance();
        String ven2 = dktaHelper1.getSdkPlatform();
        DKTAHelper dktaHelper2 = DKTAHelper.getInstance();
        String ven3 = dktaHelper2.getSeVersion();
        RequestCenter.requestActVerify(new ActVerifyRequest(vin, signature, ven1, ven2, ven3),
                new ActivateHelper.ActVerifyListener(verifyKeyCallback));

    }

    /**
     * First sends the bind-command signature to the server for authentication. On success, the
     * server's signature goes to the vehicle over BLE as a bind-verify request, and a vehicle
     * success passes the vehicle's signature on to bindActivate. A vehicle failure disconnects and
     * fails with 1026, while a server failure disconnects and fails with the server's exception.
     */
    private void verifyPkiConfigType(final String vin, String signature) {
        ActivateHelper.StepCallback verifyCallback = new ActivateHelper.StepCallback() {

            @Override
            public void onActAuthResult(boolean isSuccess, String signature, QuaririaException exception) {
                AnalyticsReporter.getInstance().report("001014014", vin, isSuccess ? "1" : "0",
                        isSuccess ? "" : String.valueOf(exception.getErrorCode()),
                        isSuccess ? "激活车辆第一步，服务端验证绑定车辆数据成功"
                                : exception.getErrorMsg());
                if (isSuccess) {
                    LogUtils.d("VehicleActivator", "获取激活认证数据成功_" + signature);
                    ActivateHelper.StepCallback bindCallback = new ActivateHelper.StepCallback() {
                        @Override
                        public void onBindVerifyResult(boolean isSuccess, String signature) {
                            super.onBindVerifyResult(isSuccess, signature);
                            AnalyticsReporter.getInstance().report("001014015", vin, isSuccess ? "1" : "0",
                                    isSuccess ? "" : "1026",
                                    isSuccess ? "激活车辆第二步，车辆验证认证数据成功"
                                            : "激活车辆第二步，车辆验证认证数据失败，车辆激活失败");
                            if (isSuccess) {
                                bindActivate(vin, signature);
                            } else {
                                VehicleRegistry.getInstance().get(vin)
                                        .disconnect(vin);
                                actVehicleFail(new QuaririaException(1026));
                            }
                        }
                    };
                    BleBindVerifyRequest bleBindVerifyRequest = new BleBindVerifyRequest();
                    bleBindVerifyRequest.setSignature(signature);
                    bleBindVerifyRequest.setVin(vin);

                    BleDataSender bleDataSender = BleDeviceRegistry.getInstance().get(vin);
                    final BleDataSource bleDataSource = BleTools.getDataSource();

                    // A null GATT is passed when the VIN is empty. For a non-empty VIN the data
                    // source must hold an entry, because getGatt is called on the result.
                    bleDataSender.send(TextUtils.isEmpty(vin) ? null : bleDataSource.get(vin).getGatt(),
                            bleBindVerifyRequest,
                            new ActivateHelper.BindVerifyResultListener(bindCallback),
                            new ActivateHelper.BindVerifyErrorListener(bindCallback));
                } else {
                    VehicleRegistry.getInstance().get(vin)
                            .disconnect(vin);
                    actVehicleFail(exception);
                }

            }
        };
        String authDataStr;
        // In debug mode, a signature longer than 8 characters has its first 8 replaced by a fixed
        // prefix. For example, "0123456789AB" becomes "F5065A3C89AB". A signature of 8 characters
        // or fewer is sent unchanged.
        if (SDKConfigManager.isSupportDebug() && signature.length() > 8) {
            authDataStr = "F5065A3C" + signature.substring(8);
        } else {
            authDataStr = signature;
        }
        ActAuthRequest actAuthRequest = new ActAuthRequest(vin, authDataStr);
        RequestCenter.requestActAuth(actAuthRequest, new ActivateHelper.ActAuthListener(verifyCallback));
    }


    /**
     * Maps error 102 to 4009 and passes every other code through. Routing through callback clears
     * activating and tracks the failure.
     */
    private void actVehicleFail(QuaririaException e) {
        LogUtils.d("VehicleActivator", "actVehicleFail() errorCode:" + e.getErrorCode() + ",errorMsg:" + e.getErrorMsg());
        QuaririaException ike = e;
        if (e.getErrorCode() == 102) {
            ike = new QuaririaException(4009);
        }

        callback.onError(ike);
    }

    /**
     * 查询车辆激活状态
     */
    public final void checkActivateState(final String vin,
                                         final QuaririaKeyEnabledStateCallback enabledStateCallback) {
        // A null callback throws immediately, before the stored callback is replaced.
        if (enabledStateCallback == null) {
            throw new IllegalArgumentException("You must set enabledStateCallback");
        }

        // The step callback below reads this stored value when the result arrives. A later call
        // therefore receives the result of an earlier query still pending.
        callbacks.setEnabledStateCallback(enabledStateCallback);
        ActivateHelper.StepCallback callback = new ActivateHelper.StepCallback() {
            @Override
            public void onActivateState(boolean isSuccess, boolean localCheck,
                                        QuaririaException exception) {
                if (isSuccess) {
                    // Reports 0 when the state came from the local key check and 1 otherwise.
                    callbacks.getEnabledStateCallback().onSuccess(localCheck ? 0 : 1);
                } else {
                    callbacks.getEnabledStateCallback().onError(exception);
                }
            }
        };

        // Only the VIN and network are checked here. A failure goes straight to onError.
        QuaririaException error = new PreconditionChecker()
                .checkVin(vin)
                .checkNetwork()
                .check(InitBusiness.getContext());

        if (error != null) {
            callback.onActivateState(false, false, error);
            return;
        }

        // 没有网，强制校验钥匙
        if (!NetTool.isNetOK(InitBusiness.getContext())) {
            // Without a network, the state comes from the local key store: success with localCheck
            // true when a valid key exists. The listener then receives 0 if a key is present and 1
            // if not, and an empty exception is passed.
            callback.onActivateState(true, KeyManager.hasValidKey(vin), new QuaririaException());
            return;
        }

        // Queries the server. StateCheckListener delivers the outcome to the step callback for
        // this VIN.
        RequestCenter.requestActState(new StateCheckRequest(vin),
                new ActivateHelper.StateCheckListener(callback, vin));
    }

    /**
     * 激活车辆
     */
    public final int activate(QuaririaVehicleProperty vehicle, final QuaririaCallback
            callback) {
        // A null callback returns 1 with no notification and leaves activating untouched.
        if (callback == null) {
            LogUtils.e("VehicleActivator", "激活接口调用传参有误，callback为空!!!");
            return 1;
        }
        // Stored before the vehicle is validated, so the invalid-parameter error below reaches it
        // with an empty VIN.
        callbacks.setActivateCallback(callback);

        //基础参数校验
        if (vehicle == null || TextUtils.isEmpty(vehicle.getVin())) {
            QuaririaException error = new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "车辆信息传输有误");
            callbacks.getActivateListener().onError("", error);
            return 1;
        }

        //do vehicle activate
        return doActivate(vehicle);
    }


    /**
     * True from doActivate's start until callback fires or the synchronous part throws.
     */
    public final boolean isActivating() {
        return activating;
    }

    /**
     * Bound to the main looper, so the bind command always starts on the main thread, even when it
     * is posted with zero delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2050:
                    bindActivateStep1();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 取消尚未执行的绑定指令
     */
    public final void cancelPendingBind() {
        if (handler == null) {
            return;
        }
        // Removes only a queued bind message. It does not stop a bind already sent, does not reset
        // activating and fires no callback.
        if (handler.hasMessages(2050)) {
            handler.removeMessages(2050);
        }
    }

    /**
     * 绑定指令
     */
    private void bindActivateStep1() {
        // Reads the VIN at the time the message runs. An empty VIN leads to a null GATT in the
        // send below.
        final String vinTmp = vehicle != null ? vehicle.getVin() : "";
        LogUtils.d("VehicleActivator", "writeBindActivateData() ");
        ActivateHelper.StepCallback callback = new ActivateHelper.StepCallback() {
            @Override
            public void onBindActivateResult(boolean isSuccess, String signature) {
                // The vehicle's reply carries the signature that verifyPkiConfigType sends to the
                // server. A failed command disconnects and fails with 1026.
                AnalyticsReporter.getInstance().report("001014013", vinTmp, isSuccess ? "1" : "0",
                        isSuccess ? "" : "1026",
                        isSuccess ? "激活车辆第一步，绑定车辆第一条指令成功"
                                : "激活车辆第一步，绑定车辆指令，车端执行失败");
                if (isSuccess) {
                    LogUtils.i(VehicleActivator.this, "把激活数据发往云端认证! " + signature);
                    verifyPkiConfigType(vinTmp, signature);

                } else {
                    VehicleRegistry.getInstance().get(vinTmp)
                            .disconnect(vinTmp);
                    actVehicleFail(new QuaririaException(1026));
                }
            }
        };

        BleBindActivateRequest bleBindActivateRequest = new BleBindActivateRequest();
        bleBindActivateRequest.setVin(vinTmp);
        // The bind request carries the phone number of the cached account, so an account must be
        // cached for the current context.
        bleBindActivateRequest.setPhone(CacheManager.getInstance().getAccount(InitBusiness.getContext()).getPhone());

        BleDataSender bleDataSender = BleDeviceRegistry.getInstance().get(vinTmp);
        BleDataSource bleDataSource = BleTools.getDataSource();
        bleDataSender.send(TextUtils.isEmpty(vinTmp) ? null : bleDataSource.get(vinTmp).getGatt(),
                bleBindActivateRequest,
                new ActivateHelper.BindActivateResultListener(callback),
                new ActivateHelper.BindActivateErrorListener(callback));
    }

    /**
     * 按蓝牙 ID、VIN 和 VEN 组装车辆信息后激活
     * @param bleId
     * @param callback
     */
    public final void activateByBleId(String bleId, String vin, String ven, QuaririaCallback callback) {
        // Builds a property from the three identifiers and delegates to activate, discarding its
        // return code.
        QuaririaVehicleProperty mVehicle = new QuaririaVehicleProperty().setVin(vin).setBleId(bleId).setVen(ven);
        activate(mVehicle, callback);
    }

    /**
     * Receives the BLE connection result for connectForActivate. A digital key needs no bind, so
     * it disconnects and succeeds immediately. Any other vehicle schedules the bind command: 1500
     * ms later when the BLE location type is 3, otherwise with zero delay.
     */
    ActivateConnectCallback activateCallback = new ActivateConnectCallback() {

        @Override
        public void onSuccess() {
            if (DigitalKeyChecker.isDigitalKey(vehicle)) {
                String vin = vehicle.getVin();
                VehicleConnector connector = VehicleRegistry.getInstance().get(vin);
                connector.disconnect(vehicle.getVin());
                callback.onSuccess();
            } else {
                long waitTime = 0;
                if (3 == SDKConfigManager.getBleLocationType()) {
                    waitTime = 1500;
                }
                handler.sendEmptyMessageDelayed(2050, waitTime);
            }

        }

        @Override
        public void onError(QuaririaException exception) {
            actVehicleFail(exception);
        }
    };

    /**
     * Returns "" instead of null while no vehicle is stored, so analytics and listeners always get
     * a string.
     */
    private String getVin() {
        QuaririaVehicleProperty property = vehicle;
        if (property != null) {
            return property.getVin();
        }
        return "";
    }

    private String getVen() {
        QuaririaVehicleProperty property = vehicle;
        if (property != null) {
            return property.getVen();
        }
        return "";
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, including a checked
        // one, is thrown as is. The RuntimeException return type lets callers write "throw
        // rethrow(...)" to end a method.
        throw (T) thrown;
    }
}
