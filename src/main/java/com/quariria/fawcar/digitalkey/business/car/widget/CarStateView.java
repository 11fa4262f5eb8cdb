/*
 * Draws a layered picture of the current car's state. The layout's ImageViews each show one part:
 * body, four doors, front hatch, trunk, window overlays, central lock, sunroof, breathable mode
 * and charging plug. Each part is loaded from a URL built by getStateUrl, together with a local
 * drawable for that state. While attached to a window, the view observes ConnectManager's connect
 * model. Type 8 notifications redraw from VehicleStateManager and may show a sleep dialog, and
 * type 2 notifications redraw through showDefaultCarState. setCarStatus lets a caller force every
 * part into one open or closed look. The binding is inflated in the constructor, so it exists
 * before any of these redraws.
 */
package com.quariria.fawcar.digitalkey.business.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.VehicleStateManager;
import com.quariria.fawcar.digitalkey.databinding.ViewCarStateV2Binding;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.library.dialog.BaseDialogFragment;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.imageloader.ImageLoader;
import com.quariria.library.utils.UiOps;

import java.util.Observer;

/**
 * 车辆状态视图
 */
public class CarStateView extends FrameLayout {

    public static final String TAG = "CarStateView";
    private static final int TYPE_NONE = 0;
    private static final int TYPE_OPEN = 1;
    private static final int TYPE_CLOSED = 2;
    /**
     * CAN state seen on the previous type 8 notification. It starts at -1 so that the first
     * notification reporting sleep counts as a transition and can raise the dialog.
     */
    private int lastCanState = -1;

    /**
     * Set once in initViews. Every redraw method reads imgState0 to imgState14 from it, so it must
     * be set before any of them runs.
     */
    private ViewCarStateV2Binding binding;

    // 观察车连接情况
    private Observer connectObserver;


    // 判断车状态变化缓存
    private int lastBottomLeftDoorStatus = TYPE_NONE;
    private int lastBottomRightDoorStatus = TYPE_NONE;
    private int lastTopLeftDoorStatus = TYPE_NONE;
    private int lastTopRightDoorStatus = TYPE_NONE;
    private int lastFrontHatchStatus = TYPE_NONE;
    private int lastTrunkStatus = TYPE_NONE;
    private int lastBottomLeftWindowStatus = TYPE_NONE;
    private int lastBottomRightWindowStatus = TYPE_NONE;
    private int lastTopLeftWindowStatus = TYPE_NONE;
    private int lastTopRightWindowStatus = TYPE_NONE;
    private int lastCenterLockStatus = TYPE_NONE;
    private int lastSunroofStatus = TYPE_NONE;
    /**
     * Sleep dialog currently on screen, if any. showDisConnectDialog dismisses it before showing a
     * new one, and the dialog's own callback sets it back to null.
     */
    BaseDialogFragment dialogFragment;

    public CarStateView(Context context) {
        this(context, null);
    }

