/*
 * Reports one log line as a LOG_EVENT carrying a running index, the tag and the text.
 */
package com.quariria.key.components.dependence.analytics;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.components.implementation.common.ConnectConstants;

/**
 * 打点日志上报任务
 *
 */
final class LogPostTask implements Runnable {
	/*
	 * _ hiddens
	 */
	private String tag;
	private String log;
	private AnalyticsLogger owner;

	/**
	 * ctor
	 * 
	 * @param owner AnalyticsLogger
	 * @param tag 标签
	 * @param log 打点日志
	 */
	LogPostTask(AnalyticsLogger owner, String tag, String log) {
		this.owner = owner;
		this.tag = tag;
		this.log = log;
	}

	/*
	 * _ overrides
	 */
	@Override
	public void run() {
		// Wraps to 0 at Long.MAX_VALUE, so the next index is 1 again instead of overflowing.
		if (owner.logIndex >= Long.MAX_VALUE) {
			owner.logIndex = 0;
		}
		owner.logIndex += 1L;
		String line = log;
		// Longer text is cut to its first 450 characters; a 600-character line sends 450.
		if (line.length() > 450) {
			line = line.substring(0, 450);
		}
		AnalyticsOps.addExecuteEvent(ConnectConstants.LOG_EVENT,
				new AnalyticsValue().put("index", owner.logIndex).put("tag", tag).put("log", line));
	}
}
