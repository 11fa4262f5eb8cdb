/*
 * Business-layer listener receiving StoneBusinessResult updates via onProgress and a completion
 * signal via onComplete.
 */
package com.quariria.key.compat.stone.callback;

import com.quariria.key.compat.stone.business.model.StoneBusinessResult;

/**
 * 石头项目进度回调，供业务层实现
 *
 */
public interface StoneProgressCallback {
	void onProgress(StoneBusinessResult result);


	void onComplete();
}
