/*
 * Produces a device ID. On first generation it hashes the MAC address, a telephony ID and a
 * build-derived UUID with MD5, then stores the result through LocalSaver. Later calls reuse the
 * static copy or the stored value. Each hardware read falls back to a fixed placeholder, so the
 * hashed input is never empty. If App.context is unset, the context calls throw inside their try
 * blocks and the placeholders are used.
 */
package com.quariria.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quariria.base.tool.TLog;
import com.quariria.base.util.LocalSaver;
import com.quariria.base.util.MD5;

import java.util.UUID;

public class AppID {
	private static final String APP_ID_KEY = "my_app_device_id";
	private static String DeviceId = "";

	public static String get(){
		if(TextUtils.isEmpty(DeviceId)){
			DeviceId = LocalSaver.getIns().getString(APP_ID_KEY,"");
		}
		if(TextUtils.isEmpty(DeviceId)){
			DeviceId = generateDeviceId();
			LocalSaver.getIns().putString(APP_ID_KEY,DeviceId);
		}
		return DeviceId;
	}

	private static String generateDeviceId() {
		// The hashed input joins the parts in this order: MAC, then phone ID, then serial UUID.
		return MD5.getMD5(getMacAddress() + getPhoneDeviceId() + getSerialID());
	}

	@SuppressLint("HardwareIds")
	private static String getMacAddress() {
		String address = "";
		try {
			WifiManager wifiManager = (WifiManager)App.context.getSystemService(Context.WIFI_SERVICE);
			if(wifiManager!=null&&wifiManager.getConnectionInfo()!=null) {
				address = wifiManager.getConnectionInfo().getMacAddress();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// This fixed address is treated the same as an empty one.
		if (TextUtils.isEmpty(address) || "02:00:00:00:00:00".equals(address)) address = "NoneMacAddress";
		TLog.d("本机的Mac地址为：" + address);
		return address;
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	private static String getPhoneDeviceId() {
		String deviceid = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager)App.context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				deviceid = telephonyManager.getDeviceId();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int phoneCount = telephonyManager.getPhoneCount();
					if (phoneCount > 0) {
						String imei = "";
						String meid = "";
						// Priority is meid, then imei, then the getDeviceId value. On API 23 to 25
						// both imei and meid stay empty, so the getDeviceId result is kept.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							imei = telephonyManager.getImei();
							meid = telephonyManager.getMeid();
						}
						if (imei!=null && !TextUtils.isEmpty(imei)) {
							deviceid = imei;
						}
						if (meid!=null && !TextUtils.isEmpty(meid)) {
							deviceid = meid;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(deviceid)) {
			deviceid = "NoneDeviceId";
		}
		TLog.d("本机的设备号为：" + deviceid);

		if(TextUtils.isEmpty(deviceid)){
			return "";
		}
		return deviceid;
	}

	private static String getSerialID() {
		String serialId = "";
		String serial = "serial";
		// The "35" prefix makes the whole expression a string, so each length % 10 is appended as
		// a single digit rather than summed, giving 15 characters. For example, a BOARD length of
		// 12 contributes "2".
		serialId = "35" + //we make this look like a valid IMEI
				Build.BOARD.length() % 10+ Build.BRAND.length() % 10 +
				Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
				Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
				Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
				Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
				Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
				Build.USER.length() % 10; //13 digits
		try {
			// Build.SERIAL is read reflectively; if that throws, serial keeps the literal
			// "serial".
			serial = Build.class.getField("SERIAL").get(null).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The UUID's two 64-bit halves come from the two hashCodes, so the same build fields and
		// serial always give the same result.
		serialId = new UUID(serialId.hashCode(), serial.hashCode()).toString();

		TLog.d("本机的序列号号为：" + serialId);
		return serialId;
	}
}
