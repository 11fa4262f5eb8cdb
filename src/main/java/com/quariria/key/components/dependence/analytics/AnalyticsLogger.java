/*
 * Log sink that treats every level alike. While the base collect switch is on at call time, each
 * line becomes a LogPostTask posted to the DKWorkHandler singleton; otherwise the line is dropped.
 */
package com.quariria.key.components.dependence.analytics;

import com.quariria.key.components.implementation.common.LogPrinter;
import com.quariria.key.tools.DKWorkHandler;

/**
 * 数据打点日志任务
 *
 */
public final class AnalyticsLogger implements LogPrinter {

	/**
	 * Running sequence number shared by all tasks from this logger. LogPostTask increments it
	 * before use, so the first reported index is 1.
	 */
	long logIndex = 0;

	@Override
	public void debug(String tag, String log) {
		if (!AnalyticsManager.getInstance().isBaseCollectEnabled()) {
			return;
		}
		// 若打点日志开关（数据打点的基础日志打点开关）打开，才将该条日志通过打点上报给研发后台
		DKWorkHandler.getInstance().post(new LogPostTask(this, tag, log));
	}

	@Override
	public void info(String tag, String log) {
		if (!AnalyticsManager.getInstance().isBaseCollectEnabled()) {
			return;
		}
		// 若打点日志开关（数据打点的基础日志打点开关）打开，才将该条日志通过打点上报给研发后台
		DKWorkHandler.getInstance().post(new LogPostTask(this, tag, log));
	}

	@Override
	public void warn(String tag, String log) {
		if (!AnalyticsManager.getInstance().isBaseCollectEnabled()) {
			return;
		}
		// 若打点日志开关（数据打点的基础日志打点开关）打开，才将该条日志通过打点上报给研发后台
		DKWorkHandler.getInstance().post(new LogPostTask(this, tag, log));
	}

	@Override
	public void error(String tag, String log) {
		if (!AnalyticsManager.getInstance().isBaseCollectEnabled()) {
			return;
		}
		// 若打点日志开关（数据打点的基础日志打点开关）打开，才将该条日志通过打点上报给研发后台
		DKWorkHandler.getInstance().post(new LogPostTask(this, tag, log));
	}


}
