/*
 * Fallback strategy values and URLs that hold until a fetched strategy replaces them.
 */
package com.quariria.key.components.dependence.analytics.config;

/**
 * 默认策略
 *
 */
public final class DefaultConfig {
	/*
	 * _ 数据打点相关
	 */
	public static int defaultBaseCollectSwitch = 0;
	/**
	 * Doubles as the "on" value: AnalyticsManager treats any switch equal to this 1 as enabled.
	 */
	public static int defaultBaseCollectStep = 1;
	public static int defaultVehicleStatusCollectSwitchValue = 10;
	public static int defaultVehicleStatusCollectStep = 1;
	public static int defaultVehicleStatusCollectSwitch = 0;
	public static int defaultVehicleLogSwitch = 1;
	public static int defaultVehicleLogLevel = 3;
	/**
	 * applyDefaults assigns this URL and the two below together.
	 */
	public static String defaultCollectUrl = "http://uat-dk.example:8777/analysis/apis/v3/collect"; // 基础信息打点URL
	public static String defaultVehicleStatusCollectUrl =
			"http://uat-dk.example:8777/analysis/apis/v3/collect"; // 车辆信息上报URL
	public static String defaultUploadStrategyUrl =
			"http://uat-dk.example:8777/analysis/apis/v3/uploadStrategy"; // 策略获取URL

}
