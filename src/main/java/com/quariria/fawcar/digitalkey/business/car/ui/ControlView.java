/*
 * Shows the vehicle-control buttons and key-expiry notice for one car, identified by the VIN held
 * in the base view. showControl is the entry point. It stores the VIN, checks key expiry against
 * the cached car record, picks the visible buttons from a bundled JSON asset by model code, and
 * enables them by key permission. Clicks arrive through the data-binding click handler and become
 * vehicle commands, which are sent only while the connection for that VIN is up. The Bluetooth
 * button instead asks whether to disconnect.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ControlManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.custom.DKDate;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.ViewControlBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.network.util.NetUtil;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.Avoid2Click;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the layout of the view which show control buttons and the expire date
 */

public class ControlView extends BaseControlView implements BaseClickHandler {

    public static String TAG = ControlView.class.getSimpleName();

    /**
     * Set by showControl and used only to report a completed disconnect; it stays null until
     * showControl runs, which disNotReConnect checks for.
     */
    private ClickCallback clickCallback;
    /**
     * Every other method reaches the buttons through this binding, so initViews must set it in the
     * constructor before any of them run.
     */
    private ViewControlBinding binding;


    public ControlView(Context context) {
        this(context, null);
    }


    public ControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so inflation happens once whichever constructor is
     * used.
     */
    public ControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * 钥匙有效期剩余时间检查
     */
    private void checkKeyTime() {
        // Nothing is shown unless the cached car has both dates. The dates are parsed as epoch
        // milliseconds, so a non-numeric string throws NumberFormatException out of this method.
        CarEntity carEntity = CarCache.getInstance().getCarByVin(getVin());
        if (carEntity == null || carEntity.getStartDate() == null || carEntity.getEndDate() == null) {
            return;
        }

        long startTime = Long.parseLong(carEntity.getStartDate());
        long endTime = Long.parseLong(carEntity.getEndDate());
        // 72 h is 259,200,000 ms and 24 h is 86,400,000 ms, both within int range. A key expiring
        // in 30 hours makes threeDays true and oneDay false.
        boolean threeDays = endTime - System.currentTimeMillis() < 72 * 60 * 60 * 1000;
        boolean oneDay = endTime - System.currentTimeMillis() < 24 * 60 * 60 * 1000;
        // For owners, the per-VIN saved int records which reminder stage was last shown (1 or 3),
        // so each stage's dialog appears once; being online or having over three days left resets
        // it to 0. For example, offline with 2 days left stores 3 and shows the dialog, later
        // calls stay silent, and under 1 day the stored 3 differs from 1, so the dialog shows
        // again.
        if (carEntity.isOwner()) {//车主
            binding.setExpirationRemind("");
            if (oneDay && !NetUtil.isNetworkAvailable()) {//无网络，剩余1天弹框
                if (SaverOps.getInstance().getInt(getVin()) != 1) {
                    SaverOps.getInstance().applyInt(getVin(), 1);
                    showExpirationRemind("数字钥匙即将到期，需检查网络连接状态重新下载");
                }
            } else if (threeDays && !NetUtil.isNetworkAvailable()) {//无网络，剩余3天弹框
                if (SaverOps.getInstance().getInt(getVin()) != 3) {
                    SaverOps.getInstance().applyInt(getVin(), 3);
                    showExpirationRemind("数字钥匙即将到期，需检查网络连接状态重新下载");
                }
            } else {
                SaverOps.getInstance().applyInt(getVin(), 0);
            }
        } else {//被授权
            // Granted keys remind only if the grant spanned at least 24 hours and under 24 hours
            // remain, so a 12-hour grant never triggers. The inline text shows the end time, but
            // the dialog appears only while the saved value is 0, so once per VIN until the
            // condition lapses and resets it.
            if (endTime - startTime >= 24 * 60 * 60 * 1000 && oneDay) {//授权时长不少于24小时且剩余不足1天时提示
                binding.setExpirationRemind(getContext().getString(R.string.expiration_remind,
                        DKDate.formatTime("yyyy-MM-dd HH:mm", endTime)));
                //被授权车辆剩余1天只提醒一次
                if (SaverOps.getInstance().getInt(getVin(), 0) == 0) {
                    SaverOps.getInstance().applyInt(getVin(), 1);
                    showExpirationRemind("授权的数字钥匙即将到期，请注意及时使用");
                }
            } else {
                SaverOps.getInstance().applyInt(getVin(), 0);
            }
        }
    }

