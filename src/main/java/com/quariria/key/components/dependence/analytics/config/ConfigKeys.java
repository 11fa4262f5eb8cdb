/*
 * String keys naming each analytics strategy field: three URLs, three switches, the collect step
 * and the vehicle log level. heartbeatSwitchKey holds the base collect switch key.
 */
package com.quariria.key.components.dependence.analytics.config;

/**
 * 策略相关类
 *
 */
public final class ConfigKeys {
	/*
	 * _ 数据打点相关
	 */
	public static String heartbeatSwitchKey = "key_base_collect_switch"; // 基础信息打点开关，key
	public static String vehicleStatusCollectUrlKey = "key_vehicle_status_collect_url"; // 车辆信息打点URL，key
	public static String vehicleStatusCollectStepKey = "key_vehicle_status_collect_step"; // 车辆信息打点频率，key
	public static String vehicleStatusCollectSwitchKey = "key_vehicle_status_collect_switch"; // 车辆信息打点开关，key
	public static String configurationUrlKey = "key_configuration_url"; // 策略获取URL，key
	public static String baseCollectUrlKey = "key_base_collect_url"; // 基础信息打点URL，key
	public static String vehicleLogLevelKey = "key_vehicle_log_level"; // 车端日志级别，key
	public static String vehicleLogSwitchKey = "key_vehicle_log_switch"; // 车端日志打点开关，key
}
