/*
 * Observable holder for connection events. Each setter records an event type plus an optional
 * payload and immediately notifies observers, passing the model itself. Observers read getType to
 * learn which event arrived and then call the matching getter. Payload fields are never cleared,
 * so a getter can return data from an earlier event; for example, reason keeps the last failure
 * text after later events.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness.connect;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConnectModel extends Observable {

    public static final int TYPE_START_CONNECT = 1;//开始连接
    public static final int TYPE_CONNECT_SUCCEED = 2;//连接成功
    public static final int TYPE_CONNECT_FAILED = 3;//连接失败
    public static final int TYPE_DISCONNECT = 4;//断开连接
    public static final int TYPE_PAIR_CODE = 5;//配对码
    public static final int TYPE_PAIR_RESULT = 6;//配对结果
    public static final int TYPE_NEED_CALIBRATE = 7;//需要校准
    public static final int TYPE_VEHICLE_STATE = 8;//车辆状态回调
    public static final int TYPE_VEHICLE_WARNING = 9;//告警回调
    /**
     * -1 until the first event arrives. Every setter overwrites it, so only the latest event type
     * is visible.
     */
    private int type = -1;//当前类型
    private String reason = "";//失败原因
    private String pairCode = "";//配对码
    private boolean pairResult = false;//配对结果
    private byte[] vehicleState;//车辆状态
    private List<Integer> warnings;//告警

    /**
     * 连接开始
     */
    public void setStartConnect() {
        this.type = TYPE_START_CONNECT;
        // java.util.Observable ignores notifyObservers unless setChanged was called first, so
        // every setter calls it. Notification runs synchronously on the caller's thread, which for
        // vehicle state is the SDK callback thread.
        setChanged();
        notifyObservers(this);
    }

    /**
     * 连接成功
     */
    public void setConnectSucceed() {
        this.type = TYPE_CONNECT_SUCCEED;
        setChanged();
        notifyObservers(this);
    }

    /**
     * 连接失败
     */
    public void setConnectFailed(String reason) {
        this.type = TYPE_CONNECT_FAILED;
        this.reason = reason;
        setChanged();
        notifyObservers(this);
    }

    /**
     * 断开连接
     */
    public void setDisConnect() {
        this.type = TYPE_DISCONNECT;
        setChanged();
        notifyObservers(this);
    }

    /**
     * 需要校准
     */
    public void setNeedCalibrate() {
        this.type = TYPE_NEED_CALIBRATE;
        setChanged();
        notifyObservers(this);
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    /**
     * 接收配对码
     *
     * @param code 配对码
     */
    public void setPairCode(String code) {
        this.type = TYPE_PAIR_CODE;
        this.pairCode = code;
        setChanged();
        notifyObservers(this);
    }


    public String getPairCode() {
        return pairCode;
    }

    /**
     * 车辆状态回调
     *
     * @param state 车辆状态
     */
    public void setVehicleState(byte[] state) {
        this.type = TYPE_VEHICLE_STATE;
        // The array reference is stored as given; observers share it with the SDK callback.
        this.vehicleState = state;
        setChanged();
        notifyObservers(this);
    }

    public byte[] getVehicleState() {
        return vehicleState;
    }

    public List<Integer> getWarnings() {
        return warnings;
    }

    /**
     * 车辆告警
     *
     * @param warnings 告警
     */
    public void setWarning(List<Integer> warnings) {
        this.type = TYPE_VEHICLE_WARNING;
        this.warnings = warnings;
        setChanged();
        notifyObservers(this);
    }

    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
    }

    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
    }

    /**
     * 配对结果返回
     */
    public void setPairResult(boolean pairResult) {
        this.type = TYPE_PAIR_RESULT;
        this.pairResult = pairResult;
        setChanged();
        notifyObservers(this);
    }
}
