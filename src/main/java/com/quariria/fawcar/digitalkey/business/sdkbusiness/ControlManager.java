/*
 * Sends vehicle commands through the Quariria key SDK and turns each command's progress into stage
 * numbers and messages for the UI. sendCmd publishes a start stage to the shared LiveData before
 * handing the command to the SDK. The listener registered in the private constructor later
 * publishes a success or failure stage for each outcome, with a message and an analytics event.
 * Command codes map to stages in getStartCmd and getCommandModel, and to messages through
 * getFailedReason. getFailedReason dispatches to a per-command helper that may also read the
 * current vehicle state from VehicleStateManager.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness;

import androidx.lifecycle.MutableLiveData;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.VehicleStateManager;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleCommandListener;

/**
 * @Description: 车控操作类
 */
public class ControlManager {

    /**
     * The JVM creates the instance when Holder is first loaded, which happens on the first
     * getInstance call. That construction also registers the SDK command listener.
     */
    private static class Holder {
        private static ControlManager holder = new ControlManager();
    }

    /**
     * Every caller gets the same object, so controlLiveData and the registered listener are shared
     * across the app.
     */
    public static ControlManager getInstance() {
        if (Holder.holder == null) {
            Holder.holder = new ControlManager();
        }
        return Holder.holder;
    }

    //发布车控各阶段（开始/成功/失败/超时）的结果
    private MutableLiveData<CmdResultModel> controlLiveData;
    /**
     * Outcome kinds passed to getFailedReason and its helpers. A send failure is passed as
     * TYPE_TIME_OUT, so it is worded as a timeout.
     */
    private static int TYPE_SUCCESS = 0;
    private static int TYPE_FAILED = 1;
    private static int TYPE_TIME_OUT = 2;

    /**
     * Observers receive CmdResultModel values whose stage comes from getStartCmd or
     * getCommandModel. The constructor already creates the LiveData, so the null branch normally
     * does not run.
     */
    public MutableLiveData<CmdResultModel> getControlLiveData() {
        if (controlLiveData == null) {
            controlLiveData = new MutableLiveData<>();
        }
        return controlLiveData;
    }

    public void init() {

    }

    /**
     * The LiveData must exist before setCommandListener runs, because every outcome callback
     * writes to it.
     */
    private ControlManager() {
        controlLiveData = new MutableLiveData<>();
        setCommandListener();
    }

    /**
     * sdk 指令发送封装
     */
    public void sendCmd(QuaririaVehicleCommand command) {
        // Publishing before the send keeps the start stage ahead of any outcome the listener
        // publishes. setValue must run on the Android main thread, so sendCmd must be called
        // there. An unlisted command code publishes stage -1.
        controlLiveData.setValue(new CmdResultModel(getStartCmd(command), ""));
        QuaririaSecureKeyManager.sendVehicleCommand(command);
    }

    /**
     * Maps a command code to its start stage. For example, code 2 (unlock) gives 9, and
     * getCommandModel later gives 10 or 11 for it. Any code not listed gives -1.
     */
    private int getStartCmd(QuaririaVehicleCommand command) {
        int startCmd = -1;
        switch (command.getCommandCode()) {
            case 1: // 闭锁
                startCmd = 6;
                break;
            case 2: // 解锁
                startCmd = 9;
                break;
            case 3: // 关窗
                startCmd = 15;
                break;
            case 4: // 透气
                startCmd = 12;
                break;
            case 7: // 关闭后备箱
                startCmd = 21;
                break;
            case 8: // 开启后备箱
                startCmd = 18;
                break;
            case 13: // 充电口解锁
                startCmd = 24;
                break;
            case 15: // 找车
                startCmd = 3;
                break;
            default:
                break;
        }
        return startCmd;
    }