    public CarStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every construction path inflates the
     * layout.
     */
    public CarStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Builds the remote image URL as base + vmiNo + "/" + vmiNoPath + "_" + state + ".png". The
     * folder comes from the rewritten vmiNo, and the file prefix comes from vmiNoPath. With no
     * cached car it returns an empty string instead of a URL.
     */
    private String getStateUrl(String state) {
        if (NowCarCache.getInstance().getNowCar() != null) {
            String vmiNo = NowCarCache.getInstance().getNowCar().getVmiNo();
            // Codes in this group replace vmiNo itself before vmiNoPath is copied, so both folder
            // and prefix become "D365". For example, a vmiNo containing "BFP2BLCC" with state
            // "bgCar" ends in "/D365/D365_bgCar.png".
            if (vmiNo.contains("BFPMBLCC") || vmiNo.contains("BFP2BLCC") || vmiNo.contains("BFP3BLCC")|| vmiNo.contains("BFPMARCC") || vmiNo.contains("BFP2ARCC")|| vmiNo.contains("BFP3ARCC") ) {
                vmiNo = "D365";
            }
            String vmiNoPath = vmiNo;
            // Codes in this group change only the file prefix. A vmiNo containing "BGCSCRCC" keeps
            // its own folder and gets a "D359_" prefix.
            if (vmiNo.contains("BGCSBLCC") || vmiNo.contains("BGCSCRCC")) {
                vmiNoPath = "D359";
            }
            // This test runs on vmiNoPath, not vmiNo. A value already set to "D359" matches none
            // of these codes and passes through unchanged.
            if (vmiNoPath.contains("BACSBLCC") || vmiNoPath.contains("BACSCRCC") || vmiNoPath.contains("BACBCRCC") || vmiNoPath.contains("BACPCRCC") || vmiNoPath.contains("BACQCRCC") || vmiNoPath.contains("BACVCRCC") || vmiNoPath.contains("BACWCRCC")) {
                vmiNoPath = "D357";
            }
            return "https://car-images.example/cars/" + vmiNo + "/" + vmiNoPath + "_" + state + ".png";
        }
        return "";
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout rather
        // than a separate view tree.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_car_state_v2, this, true);
    }

