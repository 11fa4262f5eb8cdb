/*
 * Collects user identity and three upload URLs, then hands them to AnalyticsOps.init as one
 * AresConfiguration. Identity arrives through the constructor and URLs through the setters, and
 * applyDefaults may replace the URLs. initAnalytics reads every field at call time, so setter and
 * default calls must come before it to take effect. initAnalytics can run more than once on the
 * same instance, and each call builds a fresh configuration from the current field values. Text to
 * be reported is encrypted through the CryptoHelper singleton.
 */
package com.quariria.key.components.dependence.analytics;

import android.content.Context;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.dependence.analytics.config.DefaultConfig;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.CryptoHelper;
import com.quariria.key.util.TextUtils;

/**
 * 数据打点初始化类
 *
 */
public final class AnalyticsInitializer {

	/*
	 * _ variables
	 */
	private String vehicleStatusUrl;
	private String uploadUrl;
	private String configUrl;
	private String userId;
	private String telephone;
	private String appId;
	private String guid;

	/**
	 * ctor
	 * 
	 * @param userId 用户ID
	 * @param telephone 用户电话
	 * @param appId 应用ID
	 * @param guid 用户guid
	 */
	public AnalyticsInitializer(String userId, String telephone, String appId, String guid) {
		this.userId = userId;
		this.telephone = telephone;
		this.appId = appId;
		this.guid = guid;
	}


	/**
	 * 设置用户guid
	 * 
	 * @param guid 用户guid
	 */
	public final void setGuid2(String guid) {
		this.guid = guid;
	}

	/**
	 * 设置统计配置URL
	 * 
	 * @param configUrl 统计配置URL
	 */
	public final void setConfigUrl2(String configUrl) {
		this.configUrl = configUrl;
	}

	/**
	 * 设置基础统计URL
	 *
	 * @param uploadUrl 基础统计URL
	 */
	public final void setUploadUrl2(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	/**
	 * All-or-nothing: if any one of the three URLs is empty, all three are replaced by the
	 * DefaultConfig URLs. A strategy supplying only two URLs therefore ends up entirely on
	 * defaults.
	 */
	public final void applyDefaults() {
		if (!TextUtils.isNotEmpty(uploadUrl) || !TextUtils.isNotEmpty(configUrl)
				|| !TextUtils.isNotEmpty(vehicleStatusUrl)) {
			this.uploadUrl = DefaultConfig.defaultCollectUrl;
			this.vehicleStatusUrl = DefaultConfig.defaultVehicleStatusCollectUrl;
			this.configUrl = DefaultConfig.defaultUploadStrategyUrl;
		}
	}

	/**
	 * 设置车辆信息统计URL
	 *
	 * @param vehicleStatusUrl 车辆信息统计URL
	 */
	public final void setVehicleStatusUrl2(String vehicleStatusUrl) {
		this.vehicleStatusUrl = vehicleStatusUrl;
	}

	/**
	 * SDK logging is turned off, and the telephone, user id and version "3.0.0" are pushed only
	 * after init returns.
	 */
	public final void initAnalytics(Context context) {
		LogUtils.d(InitBusiness.class, "initAnalyticsOpsAndSetArgs() before init()..."); // 统计初始化
		AnalyticsOps.init(context, new AresConfiguration.Builder().setGuid(guid).setAppId(appId).setConfigUrl(configUrl)
				.setUploadUrl(uploadUrl).setLogEnable(false).setVehicleStatusUrl(vehicleStatusUrl)
				.setEncryptCallBack(new EncryptCallBack() {

					@Override
					public final String onEncrypt(String text) {

						return CryptoHelper.getInstance().encrypt(text);
					}


				}).build());
		AnalyticsOps.setTelephone(telephone); // 用户手机号
		AnalyticsOps.setUserId(userId); // 用户标识
		AnalyticsOps.setVckVersion("3.0.0");
		LogUtils.d(InitBusiness.class, "initAnalyticsOpsAndSetArgs() end...，vckVersion:" + "3.0.0");
	}

}