    /**
     * Inflates the layout attached to this view, and the binding routes its clicks to
     * onClick(int).
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != inflater) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_control, this, true);
        }
        binding.setClickHandler(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * 车辆控制
     */
    @Override
    public void onClick(int viewId) {
        LogUtils.i(FawCarApp.LOG_TAG, "点击了车控页按钮");
        // Rapid repeated taps are dropped here, so a double tap sends one command.
        if (Avoid2Click.isFastDoubleClick()) {
            return;
        }
        LogUtils.i(FawCarApp.LOG_TAG, "车控页按钮通过快速点击");
        // The Bluetooth button only asks for confirmation. Each other button maps to a numeric
        // command code passed to processControlClick, and unknown ids do nothing.
        if (viewId == R.id.btn_ble) {
            showDisConnectDialog();
        } else if (viewId == R.id.center_lock) {
            processControlClick(1);
        } else if (viewId == R.id.center_unlock) {
            processControlClick(2);
        } else if (viewId == R.id.window_open) {
            processControlClick(4);
        } else if (viewId == R.id.window_close) {
            processControlClick(3);
        } else if (viewId == R.id.find_car) {
            processControlClick(15);
        } else if (viewId == R.id.trunk_lock) {
            processControlClick(7);
        } else if (viewId == R.id.trunk_open) {
            processControlClick(8);
        } else if (viewId == R.id.plug_lock) {
            processControlClick(13);
        }
    }

    /**
     * 默认隐藏所有的车控命令，然后根据数据动态设置车控显示
     *
     * @param vehicleEntity 车辆信息
     * @param clickCallback 车控页面的按钮
     */
    public void showControl(CarEntity vehicleEntity, ClickCallback clickCallback) {
        if (!isAttachedToWindow()) {
            requestLayout();
        }
        binding.txtVehicleTypeName.setText(vehicleEntity.getVmiName());
        // The VIN must be set first, because the expiry check, the permission check and command
        // sending all look the car up by getVin().
        setVin(vehicleEntity.getVinNo());
        processKpre(vehicleEntity);
        checkKeyTime();
        this.clickCallback = clickCallback;
        binding.plugLock.setVisibility("1".equals(vehicleEntity.getElectricCar()) ? VISIBLE : GONE);
        getVehicleCommandAndShow(vehicleEntity.getVmiNo());
        processKeyPermission();
    }

    /**
     * Implemented by the host screen to learn that a confirmed disconnect went through
     * ConnectManager.disConnect.
     */
    public interface ClickCallback {
        void disConnectClick();
    }