    /**
     * Each of the three outcome callbacks builds a message, records an analytics event and
     * publishes a stage. The executing, raw-data and send-success callbacks only defer to the base
     * class or log.
     */
    private void setCommandListener() {
        QuaririaSecureKeyManager.setVehicleCommandListener(new VehicleCommandListener() {
            @Override
            public void onExecuting(QuaririaVehicleCommandResponse response) {
                super.onExecuting(response);
            }

            @Override
            public boolean isEnableCommandRawDataReturn() {
                return super.isEnableCommandRawDataReturn();
            }

            @Override
            public void onExecuteSuccess(QuaririaVehicleCommandResponse response) {
                super.onExecuteSuccess(response);
                // On success the message comes from TYPE_SUCCESS. For lock (code 1) that is the
                // list of parts still open, and for every other code it is empty.
                String reason = getFailedReason(TYPE_SUCCESS, response.getCommandCode(), response.getReason());
                addControlAnalytics(response.getCommandCode(), true, reason);
                LogUtils.i(FawCarApp.LOG_TAG, "车控 " + response.getCommandCode() + " 执行成功");
                // setValue here needs the SDK to call back on the main thread. For code 1 the
                // published stage is 7.
                controlLiveData.setValue(new CmdResultModel(getCommandModel(
                        response.getCommandCode(),
                        true),
                        reason));
            }

            @Override
            public void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException e) {
                super.onExecuteFail(response, e);
                // A failure reported by the vehicle. The helper picks a message from
                // response.getReason() and, for lock and find-car, from the current vehicle state.
                String reason = getFailedReason(TYPE_FAILED, response.getCommandCode(), response.getReason());
                addControlAnalytics(response.getCommandCode(), false, reason);
                LogUtils.i(FawCarApp.LOG_TAG, "车控 " + response.getCommandCode() + "　执行失败, 失败原因" + response.getReason());
                // For code 1 the published stage is 8, the same failure stage that onSendFail
                // uses.
                controlLiveData.setValue(new CmdResultModel(
                        getCommandModel(response.getCommandCode(), false),
                        getFailedReason(TYPE_FAILED, response.getCommandCode(), response.getReason())));
            }

            @Override
            public void onSendSuccess(QuaririaVehicleCommandResponse response) {
                super.onSendSuccess(response);
                LogUtils.i(FawCarApp.LOG_TAG, "车控 " + response.getCommandCode() + " 发送成功");
            }

            @Override
            public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException e) {
                super.onSendFail(response, e);
                // The message depends on VehicleStateManager.isOnOff(), except for code 13, which
                // always gets the timeout text.
                String reason = getFailedReason(TYPE_TIME_OUT, response.getCommandCode(), response.getReason());
                addControlAnalytics(response.getCommandCode(), false, reason);
                LogUtils.i(FawCarApp.LOG_TAG, "车控 " + response.getCommandCode() + " 发送失败");
                // onExecuteFail publishes the same failure stage, so observers can tell a send
                // failure from a vehicle failure only by the message.
                controlLiveData.setValue(new CmdResultModel(
                        getCommandModel(response.getCommandCode(), false),
                        reason));
            }

            @Override
            public void onReceiveCommandRawData(byte[] bytes, QuaririaException e) {
                super.onReceiveCommandRawData(bytes, e);
            }
        });
    }

    /**
     * @param commandCode 区分指令
     * @param isSuccess   是否成功
     * @return 阶段
     */
    private int getCommandModel(int commandCode, boolean isSuccess) {
        // For every listed command, success is one above its start stage and failure is two above.
        // For example, code 4 starts at 12 and ends at 13 or 14. Unlisted codes give -1.
        switch (commandCode) {
            case 1: // 闭锁
                return isSuccess ? 7 : 8;
            case 2: // 解锁
                return isSuccess ? 10 : 11;
            case 3: // 关窗
                return isSuccess ? 16 : 17;
            case 4: // 透气
                return isSuccess ? 13 : 14;
            case 7: // 关闭后备箱
                return isSuccess ? 22 : 23;
            case 8: // 开启后备箱
                return isSuccess ? 19 : 20;
            case 13: // 充电口解锁
                return isSuccess ? 25 : 26;
            case 15: // 找车
                return isSuccess ? 4 : 5;
        }
        return -1;
    }

    /**
     * @param type        结果类型：成功/失败/超时
     * @param commandCode 哪个车控操作
     * @param failedType  车子返回的失败原因
     * @return 提示文案
     */
    private String getFailedReason(int type, int commandCode, int failedType) {
        // Logs the raw reason code on every outcome, including success, then dispatches by command
        // code. Codes without a helper return an empty message.
        LogUtils.i(FawCarApp.LOG_TAG, "车子返回的失败原因:" + failedType);
        switch (commandCode) {
            case 1:
                return getCenterLockReason(type, failedType);
            case 2:
                return getCenterUnLockReason(type, failedType);
            case 3:
                return getWindowCloseReason(type, failedType);
            case 4:
                return getWindowOpenReason(type, failedType);
            case 7:
                return getTrunkCloseReason(type, failedType);
            case 8:
                return getTrunkOpenReason(type, failedType);
            case 13:
                return getUnlockChargingPlug(type, failedType);
            case 15:
                return getFindCarReason(type, failedType);
            default:
                return "";
        }
    }

    /**
     * 中控闭锁结果提示
     */
    private String getCenterLockReason(int type, int failedType) {
        // The door state is checked first, so an open door overrides whatever reason the vehicle
        // sent. Reasons 2 and 3 have their own texts, reason 4 gives the power-off hint, and any
        // other value gives the generic check-the-vehicle text.
        if (type == TYPE_FAILED) {
            if (!VehicleStateManager.isDoorClosed()) {
                return "请检查车门是否全部关闭";
            }
            if (failedType == 2) {
                return "四门有门打开";
            }
            if (failedType == 3) {
                return "执行闭锁后中控锁不在闭锁状态";
            }
            if (failedType != 4) {
                return "请检查车辆是否异常";
            }

            return "请检查电源档位是否下电";
        } else if (type == TYPE_TIME_OUT) {
            // The timeout text is used only while isOnOff() is true; otherwise the user is asked
            // to check that the power is off.
            if (VehicleStateManager.isOnOff()) {
                return "车控指令超时，请稍后再试";
            }
            return "请检查电源档位是否下电";
        } else if (type == TYPE_SUCCESS) {
            // A lock that succeeded may still carry a warning about open parts.
            return getOpenedWarning();
        } else {
            return "";
        }
    }

    /**
     * 获取未关闭提示
     */
    private String getOpenedWarning() {
        // Lists the open parts in fixed order: front hatch, trunk, windows, sunroof. For example,
        // with the trunk and sunroof open the result is 但后备箱、天窗未关好. With nothing open it returns
        // the empty string.
        String str = "";
        if (!VehicleStateManager.isFrontHatchClosed())
            str = str.concat("前舱盖");
        if (!VehicleStateManager.isTrunkClosed()) {
            // The separator is added only when a part precedes it, so the list never starts with
            // one.
            if (str.length() > 0) {
                str = str.concat("、");
            }
            str = str.concat("后备箱");
        }
        if (!VehicleStateManager.isWindowClosed()) {
            if (str.length() > 0) {
                str = str.concat("、");
            }
            str = str.concat("车窗");
        }
        if (!VehicleStateManager.isSunroofClosed()) {
            if (str.length() > 0) {
                str = str.concat("、");
            }
            str = str.concat("天窗");
        }
        if (str.length() > 0) {
            return "但".concat(str).concat("未关好");
        }
        return str;
    }

    /**
     * 中控解锁结果提示
     */
    private String getCenterUnLockReason(int type, int failedType) {
        // There is no vehicle-state check here. Reason 2 has its own text, reason 4 gives the
        // power-off hint, and any other value, including 3, gives the generic text.
        if (type == TYPE_FAILED) {
            if (failedType == 2) {
                return "执行解锁后中控锁不在解锁状态";
            }
            if (failedType != 4) {
                return "请检查车辆是否异常";
            }
            return "请检查电源档位是否下电";
        } else if (type == TYPE_TIME_OUT) {
            if (VehicleStateManager.isOnOff()) {
                return "车控指令超时，请稍后再试";
            }
            return "请检查电源档位是否下电";
        } else {
            return "";
        }
    }

    /**
     * 车窗关闭失败提示
     */
    private String getWindowCloseReason(int type, int failedType) {
        // Reason 2 means the window is moving and reason 3 means it did not fully rise. Reason 4
        // gives the power-off hint, and any other value gives the generic text.
        if (type == TYPE_FAILED) {
            if (failedType == 2) {
                return "当前车窗正在动作";
            }
            if (failedType == 3) {
                return "车窗未升窗到位";
            }
            if (failedType != 4) {
                return "请检查车辆是否异常";
            }
            return "请检查电源档位是否下电";
        } else if (type == TYPE_TIME_OUT) {
            if (VehicleStateManager.isOnOff()) {
                return "车控指令超时，请稍后再试";
            }
            return "请检查电源档位是否下电";
        } else {
            return "";
        }
    }

    /**
     * 开窗指令：车窗打开失败提示
     */
    private String getWindowOpenReason(int type, int failedType) {
        // Same branches as getWindowCloseReason, except that reason 3 reports the window not fully
        // lowered.
        if (type == TYPE_FAILED) {
            if (failedType == 2) {
                return "当前车窗正在动作";
            }
            if (failedType == 3) {
                return "车窗未降窗到位";
            }
            if (failedType != 4) {
                return "请检查车辆是否异常";
            }
            return "请检查电源档位是否下电";
        } else if (type == TYPE_TIME_OUT) {
            if (VehicleStateManager.isOnOff()) {
                return "车控指令超时，请稍后再试";
            }
            return "请检查电源档位是否下电";
        } else {
            return "";
        }
    }

    /**
     * 闪灯鸣笛: 找车失败提示
     */
    private String getFindCarReason(int type, int failedType) {
        // The vehicle's reason is consulted only when VehicleStateManager reports the center lock
        // engaged. Otherwise the user is asked to lock the car first.
        if (type == TYPE_FAILED) {
            if (!VehicleStateManager.isCenterLocked()) {
                return "请检查车辆是否上锁";
            }
            if (failedType != 4) {
                return "请检查车辆是否异常";
            }
            return "请检查电源档位是否下电";
        } else if (type == TYPE_TIME_OUT) {
            if (VehicleStateManager.isOnOff()) {
                return "车控指令超时，请稍后再试";
            }
            return "请检查电源档位是否下电";
        } else {
            return "";
        }
    }

    /**
     * 充电口解锁失败
     */
    private String getUnlockChargingPlug(int type, int failedType) {
        // Unlike the other helpers, reason 0 gives the generic text, and any value other than 0 or
        // 4 asks the user to retry later.
        if (type == TYPE_FAILED) {
            if (failedType == 0) {
                return "请检查车辆是否异常";
            }
            if (failedType == 4) {
                return "请检查电源档位是否下电";
            }
            return "请稍后再试";
        } else if (type == TYPE_TIME_OUT) {
            // A timeout here skips the isOnOff check and always gets the timeout text.
            return "车控指令超时，请稍后再试";
        } else {
            return "";
        }
    }

    /**
     * 开启后备箱失败
     */
    private String getTrunkOpenReason(int type, int failedType) {
        // Reason 4 gives the power-off hint and any other value gives the generic text.
        // getTrunkCloseReason applies the same rules.
        if (type == TYPE_FAILED) {
            if (failedType != 4) {
                return "请检查车辆是否异常";
            }
            return "请检查电源档位是否下电";
        } else if (type == TYPE_TIME_OUT) {
            if (VehicleStateManager.isOnOff()) {
                return "车控指令超时，请稍后再试";
            }
            return "请检查电源档位是否下电";
        } else {
            return "";
        }
    }

    /**
     * 关闭后备箱失败
     */
    private String getTrunkCloseReason(int type, int failedType) {
        // Same rules as getTrunkOpenReason, so the two trunk commands show identical messages.
        if (type == TYPE_FAILED) {
            if (failedType != 4) {
                return "请检查车辆是否异常";
            }
            return "请检查电源档位是否下电";
        } else if (type == TYPE_TIME_OUT) {
            if (VehicleStateManager.isOnOff()) {
                return "车控指令超时，请稍后再试";
            }
            return "请检查电源档位是否下电";
        } else {
            return "";
        }
    }

    private void addControlAnalytics(int commandCode, boolean isSuccess, String reason) {
        // An unlisted command code leaves the event ID empty, and addClickEvent is still called
        // with it.
        String event = "";
        switch (commandCode) {
            case 1:
                event = AnalyticsConstants.EVENT_ID_CONTROL_LOCK;
                break;
            case 2:
                event = AnalyticsConstants.EVENT_ID_CONTROL_UNLOCK;
                break;
            case 3:
                event = AnalyticsConstants.EVENT_ID_CONTROL_CLOSE_WINDOW;
                break;
            case 4:
                event = AnalyticsConstants.EVENT_ID_CONTROL_BREATHABLE;
                break;
            case 7:
                event = AnalyticsConstants.EVENT_ID_CONTROL_CLOSE_TRUNK;
                break;
            case 8:
                event = AnalyticsConstants.EVENT_ID_CONTROL_OPEN_TRUNK;
                break;
            case 13:
                event = AnalyticsConstants.EVENT_ID_CONTROL_UNLOCK_CHARGING_PLUG;
                break;
            case 15:
                event = AnalyticsConstants.EVENT_ID_CONTROL_FIND_CAR;
                break;
            default:
                break;
        }
        // Records the user ID, the connected VIN, ownership of the current car as 1 or 0, the
        // result as 1 for failure and 0 for success, and the message. NowCarCache must hold a
        // current car, or getNowCar().isOwner() cannot be evaluated.
        FawAnalytics.addClickEvent(event, new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()).put(AnalyticsConstants.KEY_VIN, ConnectManager.getInstance().getConnectedVin()).put(AnalyticsConstants.KEY_OWNER, NowCarCache.getInstance().getNowCar().isOwner() ? 1 : 0).put(AnalyticsConstants.KEY_RESULT, !isSuccess ? 1 : 0).put(AnalyticsConstants.KEY_REASON, reason));
    }

}
