/*
 * Business-layer callback signalling a start and then delivering a StoneBusinessResult.
 */
package com.quariria.key.compat.stone.callback;

import com.quariria.key.compat.stone.business.model.StoneBusinessResult;

/**
 * 石头项目回调，供业务层实现
 *
 */
public interface StoneCallback {
	void onStart();


	void onResult(StoneBusinessResult result);
}
