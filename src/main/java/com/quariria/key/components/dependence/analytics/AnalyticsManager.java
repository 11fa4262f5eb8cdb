/*
 * Process-wide holder of the reporting strategy: five switch, step and level values that other
 * code queries, plus the AnalyticsInitializer it drives. init must run first. It creates the
 * initializer, loads the saved strategy and initializes AnalyticsOps, and only then installs
 * AnalyticsLogger. fetchStrategy later pulls a remote strategy, saves it, applies it when valid
 * and re-initializes AnalyticsOps with the new URLs and guid. A switch counts as on when it equals
 * DefaultConfig.defaultBaseCollectStep, which is 1.
 */
package com.quariria.key.components.dependence.analytics;

import android.content.Context;

import com.quariria.GlobalConfig;
import com.quariria.ares.AnalyticsOps;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.components.dependence.analytics.config.DefaultConfig;
import com.quariria.key.components.dependence.analytics.request.StrategyFetcher;
import com.quariria.key.components.dependence.analytics.store.StrategyStore;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DKTAHelper;

/**
 * 数据打点管理器
 *
 */
public final class AnalyticsManager {

	/*
	 * _ variables
	 */
	AnalyticsInitializer analytics;
	/**
	 * Before any strategy arrives, the base and vehicle status switches are 1 (on) and the vehicle
	 * log switch is 0 (off). Log forwarding through AnalyticsLogger is therefore on by default.
	 */
	private int baseCollectSwitch = DefaultConfig.defaultBaseCollectStep;
	private int vehicleStatusCollectSwitch = DefaultConfig.defaultBaseCollectStep;
	private int vehicleStatusCollectStep = 1;
	private int vehicleLogSwitch = DefaultConfig.defaultVehicleStatusCollectSwitch; // 默认心跳日志打点开关值
	private int vehicleLogLevel = 0;

	/**
	 * 单例模式
	 * 
	 * @return 单例
	 */
	public static AnalyticsManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Overwrites all five values unconditionally. init applies even an invalid strategy, while
	 * fetchStrategy applies only a valid one.
	 */
	final void applyStrategy(StrategyBean strategy) {
		this.baseCollectSwitch = strategy.getBaseCollectSwitch();
		this.vehicleStatusCollectSwitch = strategy.getVehicleStatusCollectSwitch();
		this.vehicleStatusCollectStep = strategy.getVehicleStatusCollectStep();
		this.vehicleLogSwitch = strategy.getVehicleLogSwitch();
		this.vehicleLogLevel = strategy.getVehicleLogLevel();
	}

	/**
	 * 获取车辆信息采集频率
	 * 
	 * @return 车辆信息采集频率
	 */
	public final int getVehicleStatusCollectStep() {
		return vehicleStatusCollectStep;
	}

	public final boolean isBaseCollectEnabled() {
		return baseCollectSwitch == DefaultConfig.defaultBaseCollectStep;
	}

	public final boolean isVehicleStatusCollectEnabled() {
		return vehicleStatusCollectSwitch == DefaultConfig.defaultBaseCollectStep;
	}

	public final boolean isVehicleLogEnabled() {
		return vehicleLogSwitch == DefaultConfig.defaultBaseCollectStep;
	}

	public final int getVehicleLogLevel() {
		return vehicleLogLevel;
	}

	/**
	 * An invalid stored strategy leaves the URL fields untouched, but its switch values are still
	 * applied.
	 */
	public final void init(final Context context, final QuaririaInitConfiguration config, final String guid) {
		this.analytics = new AnalyticsInitializer(config.getUserId(), config.getMobile(), config.getAppId(), guid);
		StrategyStore.getInstance().load(context).onLoad(new StrategyStore.LoadCallback() {

			@Override
			public final void onStrategyLoaded(StrategyBean strategy) {
				if (strategy.isValid()) {
					analytics.setUploadUrl2(strategy.getBaseCollectUrl());
					analytics.setVehicleStatusUrl2(strategy.getVehicleStatusCollectUrl());
					analytics.setConfigUrl2(strategy.getUploadStrategyUrl());
				}
				analytics.initAnalytics(context); // 先初始化一次，若后台策略获取则会再初始化第二次
				applyStrategy(strategy);
				// Installed last, so forwarded lines reach AnalyticsOps only after its first init.
				LogUtils.setDharmaLog(new AnalyticsLogger());
			}
		});
	}

	/**
	 * Needs init to have set analytics. The strategy is saved before its validity is checked, so
	 * an invalid fetch also replaces the stored one.
	 */
	public final void fetchStrategy(final Context context, String configUrl, final String guid) {
		new StrategyFetcher().fetch(configUrl, new StrategyFetcher.StrategyCallback() {


			@Override
			public final void onFetched(final StrategyBean strategy) {
				StrategyStore.getInstance().save(strategy).onSave(context);
				if (strategy.isValid()) {
					applyStrategy(strategy);
					analytics.setUploadUrl2(strategy.getBaseCollectUrl());
					analytics.setVehicleStatusUrl2(strategy.getVehicleStatusCollectUrl());
					analytics.setConfigUrl2(strategy.getUploadStrategyUrl());
				}
				// Fills in default URLs when the strategy left any of them empty, before the
				// second initialization.
				analytics.applyDefaults();
				analytics.setGuid2(guid); // 使用传入的guid值刷新一下
				analytics.initAnalytics(context);
				AnalyticsOps.Builder exparamBuilder = new AnalyticsOps.Builder(); // 最后上报sdk额外参数
				String manufacturer;
				// The manufacturer label is fixed by the crypto algorithm constant: both ThalesTA
				// cases share one name, and any other algorithm reports "vendor".
				switch (GlobalConfig.CRYPTO_ALGORITHM) {
				case ThalesTA_AES:
				case ThalesTA_PKI:
					manufacturer = "Thales";
					break;
				default:
					manufacturer = "vendor";
					break;
				}
				AnalyticsOps.addAllSdkExtParam(exparamBuilder
						.addParams("ta_version", DKTAHelper.getInstance().getSdkVersion())
						.addParams("ta_manufacturer", manufacturer).getAll());
			}
		});
	}


	/*
	 * _ static
	 */
	static final class InstanceHolder {
		static AnalyticsManager INSTANCE = new AnalyticsManager();
	}
}