    /**
     * 判断左下门状态是否发生变化
     */
    private boolean isBottomLeftDoorChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastBottomLeftDoorStatus != TYPE_NONE) {
            if (lastBottomLeftDoorStatus == temp) {
                changed = false;
            }
        }
        lastBottomLeftDoorStatus = temp;
        return changed;
    }

    private boolean isBottomRightDoorChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastBottomRightDoorStatus != TYPE_NONE) {
            if (lastBottomRightDoorStatus == temp) {
                changed = false;
            }
        }
        lastBottomRightDoorStatus = temp;
        return changed;
    }

    /**
     * 判断左上门状态是否发生变化
     */
    private boolean isTopLeftDoorChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastTopLeftDoorStatus != TYPE_NONE) {
            if (lastTopLeftDoorStatus == temp) {
                changed = false;
            }
        }
        lastTopLeftDoorStatus = temp;
        return changed;
    }

    /**
     * 判断右上门状态是否发生变化
     */
    private boolean isTopRightDoorChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastTopRightDoorStatus != TYPE_NONE) {
            if (lastTopRightDoorStatus == temp) {
                changed = false;
            }
        }
        lastTopRightDoorStatus = temp;
        return changed;
    }

    /**
     * 判断前舱盖状态是否变化
     */
    private boolean isFrontHatchChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastFrontHatchStatus != TYPE_NONE) {
            if (lastFrontHatchStatus == temp) {
                changed = false;
            }
        }
        lastFrontHatchStatus = temp;
        return changed;
    }

    /**
     * 判断后厢盖状态是否变化
     */
    private boolean isTrunkChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastTrunkStatus != TYPE_NONE) {
            if (lastTrunkStatus == temp) {
                changed = false;
            }
        }
        lastTrunkStatus = temp;
        return changed;
    }

    /**
     * 判断左下车窗状态是否变化
     */
    private boolean isBottomLeftWindowChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastBottomLeftWindowStatus != TYPE_NONE) {
            if (lastBottomLeftWindowStatus == temp) {
                changed = false;
            }
        }
        lastBottomLeftWindowStatus = temp;
        return changed;
    }

    /**
     * 判断右下车窗状态是否变化
     */
    private boolean isBottomRightWindowChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastBottomRightWindowStatus != TYPE_NONE) {
            if (lastBottomRightWindowStatus == temp) {
                changed = false;
            }
        }
        lastBottomRightWindowStatus = temp;
        return changed;
    }


    /**
     * 判断左上车窗状态是否变化
     */
    private boolean isTopLeftWindowChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastTopLeftWindowStatus != TYPE_NONE) {
            if (lastTopLeftWindowStatus == temp) {
                changed = false;
            }
        }
        lastTopLeftWindowStatus = temp;
        return changed;
    }

    /**
     * 判断右上车窗状态是否变化
     */
    private boolean isTopRightWindowChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        boolean changed = true;
        if (lastTopRightWindowStatus != TYPE_NONE) {
            if (lastTopRightWindowStatus == temp) {
                changed = false;
            }
        }
        lastTopRightWindowStatus = temp;
        return changed;
    }

    /**
     * 记录中控锁状态，始终视为已变化
     */
    private boolean isCenterLockChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        lastCenterLockStatus = temp;
        return true;
    }

    /**
     * 记录天窗状态，始终视为已变化
     */
    private boolean isSunroofChanged(boolean closed) {
        int temp = TYPE_NONE;
        if (closed) {
            temp = TYPE_CLOSED;
        } else {
            temp = TYPE_OPEN;
        }
        lastSunroofStatus = temp;
        return true;
    }


    /**
     * 更新车连接情况
     */
    private void observeCarConnect() {
        // The lambda is created only once and is kept across detach and reattach. This keeps the
        // same Observer instance, so deleteObserver in onDetachedFromWindow removes exactly what
        // was added.
        if (connectObserver == null) {
            connectObserver = (observable, o) -> {
                if (o instanceof ConnectModel) {
                    ConnectModel connectModel = (ConnectModel) o;
                    // Runs on whichever thread calls notifyObservers on the connect model, and
                    // only ConnectModel payloads are handled. Type 8 redraws from live vehicle
                    // state; type 2 resets to the default look.
                    if (connectModel.getType() == 8) {
                        // 更新车辆状态
                        processCarState();
                        // The dialog appears only on a transition into sleep. For example,
                        // lastCanState -1 followed by a sleeping state shows it, but a second
                        // sleeping notification in a row does not. A vehicle connect state of 3
                        // suppresses it.
                        if (VehicleStateManager.isCanSleep()) {
                            if(lastCanState!=VehicleStateManager.CAN_SLEEP){
                                if(ConnectManager.getInstance().getVehicleConnectState()!=3){
                                    showDisConnectDialog();
                                }
                            }
                        }
                        // Recorded after the check on every type 8 notification, so the comparison
                        // always uses the state from the previous notification.
                        lastCanState = VehicleStateManager.getCanState();
                    }else  if(connectModel.getType() == 2){
                        showDefaultCarState();
                    }
                }
            };
        }
        // addObserver on java.util.Observable ignores an observer that is already registered, so
        // repeated attaches do not cause duplicate callbacks.
        ConnectManager.getInstance().getConnectModel().addObserver(connectObserver);
    }

    /**
     * Type 8 redraws go through here to processSaveWarnings.
     */
    private void processCarState() {
        processSaveWarnings();
    }


    /**
     * Redraws every part from VehicleStateManager's current getters. Unlike showDefaultCarState,
     * it leaves imgState14's visibility untouched.
     */
    private void processSaveWarnings() {


        // Local fallback background. The cached car with vmiNo exactly "D058" gets its own
        // drawable, and every other car uses bg_car.
        int stateBg = R.drawable.bg_car;
        if(NowCarCache.getInstance().getNowCar()!=null&&"D058".equals(NowCarCache.getInstance().getNowCar().getVmiNo())) {
            stateBg = R.drawable.bg_car_d058;
        }
        ImageLoader.loadImageFromNet(getContext(), binding.imgState0, getStateUrl("bgCar"), stateBg);

        // 左下门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState1, getStateUrl(VehicleStateManager.isBottomLeftDoorClosed() ? "close05BottomLeftDoor" : "open05BottomLeftDoor"), VehicleStateManager.isBottomLeftDoorClosed() ? R.drawable.close_05_bottom_left_door : R.drawable.open_05_bottom_left_door);
        // 右下门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState2, getStateUrl(VehicleStateManager.isBottomRightDoorClosed() ? "close06BottomRightDoor" : "open06BottomRightDoor"), VehicleStateManager.isBottomRightDoorClosed() ? R.drawable.close_06_bottom_right_door : R.drawable.open_06_bottom_right_door);
        // 左上门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState3, getStateUrl(VehicleStateManager.isTopLeftDoorClosed() ? "close04TopLeftDoor" : "open04TopLeftDoor"), VehicleStateManager.isTopLeftDoorClosed() ? R.drawable.close_04_top_left_door : R.drawable.open_04_top_left_door);
        // 右上门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState4, getStateUrl(VehicleStateManager.isTopRightDoorClosed() ? "close03TopRightDoor" : "open03TopRightDoor"), VehicleStateManager.isTopRightDoorClosed() ? R.drawable.close_03_top_right_door : R.drawable.open_03_top_right_door);
        // 前舱盖
        ImageLoader.loadImageFromNet(getContext(), binding.imgState5, getStateUrl(VehicleStateManager.isFrontHatchClosed() ? "close02FrontTrunk" : "open02FrontTrunk"), VehicleStateManager.isFrontHatchClosed() ? R.drawable.close_02_front_trunk : R.drawable.open_02_front_trunk);
        // 后厢盖
        ImageLoader.loadImageFromNet(getContext(), binding.imgState6, getStateUrl(VehicleStateManager.isTrunkClosed() ? "close02BackTrunk" : "open01BackTrunk"), VehicleStateManager.isTrunkClosed() ? R.drawable.close_02_back_trunk : R.drawable.open_01_back_trunk);

        // 左下车窗
        boolean closed = VehicleStateManager.isBottomLeftWindowClosed();
        // A window overlay is shown only while that window is open. Its image then depends on the
        // same-side door, so an open window in an open door gets the "open...Door01OpenWindow"
        // variant. A closed window just hides the view and skips the load.
        if (closed) {
            binding.imgState7.setVisibility(GONE);
        } else {
            binding.imgState7.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState7, getStateUrl(VehicleStateManager.isBottomLeftDoorClosed() ? "close05BottomLeftDoor01OpenWindow" : "open05BottomLeftDoor01OpenWindow"), VehicleStateManager.isBottomLeftDoorClosed() ? R.drawable.close_05_bottom_left_door_01_open_window : R.drawable.open_05_bottom_left_door_01_open_window);

        }
        // 右下车窗
        closed = VehicleStateManager.isBottomRightWindowClosed();
        if (closed) {
            binding.imgState8.setVisibility(GONE);
        } else {
            binding.imgState8.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState8, getStateUrl(VehicleStateManager.isBottomRightDoorClosed() ? "close06BottomRightDoor01OpenWindow" : "open06BottomRightDoor01OpenWindow"), VehicleStateManager.isBottomRightDoorClosed() ? R.drawable.close_06_bottom_right_door_01_open_window : R.drawable.open_06_bottom_right_door_01_open_window);
        }
        // 左上车窗
        closed = VehicleStateManager.isTopLeftWindowClosed();
        if (closed) {
            binding.imgState9.setVisibility(GONE);
        } else {
            binding.imgState9.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState9, getStateUrl(VehicleStateManager.isTopLeftDoorClosed() ? "close04TopLeftDoor01OpenWindow" : "open04TopLeftDoor01OpenWindow"), VehicleStateManager.isTopLeftDoorClosed() ? R.drawable.close_04_top_left_door_01_open_window : R.drawable.open_04_top_left_door_01_open_window);
        }

        // 右上车窗
        closed = VehicleStateManager.isTopRightWindowClosed();
        if (closed) {
            binding.imgState10.setVisibility(GONE);
        } else {
            binding.imgState10.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState10, getStateUrl(VehicleStateManager.isTopRightDoorClosed() ? "close03TopRightDoor01OpenWindow" : "open04TopRightDoor01OpenWindow"), VehicleStateManager.isTopRightDoorClosed() ? R.drawable.close_03_top_right_door_01_open_window : R.drawable.open_04_top_right_door_01_open_window);
        }
        // 中控锁
        ImageLoader.loadImageFromNet(getContext(), binding.imgState11, getStateUrl(VehicleStateManager.isCenterLocked() ? "iconCentralLock" : "iconCentralUnlock"), VehicleStateManager.isCenterLocked() ? R.drawable.icon_central_lock : R.drawable.icon_central_unlock);
        // 天窗
        closed = VehicleStateManager.isSunroofClosed();
        // The sunroof image is loaded whatever the state, and only its visibility follows
        // isSunroofClosed. When the sunroof opens, only a visibility change is needed.
        ImageLoader.loadImageFromNet(getContext(), binding.imgState12, getStateUrl("openBgCar01OpenWindow"), R.drawable.open_bg_car_01_open_window);
        if (closed) {
            binding.imgState12.setVisibility(GONE);
        } else {
            binding.imgState12.setVisibility(VISIBLE);
        }
        // 呼吸  模式
        ImageLoader.loadImageFromNet(getContext(), binding.imgState13, getStateUrl("breathableMode"), R.drawable.breathable_mode);
        // The breathable-mode image is likewise always loaded, and
        // VehicleStateManager.isIsBreathable alone decides whether it shows.
        binding.imgState13.setVisibility(VehicleStateManager.isIsBreathable() ? View.VISIBLE : View.GONE);
        // The charging-plug icon is only updated when a current car is cached. imgState14's
        // visibility is not set here and keeps whatever
        // showDefaultCarState last set.
        if(NowCarCache.getInstance().getNowCar()!=null&&"1".equals(NowCarCache.getInstance().getNowCar().getElectricCar())) {
            binding.imgState14.setImageDrawable(getResources().getDrawable(VehicleStateManager.chargingPlugUnlocked() ? R.drawable.icon_charging_plug_lock : R.drawable.icon_charging_plug_unlock));
        }
    }

    /**
     * 显示车默认状态
     */
    private void showDefaultCarState() {
        // Same drawing sequence as processSaveWarnings, reading VehicleStateManager. The
        // difference is that it also decides imgState14's visibility.
        int stateBg = R.drawable.bg_car;
        if(NowCarCache.getInstance().getNowCar()!=null&&"D058".equals(NowCarCache.getInstance().getNowCar().getVmiNo())) {
            stateBg = R.drawable.bg_car_d058;
        }

        ImageLoader.loadImageFromNet(getContext(), binding.imgState0, getStateUrl("bgCar"), stateBg);

        // 左下门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState1, getStateUrl(VehicleStateManager.isBottomLeftDoorClosed() ? "close05BottomLeftDoor" : "open05BottomLeftDoor"), VehicleStateManager.isBottomLeftDoorClosed() ? R.drawable.close_05_bottom_left_door : R.drawable.open_05_bottom_left_door);
        // 右下门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState2, getStateUrl(VehicleStateManager.isBottomRightDoorClosed() ? "close06BottomRightDoor" : "open06BottomRightDoor"), VehicleStateManager.isBottomRightDoorClosed() ? R.drawable.close_06_bottom_right_door : R.drawable.open_06_bottom_right_door);
        // 左上门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState3, getStateUrl(VehicleStateManager.isTopLeftDoorClosed() ? "close04TopLeftDoor" : "open04TopLeftDoor"), VehicleStateManager.isTopLeftDoorClosed() ? R.drawable.close_04_top_left_door : R.drawable.open_04_top_left_door);
        // 右上门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState4, getStateUrl(VehicleStateManager.isTopRightDoorClosed() ? "close03TopRightDoor" : "open03TopRightDoor"), VehicleStateManager.isTopRightDoorClosed() ? R.drawable.close_03_top_right_door : R.drawable.open_03_top_right_door);
        // 前舱盖
        ImageLoader.loadImageFromNet(getContext(), binding.imgState5, getStateUrl(VehicleStateManager.isFrontHatchClosed() ? "close02FrontTrunk" : "open02FrontTrunk"), VehicleStateManager.isFrontHatchClosed() ? R.drawable.close_02_front_trunk : R.drawable.open_02_front_trunk);
        // 后厢盖
        ImageLoader.loadImageFromNet(getContext(), binding.imgState6, getStateUrl(VehicleStateManager.isTrunkClosed() ? "close02BackTrunk" : "open01BackTrunk"), VehicleStateManager.isTrunkClosed() ? R.drawable.close_02_back_trunk : R.drawable.open_01_back_trunk);

        // 左下车窗
        boolean closed = VehicleStateManager.isBottomLeftWindowClosed();
        if (closed) {
            binding.imgState7.setVisibility(GONE);
        } else {
            binding.imgState7.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState7, getStateUrl(VehicleStateManager.isBottomLeftDoorClosed() ? "close05BottomLeftDoor01OpenWindow" : "open05BottomLeftDoor01OpenWindow"), VehicleStateManager.isBottomLeftDoorClosed() ? R.drawable.close_05_bottom_left_door_01_open_window : R.drawable.open_05_bottom_left_door_01_open_window);

        }
        // 右下车窗
        closed = VehicleStateManager.isBottomRightWindowClosed();
        if (closed) {
            binding.imgState8.setVisibility(GONE);
        } else {
            binding.imgState8.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState8, getStateUrl(VehicleStateManager.isBottomRightDoorClosed() ? "close06BottomRightDoor01OpenWindow" : "open06BottomRightDoor01OpenWindow"), VehicleStateManager.isBottomRightDoorClosed() ? R.drawable.close_06_bottom_right_door_01_open_window : R.drawable.open_06_bottom_right_door_01_open_window);
        }
        // 左上车窗
        closed = VehicleStateManager.isTopLeftWindowClosed();
        if (closed) {
            binding.imgState9.setVisibility(GONE);
        } else {
            binding.imgState9.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState9, getStateUrl(VehicleStateManager.isTopLeftDoorClosed() ? "close04TopLeftDoor01OpenWindow" : "open04TopLeftDoor01OpenWindow"), VehicleStateManager.isTopLeftDoorClosed() ? R.drawable.close_04_top_left_door_01_open_window : R.drawable.open_04_top_left_door_01_open_window);
        }

        // 右上车窗
        closed = VehicleStateManager.isTopRightWindowClosed();
        if (closed) {
            binding.imgState10.setVisibility(GONE);
        } else {
            binding.imgState10.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState10, getStateUrl(VehicleStateManager.isTopRightDoorClosed() ? "close03TopRightDoor01OpenWindow" : "open04TopRightDoor01OpenWindow"), VehicleStateManager.isTopRightDoorClosed() ? R.drawable.close_03_top_right_door_01_open_window : R.drawable.open_04_top_right_door_01_open_window);
        }
        // 中控锁
        ImageLoader.loadImageFromNet(getContext(), binding.imgState11, getStateUrl(VehicleStateManager.isCenterLocked() ? "iconCentralLock" : "iconCentralUnlock"), VehicleStateManager.isCenterLocked() ? R.drawable.icon_central_lock : R.drawable.icon_central_unlock);
        // 天窗
        closed = VehicleStateManager.isSunroofClosed();
        ImageLoader.loadImageFromNet(getContext(), binding.imgState12, getStateUrl("openBgCar01OpenWindow"), R.drawable.open_bg_car_01_open_window);
        if (closed) {
            binding.imgState12.setVisibility(GONE);
        } else {
            binding.imgState12.setVisibility(VISIBLE);
        }
        // 呼吸  模式
        ImageLoader.loadImageFromNet(getContext(), binding.imgState13, getStateUrl("breathableMode"), R.drawable.breathable_mode);
        binding.imgState13.setVisibility(VehicleStateManager.isIsBreathable() ? View.VISIBLE : View.GONE);
        // As in processSaveWarnings, the icon is only shown when a current car is cached.
        if(NowCarCache.getInstance().getNowCar()!=null&&"1".equals(NowCarCache.getInstance().getNowCar().getElectricCar())) {
            // The charging-plug view is visible only for a cached car whose electric flag is the
            // string "1". Any other car, or no cached car, hides it.
            binding.imgState14.setVisibility(View.VISIBLE);
            binding.imgState14.setImageDrawable(getResources().getDrawable(VehicleStateManager.chargingPlugUnlocked() ? R.drawable.icon_charging_plug_lock : R.drawable.icon_charging_plug_unlock));
        }else{
            binding.imgState14.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a single-button dialog saying the vehicle has gone to sleep to save power and can be
     * woken by unlocking from the app.
     */
    private void showDisConnectDialog() {
        // Closes any dialog still open so that repeated sleep transitions never stack two dialogs.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // The dialog cannot be dismissed with back (setBackAble(false)), so the user must press
        // the single button. That button's callback clears dialogFragment.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE, "dialog").setTitleText("提示").setDialogContext("为节省车辆耗电，车辆已进入休眠模式，您可以通过App进行解锁重新唤醒车辆").setSingleText("知道了").setBackAble(false).setSingleDialogFragmentCallBack(dialogName -> {
            dialogFragment = null;
        }).setSpaceAble(false).create();
        // A fragment manager is needed to show the dialog, so it is shown only when the view's
        // context is a BaseActivity. Otherwise nothing appears.
        if (getContext() instanceof BaseActivity) {
            dialogFragment = DialogOps.showDialogFragment(((BaseActivity) getContext()).getSupportFragmentManager(), dialogInfo);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for connect notifications each time the view enters a window, which pairs with
        // the removal in onDetachedFromWindow.
        observeCarConnect();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before super runs, so a detached view stops receiving redraw callbacks. The
        // observer field is kept for the next attach.
        if (null != connectObserver) {
            ConnectManager.getInstance().getConnectModel().deleteObserver(connectObserver);
        }
        super.onDetachedFromWindow();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int h = getHeight();
        int w1 = UiOps.dip2px(225);
    }

    /**
     * 显示车状态
     * true:关闭 false打开
     */
    public void setCarStatus(boolean closed) {
        // Ignores live vehicle state: one flag drives every door, hatch, window, lock and sunroof
        // image. For example, setCarStatus(false) shows all doors open, all four window overlays
        // visible with their open-door variants, the sunroof visible and the unlock icon.
        int stateBg = R.drawable.bg_car;
        if(NowCarCache.getInstance().getNowCar()!=null&&"D058".equals(NowCarCache.getInstance().getNowCar().getVmiNo())) {
            stateBg = R.drawable.bg_car_d058;
        }

        ImageLoader.loadImageFromNet(getContext(), binding.imgState0, getStateUrl("bgCar"), stateBg);

        // 左下门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState1, getStateUrl(closed ? "close05BottomLeftDoor" : "open05BottomLeftDoor"), closed ? R.drawable.close_05_bottom_left_door : R.drawable.open_05_bottom_left_door);
        // 右下门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState2, getStateUrl(closed ? "close06BottomRightDoor" : "open06BottomRightDoor"), closed ? R.drawable.close_06_bottom_right_door : R.drawable.open_06_bottom_right_door);
        // 左上门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState3, getStateUrl(closed ? "close04TopLeftDoor" : "open04TopLeftDoor"), closed ? R.drawable.close_04_top_left_door : R.drawable.open_04_top_left_door);
        // 右上门
        ImageLoader.loadImageFromNet(getContext(), binding.imgState4, getStateUrl(closed ? "close03TopRightDoor" : "open03TopRightDoor"), closed ? R.drawable.close_03_top_right_door : R.drawable.open_03_top_right_door);
        // 前舱盖
        ImageLoader.loadImageFromNet(getContext(), binding.imgState5, getStateUrl(closed ? "close02FrontTrunk" : "open02FrontTrunk"), closed ? R.drawable.close_02_front_trunk : R.drawable.open_02_front_trunk);
        // 后厢盖
        ImageLoader.loadImageFromNet(getContext(), binding.imgState6, getStateUrl(closed ? "close02BackTrunk" : "open01BackTrunk"), closed ? R.drawable.close_02_back_trunk : R.drawable.open_01_back_trunk);

        // 左下车窗
        if (closed) {
            binding.imgState7.setVisibility(GONE);
        } else {
            // Reached only when closed is false, so the conditional arguments inside this branch
            // always resolve to their "open" choices.
            binding.imgState7.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState7, getStateUrl(closed ? "close05BottomLeftDoor01OpenWindow" : "open05BottomLeftDoor01OpenWindow"), closed ? R.drawable.close_05_bottom_left_door_01_open_window : R.drawable.open_05_bottom_left_door_01_open_window);

        }
        // 右下车窗
        if (closed) {
            binding.imgState8.setVisibility(GONE);
        } else {
            binding.imgState8.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState8, getStateUrl(closed ? "close06BottomRightDoor01OpenWindow" : "open06BottomRightDoor01OpenWindow"), closed ? R.drawable.close_06_bottom_right_door_01_open_window : R.drawable.open_06_bottom_right_door_01_open_window);
        }
        // 左上车窗
        if (closed) {
            binding.imgState9.setVisibility(GONE);
        } else {
            binding.imgState9.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState9, getStateUrl(closed ? "close04TopLeftDoor01OpenWindow" : "open04TopLeftDoor01OpenWindow"), closed ? R.drawable.close_04_top_left_door_01_open_window : R.drawable.open_04_top_left_door_01_open_window);
        }

        // 右上车窗
        if (closed) {
            binding.imgState10.setVisibility(GONE);
        } else {
            binding.imgState10.setVisibility(VISIBLE);
            ImageLoader.loadImageFromNet(getContext(), binding.imgState10, getStateUrl(closed ? "close03TopRightDoor01OpenWindow" : "open04TopRightDoor01OpenWindow"), closed ? R.drawable.close_03_top_right_door_01_open_window : R.drawable.open_04_top_right_door_01_open_window);
        }
        // 中控锁
        ImageLoader.loadImageFromNet(getContext(), binding.imgState11, getStateUrl(closed ? "iconCentralLock" : "iconCentralUnlock"), closed ? R.drawable.icon_central_lock : R.drawable.icon_central_unlock);
        // 天窗
        ImageLoader.loadImageFromNet(getContext(), binding.imgState12, getStateUrl("openBgCar01OpenWindow"), R.drawable.open_bg_car_01_open_window);
        // The sunroof overlay follows the same flag: hidden for true, shown for false.
        if (closed) {
            binding.imgState12.setVisibility(GONE);
        } else {
            binding.imgState12.setVisibility(VISIBLE);
        }
        // 呼吸  模式
        ImageLoader.loadImageFromNet(getContext(), binding.imgState13, getStateUrl("breathableMode"), R.drawable.breathable_mode);
        binding.imgState13.setVisibility(closed ? View.VISIBLE : View.GONE);
        // The icon is only updated when a current car is cached, and imgState14's visibility is left
        // unchanged.
        if(NowCarCache.getInstance().getNowCar()!=null&&"1".equals(NowCarCache.getInstance().getNowCar().getElectricCar())) {
            binding.imgState14.setImageDrawable(getResources().getDrawable(closed ? R.drawable.icon_charging_plug_lock : R.drawable.icon_charging_plug_unlock));
        }
    }
}
