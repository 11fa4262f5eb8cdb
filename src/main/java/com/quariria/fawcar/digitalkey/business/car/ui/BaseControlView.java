/*
 * Base frame layout for vehicle control views that stores a key permission mask and the vehicle
 * VIN. processKpre turns the hex permission string from a CarEntity into that mask through
 * setKpre, and the has* queries then check the mask with KeyPermission. A mask of 0, the initial
 * value, is treated by most queries as granting the feature.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quariria.fawcar.digitalkey.business.garage.KeyPermission;
import com.quariria.fawcar.digitalkey.custom.ByteTools;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

/**
 * 基础控制view
 *
 */
public class BaseControlView extends FrameLayout {

    public static String TAG = BaseControlView.class.getSimpleName();
    /**
     * 车身所对应的权限
     */
    public long kpre = 0;    //所持有的权限

    /**
     * 车辆唯一标识
     */
    public String vin = "";


    public BaseControlView(Context context) {
        this(context, null);
    }

    public BaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取车身钥匙权限
     */
    public long getKpre() {
        return kpre;
    }

    /**
     * 设置钥匙拥有的权限
     */
    public void setKpre(long kpre) {
        this.kpre = kpre;
    }


    public String getVin() {
        return vin;
    }


    public void setVin(String vin) {
        this.vin = vin;
    }


    /**
     * 是否可以寻车
     */
    public boolean hasFindCar() {
        // Find-car is offered whatever the mask holds.
        return true;
    }

    /**
     * 是否有中控
     */
    public boolean hasCentralLock() {
        return kpre == 0 ? true : KeyPermission.hasCentralPermission(kpre);
    }

    /**
     * 是否有后背门
     */
    public boolean hasTrunk() {
        return kpre == 0 ? true : KeyPermission.hasTrunkPermission(kpre);
    }

    /**
     * 是否有充电枪
     */
    public boolean hasChargingPlug() {
        return kpre == 0 ? true : KeyPermission.hasChargingPlugPermission(kpre);
    }

    /**
     * Window control needs the full permission set unless the mask is still 0.
     */
    public boolean hasWindow() {
        return kpre == 0 ? true : KeyPermission.hasAllPermission(kpre);
    }

    /**
     * Unlike the other queries, this passes kpre to KeyPermission even when it is 0.
     */
    public Boolean hasPlugLock() {

        return KeyPermission.hasAllPermission(kpre);
    }

    public void processKpre(CarEntity carInfo) {
        // A missing entity or a null string leaves the current mask unchanged, and so does an
        // empty string.
        if (carInfo == null || carInfo.getKpre() == null) return;
        LogUtils.i(TAG, "钥匙权限为:" + carInfo.getKpre());
        if (!TextUtils.isEmpty(carInfo.getKpre())) {
            byte[] kpreByte = ByteTools.hexStringToBytes(carInfo.getKpre());
            long kpre;
            // The all-FF string maps to the full 48-bit mask. Any other value keeps only its first
            // two bytes, shifted into bits 47–40 and 39–32 with the low 32 bits left zero, so
            // "0A01..." gives 0x0A0100000000. This requires the decoded array to hold at least two
            // bytes.
            if (carInfo.getKpre().equalsIgnoreCase("FFFFFFFFFFFF")) {
                kpre = 0xFFFFFFFFFFFFL;
            } else {
                long value = 0L;
                value += (kpreByte[0] == (byte) 0xFF) ?
                        0xFFL << 40 : ((kpreByte[0] & 0xFFL) << 40);
                value += (kpreByte[1] == (byte) 0xFF) ?
                        0xFFL << 32 : ((kpreByte[1] & 0xFFL) << 32);
                kpre = value;
            }
            setKpre(kpre);
        }
    }
}