    /**
     * 动态的显示车控命令
     *
     * @param vmiNo 车型编码
     */
    private void getVehicleCommandAndShow(String vmiNo) {
        // The asset holds a "datas" object keyed by model code, each entry with a commandTags
        // integer array. An empty or unknown code falls back to the D058 entry. If that fails too,
        // or the JSON is unreadable, the exception is logged, and buttons keep their previous
        // visibility when the failure comes before setDefaultControl.
        String json = getJson(getContext(), "vehicle_command.json");
        JSONObject localObj, targetObj;
        try {
            localObj = new JSONObject(json);
            targetObj = localObj.getJSONObject("datas");
            //默认D058车型
            if (TextUtils.isEmpty(vmiNo)) {
                vmiNo = "D058";
            }
            try {
                targetObj = targetObj.getJSONObject(vmiNo);
            } catch (JSONException e) {
                e.printStackTrace();
                targetObj = targetObj.getJSONObject("D058");
            }
            JSONArray commandTags = targetObj.getJSONArray("commandTags");
            // All buttons are hidden first, so only tags listed for this model end up visible, and
            // duplicate tags are harmless. Tag numbers index buttons and differ from the command
            // codes sent in onClick.
            setDefaultControl();
            for (int i = 0; i < commandTags.length(); i++) {
                switch (commandTags.getInt(i)) {
                    case 0:
                        binding.centerUnlock.setVisibility(VISIBLE);
                        break;
                    case 1:
                        binding.centerLock.setVisibility(VISIBLE);
                        break;
                    case 2:
                        binding.windowOpen.setVisibility(VISIBLE);
                        break;
                    case 3:
                        // Tag 3 shows windowCloseTwo when vmiNo equals D357 or is contained in one
                        // of the four listed strings, and windowClose otherwise.
                        if ("D357".equals(vmiNo) || "BFPMBLCC".contains(vmiNo) || "BFP2BLCC".contains(vmiNo) || "BFPMARCC".contains(vmiNo) || "BFP2ARCC".contains(vmiNo)) {
                            binding.windowCloseTwo.setVisibility(VISIBLE);
                        } else {
                            binding.windowClose.setVisibility(VISIBLE);
                        }

                        break;
                    case 4:
                        binding.findCar.setVisibility(VISIBLE);
                        break;
                    case 5:
                        binding.trunkOpen.setVisibility(VISIBLE);
                        break;
                    case 6:
                        binding.trunkLock.setVisibility(VISIBLE);
                        break;
                    case 7:
                        binding.plugLock.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认隐藏所有的车控按钮
     */
    private void setDefaultControl() {
        binding.centerUnlock.setVisibility(GONE);
        binding.centerLock.setVisibility(GONE);
        binding.windowOpen.setVisibility(GONE);
        binding.windowClose.setVisibility(GONE);
        binding.windowCloseTwo.setVisibility(GONE);
        binding.findCar.setVisibility(GONE);
        binding.trunkOpen.setVisibility(GONE);
        binding.trunkLock.setVisibility(GONE);
        binding.plugLock.setVisibility(GONE);
    }

    private void processKeyPermission1() {
        binding.centerLock.setEnabled(hasCentralLock());
        binding.centerUnlock.setEnabled(hasCentralLock());
        binding.findCar.setEnabled(hasFindCar());
        binding.windowOpen.setEnabled(hasWindow());
        binding.windowClose.setEnabled(hasWindow());
        binding.trunkOpen.setEnabled(hasTrunk());
        binding.trunkLock.setEnabled(hasTrunk());
    }

    /**
     * 根据钥匙权限设置车控按钮是否可用
     */
    private void processKeyPermission() {
        // Lock and unlock, window open and close, and trunk open and lock are enabled in pairs by
        // the base view's permission checks.
        binding.centerLock.setEnabled(hasCentralLock());
        binding.centerUnlock.setEnabled(hasCentralLock());
        binding.findCar.setEnabled(hasFindCar());
        binding.windowOpen.setEnabled(hasWindow());
        binding.windowClose.setEnabled(hasWindow());
        binding.trunkOpen.setEnabled(hasTrunk());
        binding.trunkLock.setEnabled(hasTrunk());
        // The plug button is enabled only for a cached electric car (flag "1") whose key allows
        // it. If the car or the flag is missing, its enabled state is left as it was.
        if (CarCache.getInstance().getCarByVin(getVin()) != null && CarCache.getInstance().getCarByVin(getVin()).getElectricCar() != null) {
            binding.plugLock.setEnabled("1".equals(CarCache.getInstance().getCarByVin(getVin()).getElectricCar()) && hasPlugLock());
        }
    }

    /**
     * 读取assets下面 vehicle_command数据，动态加车控命令
     *
     * @param fileName 文件名称
     * @param context  上下文
     * @return 返回车控JSon数据
     */
    public static String getJson(Context context, String fileName) {
        // Lines are joined without separators, so line breaks vanish. On a read error the partial
        // text is discarded and an empty string is returned, which the JSON parse then rejects.
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String next = "";
            while ((next = br.readLine()) != null) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            sb.delete(0, sb.length());
        }
        return sb.toString().trim();
    }

    /**
     * Reads the same way with swapped parameters, except that on a read error the text read so far
     * is returned and the result is not trimmed.
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    private void processControlClick(int commandCode) {
        LogUtils.i(FawCarApp.LOG_TAG, "开始响应车控按钮");
        // Commands go out only while the connection for this VIN is reported up. Otherwise the
        // connection model is marked disconnected and a centered toast tells the user.
        if (ConnectManager.getInstance().isConnected(getVin())) {
            QuaririaVehicleCommand vehicleCommand = new QuaririaVehicleCommand.Builder().setVin(getVin()).initWithCode(commandCode).create();
            ControlManager.getInstance().sendCmd(vehicleCommand);
        } else {
            //断开连接
            ConnectManager.getInstance().getConnectModel().setDisConnect();
            ToastUtil.showCenter("车辆已断开连接");
        }
    }

    /**
     * disconnect current activated car
     */
    private void disNotReConnect() {
        // A status of 1 only marks the connection model disconnected. Any other status disconnects
        // this VIN through ConnectManager and then notifies the callback, if one was given.
        if (QuaririaSecureKeyManager.getVehicleConnectionStatus(getVin()) == 1) {
            ConnectManager.getInstance().getConnectModel().setDisConnect();
        } else {
            //断开连接
            ConnectManager.getInstance().disConnect(getVin());
            if (clickCallback != null) {
                clickCallback.disConnectClick();
            }
        }
    }


    /**
     * 断开连接弹框
     */

    private void showDisConnectDialog() {
        // The dialog cannot be dismissed with back, and only the positive button acts. It is shown
        // only when the context is a BaseActivity, since the fragment manager comes from there, so
        // elsewhere the tap does nothing.
        DialogInfo dialogInfo = new DialogInfo.Builder(
                DialogType.EXECUTE, "dialog")
                .setTitleText("提示")
                .setDialogContext("是否断开车辆连接")
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setBackAble(false)
                .setSpaceAble(false)
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    @Override
                    public void onNegativeBtnClick(String key) {

                    }

                    @Override
                    public void onPositiveBtnClick(String key) {
                        disNotReConnect();
                    }
                })
                .create();
        if (getContext() instanceof BaseActivity) {
            DialogOps.showDialogFragment(((BaseActivity) getContext()).getSupportFragmentManager(), dialogInfo);
        }
    }


    private void showExpirationRemind(String content) {
        // A single-button expiry dialog with the given text; like the disconnect dialog, it needs
        // a BaseActivity context and is skipped otherwise.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE, "expiration_remind")
                .setSingleText("知道了")
                .setDialogContext(content)
                .setTitleText("到期提醒")
                .setSpaceAble(false).create();
        if (getContext() instanceof BaseActivity) {
            DialogOps.showDialogFragment(((BaseActivity) getContext()).getSupportFragmentManager(), dialogInfo);
        }
    }

}
